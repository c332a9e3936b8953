/*
 * Pins the money text rules. MoneyFormatter turns minor units into grouped text with half-to-even
 * rounding and parses typed text back into minor units, and AmountInput.sanitize rewrites what the
 * user types while moving the caret. fmt wraps format for a value stored with exponent fraction
 * digits and shown with decimals digits, so rounding happens whenever decimals is below exponent.
 */
package org.brimetix.jezdan.domain

import org.brimetix.jezdan.domain.money.AmountInput
import org.brimetix.jezdan.domain.money.Money
import org.brimetix.jezdan.domain.money.MoneyFormatter
import org.brimetix.jezdan.domain.money.NumeralStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MoneyRulesTest {
    private fun fmt(minor: Long, decimals: Int, exponent: Int, symbol: String? = null, style: NumeralStyle = NumeralStyle.WESTERN) =
        MoneyFormatter.format(Money(minor, "SYP"), decimals, symbol, exponent, style)

    @Test fun formatRoundsHalfToEvenAndNeverPrintsMinusZero() {
        // 2.50 shown with no decimals rounds to the even 2, 3.50 rounds to 4, and 2.51 rounds up
        // to 3.
        assertEquals("2", fmt(250, 0, 2))
        assertEquals("4", fmt(350, 0, 2))
        assertEquals("3", fmt(251, 0, 2))
        // -0.40 rounds to zero and prints without a sign.
        assertEquals("0", fmt(-40, 0, 2))
        // 1,234.565 keeps 2 of its 3 digits and the tie goes to the even 6; -1,234.575 goes to the
        // even 8.
        assertEquals("1,234.56", fmt(1_234_565, 2, 3))
        assertEquals("-1,234.58", fmt(-1_234_575, 2, 3))
    }

    @Test fun formatGroupsPadsAndAppendsSymbol() {
        // Grouping is by thousands, and the symbol follows a no-break space.
        assertEquals("1,234,567.05\u00A0$", fmt(123_456_705, 2, 2, "$"))
        // A blank symbol adds nothing to the text.
        assertEquals("123.456", fmt(123_456, 3, 3, " "))
        // The same grouping and separators, written in the eastern Arabic numeral style.
        assertEquals("\u0661\u066C\u0662\u0663\u0664\u066B\u0665\u0666", fmt(123_456, 2, 2, style = NumeralStyle.EASTERN_ARABIC))
    }

    @Test(expected = IllegalArgumentException::class)
    fun formatRefusesMoreDecimalsThanStored() {
        // Showing three digits of a value stored with two would invent precision, so format
        // throws.
        fmt(1, 3, 2)
    }

    @Test fun plainTextTrimsTrailingZeros() {
        assertEquals("1.5", MoneyFormatter.minorToPlainText(2, 150))
        assertEquals("0.05", MoneyFormatter.minorToPlainText(2, 5))
        assertEquals("-12.34", MoneyFormatter.minorToPlainText(2, -1234))
        assertEquals("7", MoneyFormatter.minorToPlainText(0, 7))
    }

    @Test fun parseReadsSeparatorsDigitsAndExponents() {
        assertEquals(123_450L, MoneyFormatter.parseToMinor(2, "1,234.5"))
        // A comma followed by two digits is read as the decimal mark, but followed by three digits
        // it is a thousands separator.
        assertEquals(1_250L, MoneyFormatter.parseToMinor(2, "12,50"))
        assertEquals(125_000L, MoneyFormatter.parseToMinor(2, "1,250"))
        assertEquals(1_250L, MoneyFormatter.parseToMinor(2, "\u0661\u0662\u066B\u0665"))
        // Digits from other scripts are accepted.
        assertEquals(1_200L, MoneyFormatter.parseToMinor(2, "\u06F1\u06F2"))
        assertEquals(50L, MoneyFormatter.parseToMinor(2, ".5"))
        // A trailing minus does not make the value negative.
        assertEquals(500L, MoneyFormatter.parseToMinor(2, "5-"))
        // Currency letters after the number are ignored, and three decimals turn 1.5 into 1,500.
        assertEquals(1_500L, MoneyFormatter.parseToMinor(3, "1.5 JOD"))
    }

    @Test fun parseRejectsAmbiguousEmptyAndOverflowingText() {
        // Two decimal marks are ambiguous, so the result is null.
        assertNull(MoneyFormatter.parseToMinor(2, "1.2.3"))
        assertNull(MoneyFormatter.parseToMinor(2, "abc"))
        assertNull(MoneyFormatter.parseToMinor(2, "-"))
        // A value beyond the Long range gives null instead of wrapping.
        assertNull(MoneyFormatter.parseToMinor(2, "99999999999999999999"))
        // More fraction digits than the currency has (3 for 2, 1 for 0) are rejected, not rounded.
        assertNull(MoneyFormatter.parseToMinor(2, "-3.239"))
        assertNull(MoneyFormatter.parseToMinor(0, "12.9"))
    }

    @Test fun sanitizeCanonicalizesTypedAmounts() {
        // The arguments are text, caret, whether a minus is allowed, and maximum length; the comma
        // becomes a dot and the caret stays at 4.
        assertEquals(AmountInput.Edit(4, "1.25"), AmountInput.sanitize("1,25", 4, false, 20))
        assertEquals("12.5", AmountInput.sanitize("12, 5", 0, false, 20).text)
        assertEquals("1200", AmountInput.sanitize("1,200", 0, false, 20).text)
        // Only the first dot is kept.
        assertEquals("1.50", AmountInput.sanitize("1.5.0", 0, false, 20).text)
        assertEquals("1.5", AmountInput.sanitize("\u0661\u066B\u0665", 0, false, 20).text)
        // The minus is kept only when the flag is set, and only in front.
        assertEquals("-5", AmountInput.sanitize("-5-", 0, true, 20).text)
        assertEquals("5", AmountInput.sanitize("-5", 0, false, 20).text)
    }

    @Test fun sanitizeRemapsAndClampsTheCaret() {
        // Removing the space before the caret moves the caret from 2 to 1.
        assertEquals(AmountInput.Edit(1, "1234"), AmountInput.sanitize("1 234", 2, false, 20))
        // The text is cut to 4 characters and the caret is clamped to the new end.
        assertEquals(AmountInput.Edit(4, "1234"), AmountInput.sanitize("123456", 6, false, 4))
    }
}
