package org.brimetix.jezdan.domain.recurrence

import java.time.YearMonth
import org.brimetix.jezdan.domain.time.toLocalDate

/** The repeating series a `scheduled_entries` row describes. */
public data class RecurrenceRule(
    public val freq: Frequency,
    /** Day the series starts on. */
    public val startOn: Int,
    public val interval: Int,
    public val endOn: Int?,
    public val maxCount: Int?,
    /** Day of the month, 1..31. */
    public val byMonthDay: Int?,
    /** Weekdays the series falls on. */
    public val byWeekDays: Set<Int>,
) {
    /**
     * Construction throws IllegalArgumentException on a bad rule, so no instance exists with
     * interval 0, a zero maxCount, or a month day outside 1..31.
     */
    init {
        require(interval >= 1) { "interval must be >= 1" }
        require(byMonthDay == null || byMonthDay in 1..31) { "byMonthDay must be 1..31" }
        require(maxCount == null || maxCount >= 1) { "maxCount must be >= 1" }
    }
}

/**
 * Epoch day of the [index]-th occurrence (0 is the first), counted from [RecurrenceRule.startOn];
 * endOn and maxCount are left to the caller. DAILY steps interval days. WEEKLY steps interval
 * weeks; with byWeekDays (ISO 1 = Monday .. 7 = Sunday) it falls on those weekdays of every
 * interval-th week from startOn's week on. MONTHLY and YEARLY step interval months or years from
 * startOn's month and fall on byMonthDay (else startOn's day of month), or on the last day of a
 * shorter month. A candidate before startOn is skipped.
 */
fun RecurrenceRule.occurrenceAt(index: Int): Int {
    require(index >= 0) { "index must be >= 0" }
    val start = startOn.toLocalDate()
    when (freq) {
        Frequency.DAILY -> return startOn + index * interval
        Frequency.WEEKLY -> {
            if (byWeekDays.isEmpty()) return startOn + index * 7 * interval
            val days = byWeekDays.sorted()
            val weekStart = startOn - (start.dayOfWeek.value - 1)
            var left = index
            var week = 0
            while (true) {
                for (d in days) {
                    val day = weekStart + week * 7 * interval + (d - 1)
                    if (day < startOn) continue
                    if (left == 0) return day
                    left--
                }
                week++
            }
        }
        Frequency.MONTHLY, Frequency.YEARLY -> {
            val stepMonths = if (freq == Frequency.MONTHLY) interval else 12 * interval
            val dayOfMonth = byMonthDay ?: start.dayOfMonth
            fun at(k: Int): Int {
                val month = YearMonth.from(start).plusMonths(k.toLong() * stepMonths)
                return month.atDay(minOf(dayOfMonth, month.lengthOfMonth())).toEpochDay().toInt()
            }
            return at(index + if (at(0) < startOn) 1 else 0)
        }
    }
}
