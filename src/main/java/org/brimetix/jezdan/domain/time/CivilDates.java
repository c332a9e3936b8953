package org.brimetix.jezdan.domain.time;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;

import kotlin.ranges.IntRange;

/**
 * Calendar-date helpers working on epoch days.
 */
public final class CivilDates {

    /**
     * First and last epoch day (inclusive) of the calendar month containing [epochDay].
     */
    public static IntRange monthBounds(int epochDay) {
        LocalDate date = EpochDaysKt.toLocalDate(epochDay);
        // YearMonth supplies the month's real length, so atEndOfMonth yields the 28th, 29th, 30th
        // or 31st day as the month requires, leap Februaries included.
        YearMonth month = YearMonth.of(date.getYear(), date.getMonthValue());
        
        // Both ends are inclusive with step 1, so a 30-day month gives a range of 30 epoch days,
        // and a leap-year February gives 29.
        return new IntRange(
                (int) month.atDay(1).toEpochDay(),
                (int) month.atEndOfMonth().toEpochDay()
        );
    }
    
    /**
     * Today as an epoch day.
     */
    public static int today() {
        // The epoch day is narrowed to int here, in the same way as in monthBounds.
        return (int) LocalDate.now(ZoneId.systemDefault()).toEpochDay();
    }
}
