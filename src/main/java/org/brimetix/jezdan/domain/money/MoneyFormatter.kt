package org.brimetix.jezdan.domain.money

import kotlin.math.abs

/**
 * Pure, locale-stable formatting and parsing of money.
 *
 * Everything here is hand-rolled rather than delegated to
 * `DecimalFormat`/`NumberFormat`, so [format] has no dependency on the
 * environment's locale data.
 */
object MoneyFormatter {

    /**
     * Formats [money], stored with [exponent] places, to [decimals] places,
     * followed by [currencySymbol] when one is given.
     */
    fun format(
        money: Money,
        decimals: Int,
        currencySymbol: String?,
        exponent: Int,
        style: NumeralStyle,
    ): String {
        // Display precision can only drop stored places, never add them; the rounding below relies
        // on exponent - decimals being zero or more.
        require(decimals in 0..exponent) { "decimals must be within the currency exponent" }

        val negative = money.minor < 0
        // Work in absolute value and re-apply the sign ourselves, so the
        // separator placement below cannot put a `-` in the middle of the
        // digits.
        val absolute = abs(money.minor)

        // Round the stored minor (not a float) to the display scale, half to even.
        val rounded: Long = if (exponent == decimals) {
            absolute
        } else {
            val factor = pow10(exponent - decimals)
            require(factor > 0)
            val truncated = absolute / factor
            val remainder = absolute % factor
            val doubled = remainder * 2
            // Example with exponent 2 and 0 decimals: 250 gives truncated 2 and doubled remainder
            // 100, equal to factor 100, so it stays 2; 350 becomes 4, and 251 becomes 3.
            when {
                doubled > factor -> truncated + 1
                doubled < factor -> truncated
                truncated % 2 == 0L -> truncated   // exact half: go to even
                else -> truncated + 1
            }
        }

        val divisor = pow10(decimals)
        val whole = rounded / divisor
        val frac = rounded % divisor

        val groupSep = if (style == NumeralStyle.WESTERN) ',' else GROUPING_EASTERN
        val decimalSep = if (style == NumeralStyle.WESTERN) '.' else DECIMAL_EASTERN

        val out = StringBuilder()
        // The sign is added only when something non-zero remains, so -40 minor shown at 0 places
        // from exponent 2 prints "0", not "-0".
        if (negative && rounded != 0L) out.append('-')

        out.append(groupThousands(whole, groupSep))
        if (decimals > 0) {
            out.append(decimalSep)
            // Zero-padding keeps leading zeros in the fraction: 5 at 2 decimals prints "05", not
            // "5".
            out.append(frac.toString().padStart(decimals, '0'))
        }

        var text = out.toString()
        if (style == NumeralStyle.EASTERN_ARABIC) {
            // Swap every digit for its Arabic-Indic form.
            text = text.map { c ->
                if (c.isDigit()) c.code - '0'.code + ARABIC_INDIC_ZERO
                else c.code
            }.joinToString("") { it.toChar().toString() }
        }

        // A no-break space keeps the symbol on the same line as the amount.
        return if (!currencySymbol.isNullOrBlank()) "$text\u00A0$currencySymbol" else text
    }

    /**
     * Renders [value] for an editable field: no grouping, dot decimal,
     * trailing zeros trimmed.
     */
    fun minorToPlainText(decimals: Int, value: Long): String {
        val negative = value < 0
        val absolute = abs(value)
        val divisor = pow10(decimals)
        val whole = absolute / divisor
        val frac = absolute % divisor
        // For example, 150 at 2 decimals gives "1.5", and 5 gives "0.05".
        val body = if (frac == 0L) {
            whole.toString()
        } else {
            "$whole.${frac.toString().padStart(decimals, '0').trimEnd('0')}"
        }
        return if (negative) "-$body" else body
    }

