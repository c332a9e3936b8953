package org.brimetix.jezdan.ui.reports

import androidx.annotation.StringRes
import java.time.LocalDate
import org.brimetix.jezdan.R

/** The span a report or wallet history covers, ending today. */
enum class ReportPeriod(@StringRes val labelRes: Int) {
    WEEK(R.string.home__this_week),
    MONTH(R.string.home__this_month),
    ALL(R.string.common__all);

    /** Epoch-day bounds, both inclusive: the week from Sunday, the calendar month, or everything. */
    fun bounds(today: LocalDate = LocalDate.now()): IntRange = when (this) {
        WEEK -> {
            val start = today.minusDays((today.dayOfWeek.value % 7).toLong())
            start.toEpochDay().toInt()..start.plusDays(6).toEpochDay().toInt()
        }
        MONTH -> today.withDayOfMonth(1).toEpochDay().toInt()..today.withDayOfMonth(today.lengthOfMonth()).toEpochDay().toInt()
        ALL -> Int.MIN_VALUE..Int.MAX_VALUE
    }
}
