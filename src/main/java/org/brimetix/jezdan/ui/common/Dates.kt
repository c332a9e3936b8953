package org.brimetix.jezdan.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import org.brimetix.jezdan.R
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.Money
import org.brimetix.jezdan.domain.money.MoneyFormatter
import org.brimetix.jezdan.domain.money.NumeralStyle

/** [minor] shown in [currency]'s display decimals, followed by its symbol when [withSymbol]. */
fun formatMinor(
    minor: Long,
    currency: CurrencyInfo,
    numeralStyle: NumeralStyle = NumeralStyle.WESTERN,
    withSymbol: Boolean = true,
): String = MoneyFormatter.format(
    Money(currencyCode = currency.code, minor = minor),
    currency.displayDecimals,
    if (withSymbol) currency.symbol else null,
    currency.exponent,
    numeralStyle,
)

/** An epoch day as a medium date in the device locale. */
fun formatDate(epochDay: Int): String =
    LocalDate.ofEpochDay(epochDay.toLong()).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

/** An epoch day as a short date in the device locale. */
fun formatDateShort(epochDay: Int): String =
    LocalDate.ofEpochDay(epochDay.toLong()).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))

/** Today, yesterday, or the date. */
@Composable
fun formatRelativeDay(epochDay: Int): String {
    val today = LocalDate.now().toEpochDay().toInt()
    return when (epochDay) {
        today -> stringResource(R.string.entry__date_today)
        today - 1 -> stringResource(R.string.entry__date_yesterday)
        else -> formatDate(epochDay)
    }
}