    /**
     * Parses a user-supplied amount into minor units without ever returning a
     * value that silently lost precision.
     *
     * Returns `null` for anything unintelligible.
     *
     * ### Separator detection
     *
     * A string with no `.` or `٫` is treated as using a comma (`,` or `،`) as
     * its decimal mark when it holds exactly one comma and that comma is
     * followed by 1–2 digits and then only non-digits. Otherwise commas are
     * grouping and are dropped.
     */
    fun parseToMinor(decimals: Int, text: String): Long? {
        val cleaned = text.trim()

        val decimalIsComma = when {
            cleaned.contains('.') || cleaned.contains(DECIMAL_EASTERN) -> false
            // "12,50" matches and has one comma, so it reads as 12.50; "1,250" has three digits
            // after the comma, so the comma is treated as grouping.
            Regex("""[,،][\d٠-٩۰-۹]{1,2}\s*[^\d٠-٩۰-۹]*$""").containsMatchIn(cleaned) ->
                cleaned.count { it == ',' || it == '،' } == 1
            else -> false
        }

        // Normalize every separator and digit to a single ASCII form.
        val normalized = buildString {
            for (ch in cleaned) {
                when {
                    ch.isDigit() -> append(ch)
                    ch.code in ARABIC_INDIC_ZERO..0x0669 -> append('0' + (ch.code - ARABIC_INDIC_ZERO))
                    ch.code in EASTERN_PERSIAN_ZERO..0x06F9 -> append('0' + (ch.code - EASTERN_PERSIAN_ZERO))
                    ch == '.' || ch == DECIMAL_EASTERN -> append('.')
                    (ch == ',' || ch == '،') -> {
                        // `,` and `،` are grouping unless decimalIsComma
                        // decided this string uses a comma as its decimal mark.
                        if (decimalIsComma) append('.')
                    }
                    // Only a minus before any other kept character marks the sign. Later minus
                    // signs are dropped.
                    ch == '-' && isEmpty() -> append('-')
                    // Everything else (spaces, currency symbols, …) is ignored.
                }
            }
        }
        if (normalized.isEmpty() || normalized == "-") return null
        // Two decimal marks, such as "1.2.3", are ambiguous and give null.
        if (normalized.count { it == '.' } > 1) return null

        val negative = normalized.startsWith('-')
        val body = normalized.removePrefix("-")
        if (body.isEmpty()) return null

        val whole = body.substringBefore('.')
        val frac = body.substringAfter('.', missingDelimiterValue = "")

        if (whole.any { !it.isDigit() } || frac.any { !it.isDigit() }) return null
        // More non-zero fraction digits than the currency stores cannot be kept exactly.
        if (frac.drop(decimals).any { it != '0' }) return null

        // Pad/truncate the fraction to exactly `decimals` places so the value
        // is never *scaled* by a wrong power of ten.
        val fracDigits = frac.padEnd(decimals, '0').take(decimals)

        // A missing whole part, as in ".5", counts as 0.
        val wholePart = whole.ifEmpty { "0" }.toLongOrNull() ?: return null
        val fracPart = if (decimals == 0) 0L else (fracDigits.ifEmpty { "0" }).toLongOrNull()
            ?: return null

        // For example, "12.5" at 2 decimals gives 12 * 100 + 50 = 1250.
        val magnitude = try {
            // Overflow here is a parse error, never a wraparound.
            Math.addExact(Math.multiplyExact(wholePart, pow10(decimals)), fracPart)
        } catch (@Suppress("SwallowedException") e: ArithmeticException) {
            return null
        }
        return if (negative) -magnitude else magnitude
    }

    internal fun pow10(exp: Int): Long {
        var product = 1L
        repeat(exp) { product *= 10 }
        return product
    }

    /** Inserts [separator] between every group of three digits of [value]. */
    private fun groupThousands(value: Long, separator: Char): String {
        val digits = value.toString()
        if (digits.length <= 3) return digits
        val grouped = StringBuilder(digits.length + digits.length / 3)
        // The leading short group goes first, then full groups: 1234567 gives "1", ",234", ",567".
        // When the length is a multiple of three, start is 0 and no separator comes first.
        var start = digits.length % 3
        if (start > 0) grouped.append(digits, 0, start)
        while (start < digits.length) {
            if (grouped.isNotEmpty()) grouped.append(separator)
            grouped.append(digits, start, start + 3)
            start += 3
        }
        return grouped.toString()
    }

    private const val GROUPING_EASTERN: Char = '\u066C'
    private const val DECIMAL_EASTERN: Char = '\u066B'
    private const val ARABIC_INDIC_ZERO: Int = 0x0660
    private const val EASTERN_PERSIAN_ZERO: Int = 0x06F0
}
