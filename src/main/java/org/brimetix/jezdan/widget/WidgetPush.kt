/*
 * Builds the balance views from the context and applies them through AppWidgetManager, either to a
 * stored id array or to ids that arrive with a broadcast.
 */
package org.brimetix.jezdan.widget

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context

class WidgetPush(
    private val manager: AppWidgetManager,
    private val balanceIds: IntArray,
    private val context: Context
) {

    suspend fun push() {
        val balance = buildBalance(context)
        // A single call applies the same views to every id in the array.
        manager.updateAppWidget(balanceIds, balance)
    }

}

// Redraws every balance widget; the broadcast is finished even if building fails.
internal suspend fun updateWidgets(
    appWidgetManager: AppWidgetManager,
    widgetIds: IntArray,
    context: Context,
    pendingResult: BroadcastReceiver.PendingResult,
) {
    try {
        val views = buildBalance(context)
        // The views are built once before the loop and reused for each widget id.
        widgetIds.forEach { appWidgetManager.updateAppWidget(it, views) }
    } finally {
        pendingResult.finish()
    }
}
