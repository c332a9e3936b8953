package org.brimetix.jezdan.widget

import android.appwidget.AppWidgetManager
import android.content.Context

class WidgetPush(
    private val manager: AppWidgetManager,
    private val balanceIds: IntArray,
    private val context: Context
) {

    suspend fun push() {
        val balance = buildBalance(context)
        // Every id in balanceIds gets the same views; an empty array updates none.
        manager.updateAppWidget(balanceIds, balance)
    }

}
