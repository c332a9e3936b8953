/*
 * Checks parseNotification on bank-style texts, where a direction word, one amount and an optional
 * currency code become a CapturedTransaction. Confidence is HIGH when a currency code is present
 * and MEDIUM without one. The first entries of the OUTGOING and INCOMING phrase lists supply the
 * direction word for the Arabic samples. Amounts come out in hundredths.
 */
package org.brimetix.jezdan.domain

import org.brimetix.jezdan.domain.capture.CapturedTransaction
import org.brimetix.jezdan.domain.capture.Confidence
import org.brimetix.jezdan.domain.capture.NotificationParser
import org.brimetix.jezdan.domain.capture.parseNotification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NotificationParsingTest {
    private val outgoingAr = NotificationParser.OUTGOING[0]
    private val incomingAr = NotificationParser.INCOMING[0]

    @Test fun outgoingWithCurrencyIsHighConfidence() {
        val text = "Your card was debited 1,250.00 USD at Cafe Nour. Balance left"
        // 1,250.00 is read as 125,000 hundredths, and the name after "at" becomes the
        // counterparty.
        assertEquals(CapturedTransaction(125_000, "USD", true, "Cafe Nour", text, Confidence.HIGH), parseNotification(text))
        val ar = "$outgoingAr 45000 SYP \u0644\u062f\u0649 Market Plus"
        // A plain 45000 becomes 4,500,000, and the word before "Market Plus" marks the
        // counterparty.
        assertEquals(CapturedTransaction(4_500_000, "SYP", true, "Market Plus", ar, Confidence.HIGH), parseNotification(ar))
    }

    @Test fun incomingArabicIndicDigitsWithGrouping() {
        // The grouping mark between the digits is dropped and the amount is scaled by 100.
        val text = "$incomingAr \u0661\u0665\u0660\u066C\u0660\u0660\u0660 SYP \u0645\u0646 Ahmad"
        val parsed = parseNotification(text)!!
        assertEquals(false, parsed.isOutgoing)
        assertEquals(15_000_000L, parsed.amountMinor)
        assertEquals("SYP", parsed.currencyCode)
        assertEquals("Ahmad", parsed.counterparty)
    }

    @Test fun withoutCurrencyTheLooseFilterSkipsDatesAndReferences() {
        assertEquals(
            CapturedTransaction(250_000, null, true, "Market", "Purchase 2500 at Market", Confidence.MEDIUM),
            parseNotification("Purchase 2500 at Market"),
        )
        // The long reference number is skipped, leaving 75.5 as the amount.
        assertEquals(7_550L, parseNotification("Purchase 75.5 ref 123456")?.amountMinor)
        // The day-month pair is not taken as the amount.
        assertEquals(30_000L, parseNotification("Paid 300 on 12/05")?.amountMinor)
    }

    @Test fun datesNextToTheAmountAreNotAmounts() {
        // With a currency present, the date and time after the amount are still ignored.
        val parsed = parseNotification("Paid 50 USD on 12/05/2024 10:30")
        assertEquals(5_000L, parsed?.amountMinor)
        assertEquals(Confidence.HIGH, parsed?.confidence)
    }

    @Test fun unclearTextIsRejected() {
        assertNull(parseNotification("Amount 500 USD"))                       // no direction
        assertNull(parseNotification("debit 500 USD then credit 500 USD"))    // both directions
        assertNull(parseNotification("Paid 1500 USD and 2000 USD"))           // two amounts
        assertNull(parseNotification("Transfer from Ali to Omar 500 USD sent"))
        assertNull(parseNotification("Paid 12 today"))                        // too short
    }
}
