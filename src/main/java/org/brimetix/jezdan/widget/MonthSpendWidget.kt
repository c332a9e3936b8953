package org.brimetix.jezdan.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.domain.time.CivilDates
import org.brimetix.jezdan.ui.common.formatMinor

/** Draws the current month's spending into the month-spend widgets. */
object MonthSpendWidget {
    suspend fun render(context: Context, manager: AppWidgetManager, ids: IntArray) {
        val graph = EntryPointAccessors.fromApplication(context, WidgetEntryPoint::class.java)
        val settings = graph.settingsRepository().settings.first()
        val walletCurrency = graph.accountRepository().all.first().associate { it.id to it.currencyCode }
        // Cleared, not deleted expenses of this month, grouped by their wallet's currency.
        val byCurrency = graph.ledgerRepository().monthTransactions(CivilDates.monthBounds(CivilDates.today()))
            .filter { it.type == TxType.EXPENSE }
            .groupBy { walletCurrency[it.accountId] ?: settings.baseCurrency }
        // The base currency, unless the month has spending only in others: then the one used most.
        val code = if (byCurrency.isEmpty() || settings.baseCurrency in byCurrency) settings.baseCurrency
        else byCurrency.maxBy { it.value.size }.key
        val currency = graph.currencyRepository().infoByCode.first()[code] ?: return
        val spent = byCurrency[code].orEmpty().sumOf { it.amountMinor }
        val views = RemoteViews(context.packageName, R.layout.widget_month_spend).apply {
            setTextViewText(R.id.widget_title, context.getString(R.string.reports__this_month_spend))
            setTextViewText(
                R.id.widget_amount,
                if (settings.blurAmounts) "••••" else formatMinor(spent, currency, settings.numeralStyle),
            )
        }
        manager.updateAppWidget(ids, views)
    }
}
