package org.brimetix.jezdan.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/** Asks the month-spend widgets to redraw after the ledger changed. */
object WidgetUpdater {
    suspend fun push(context: Context) {
        val component = ComponentName(context.packageName, "org.brimetix.jezdan.widget.MonthSpendWidgetProvider")
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(component)
        // No widget on the home screen: nothing to redraw.
        if (ids.isEmpty()) return
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids),
        )
    }
}
