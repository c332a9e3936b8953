/*
 * Checks that RecurrenceRule.occurrenceAt turns an occurrence index into an epoch day for every
 * frequency. It also checks that a stored RecurringRuleEntity maps to the same rule, and that
 * CivilDates bounds months and converts epoch days. Dates are written as calendar dates and turned
 * into Int epoch days by day().
 */
package org.brimetix.jezdan.domain

import java.time.LocalDate
import org.brimetix.jezdan.data.db.RecurrenceFreq
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.entity.RecurringRuleEntity
import org.brimetix.jezdan.domain.recurrence.Frequency
import org.brimetix.jezdan.domain.recurrence.RecurrenceRule
import org.brimetix.jezdan.domain.recurrence.occurrenceAt
import org.brimetix.jezdan.domain.recurrence.toDomain
import org.brimetix.jezdan.domain.time.CivilDates
import org.brimetix.jezdan.domain.time.toLocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RecurrenceAndDatesTest {
    private fun day(y: Int, m: Int, d: Int) = LocalDate.of(y, m, d).toEpochDay().toInt()

    /**
     * Passes null in the fourth and fifth places; the entity test shows these hold the end day and
     * the count limit.
     */
    private fun rule(freq: Frequency, start: Int, interval: Int = 1, byMonthDay: Int? = null, byWeekDays: Set<Int> = emptySet()) =
        RecurrenceRule(freq, start, interval, null, null, byMonthDay, byWeekDays)

    /**
     * Returns occurrences 0 through n-1, in order.
     */
    private fun RecurrenceRule.first(n: Int) = (0 until n).map { occurrenceAt(it) }

    @Test fun dailyAndPlainWeeklyStepByInterval() {
        assertEquals(listOf(day(2024, 1, 1), day(2024, 1, 4), day(2024, 1, 7)), rule(Frequency.DAILY, day(2024, 1, 1), 3).first(3))
        // With a 2-week interval, occurrence 2 falls 4 weeks after Jan 1, on Jan 29.
        assertEquals(day(2024, 1, 29), rule(Frequency.WEEKLY, day(2024, 1, 1), 2).occurrenceAt(2))
    }

    /**
     * Weekday 1 is Monday and 5 is Friday. Monday Jan 1 comes before the start, so the first hit
     * is Friday Jan 5. The next active week gives Jan 15 and 19. The order of the set does not
     * matter.
     */
    @Test fun weeklyOnWeekdaysSkipsDaysBeforeStartAndHonoursInterval() {
        // Starts on Wednesday 2024-01-03; Mondays and Fridays of every second week.
        assertEquals(
            listOf(day(2024, 1, 5), day(2024, 1, 15), day(2024, 1, 19), day(2024, 1, 29)),
            rule(Frequency.WEEKLY, day(2024, 1, 3), 2, byWeekDays = setOf(5, 1)).first(4),
        )
    }

    /**
     * Jan 31 clamps to Feb 29 but returns to the 31st in March, so the clamp does not carry over
     * to later months. With day 15 every third month from Jan 20, Jan 15 is before the start, so
     * the first occurrence is Apr 15.
     */
    @Test fun monthlyAndYearlyClampToShortMonths() {
        assertEquals(
            listOf(day(2024, 1, 31), day(2024, 2, 29), day(2024, 3, 31), day(2024, 4, 30)),
            rule(Frequency.MONTHLY, day(2024, 1, 31)).first(4),
        )
        assertEquals(
            listOf(day(2024, 4, 15), day(2024, 7, 15)),
            rule(Frequency.MONTHLY, day(2024, 1, 20), 3, byMonthDay = 15).first(2),
        )
        // Feb 29 gives Feb 28 in 2025 and Feb 29 again at index 4, which is 2028.
        assertEquals(
            listOf(day(2024, 2, 29), day(2025, 2, 28), day(2028, 2, 29)),
            listOf(0, 1, 4).map { rule(Frequency.YEARLY, day(2024, 2, 29)).occurrenceAt(it) },
        )
    }

    /**
     * The mask 0b0010001 sets bits 0 and 4, which become weekdays 1 and 5. endOn and maxCount land
     * in the fourth and fifth places, and byMonthDay stays null.
     */
    @Test fun storedRuleMapsFrequencyAndWeekdayBitmask() {
        val entity = RecurringRuleEntity(
            id = "r", name = "rent", type = TxType.EXPENSE, accountId = "a", amountMinor = 100,
            freq = RecurrenceFreq.WEEKLY, interval = 2, byWeekDays = 0b0010001, startOn = day(2024, 1, 3),
            endOn = day(2024, 12, 31), maxCount = 5, createdAt = 0, modifiedAt = 0,
        )
        assertEquals(
            RecurrenceRule(Frequency.WEEKLY, day(2024, 1, 3), 2, day(2024, 12, 31), 5, null, setOf(1, 5)),
            entity.toDomain(),
        )
    }

    @Test(expected = IllegalArgumentException::class)
    fun ruleRefusesZeroInterval() {
        rule(Frequency.DAILY, 0, interval = 0)
    }

    @Test fun civilDatesBoundMonthsAndConvertEpochDays() {
        assertEquals(day(2024, 2, 1)..day(2024, 2, 29), CivilDates.monthBounds(day(2024, 2, 29)))
        assertEquals(day(2023, 2, 1)..day(2023, 2, 28), CivilDates.monthBounds(day(2023, 2, 1)))
        assertEquals(day(2023, 12, 1)..day(2023, 12, 31), CivilDates.monthBounds(day(2023, 12, 15)))
        // Epoch day 0 is 1970-01-01, so -1 is the day before it.
        assertEquals(LocalDate.of(1969, 12, 31), (-1).toLocalDate())
        assertEquals(LocalDate.of(2024, 3, 1), day(2024, 3, 1).toLocalDate())
        // today() is checked between two reads of the clock, so a midnight crossing cannot fail
        // the test.
        val before = LocalDate.now().toEpochDay().toInt()
        val today = CivilDates.today()
        assertTrue(today in before..LocalDate.now().toEpochDay().toInt())
    }
}
