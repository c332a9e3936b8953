package org.brimetix.jezdan.domain.recurrence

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
