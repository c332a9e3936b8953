package org.brimetix.jezdan.domain.recurrence

import org.brimetix.jezdan.data.db.entity.RecurringRuleEntity

/**
 * The rule as the recurrence engine sees it. [RecurringRuleEntity.byWeekDays] is a bitmask with
 * bit (d - 1) set for ISO weekday d (1 = Monday .. 7 = Sunday).
 */
fun RecurringRuleEntity.toDomain(): RecurrenceRule = RecurrenceRule(
    freq = Frequency.valueOf(freq.name),
    startOn = startOn,
    interval = interval,
    endOn = endOn,
    maxCount = maxCount,
    byMonthDay = byMonthDay,
    byWeekDays = (1..7).filter { byWeekDays and (1 shl (it - 1)) != 0 }.toSet(),
)
