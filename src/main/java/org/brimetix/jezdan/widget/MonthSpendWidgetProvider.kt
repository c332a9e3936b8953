/*
 * Keeps a month-spend home-screen widget current by handing all drawing to MonthSpendWidget.render
 * and adding a daily refresh. Launcher updates and resize/option changes render off the main
 * thread. Each full update also arms a one-shot alarm for just after the next local midnight. That
 * alarm comes back through onReceive, which reruns onUpdate for every placed widget, so the alarm
 * re-arms itself each night. The alarm is set and cancelled with an identical PendingIntent, so a
 * cancel always matches the armed alarm.
 */
package org.brimetix.jezdan.widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Entry point the launcher hits. Thin shell — all rendering logic lives in [MonthSpendWidget]. */
class MonthSpendWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The render runs asynchronously, but the alarm on the next line is scheduled right away
        // in this call.
        renderAsync { MonthSpendWidget.render(context, appWidgetManager, appWidgetIds) }
        scheduleMidnightRollover(context)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) = renderAsync { MonthSpendWidget.render(context, appWidgetManager, intArrayOf(appWidgetId)) }

    override fun onDisabled(context: Context) {
        // This cancel matches the pending alarm only because rolloverPendingIntent rebuilds the
        // same request code, component and action.
        context.getSystemService(AlarmManager::class.java)?.cancel(rolloverPendingIntent(context))
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The custom rollover action is consumed here and never passed to super.
        if (intent.action == ACTION_ROLLOVER) {
            val manager = AppWidgetManager.getInstance(context) ?: return
            val component = ComponentName(context, MonthSpendWidgetProvider::class.java)
            val ids = manager.getAppWidgetIds(component)
            // Calling onUpdate both re-renders and schedules the following night's alarm, which
            // chains the rollover from day to day.
            if (ids.isNotEmpty()) onUpdate(context, manager, ids)
            // No widgets left: cancel any residual rollover alarm.
            else context.getSystemService(AlarmManager::class.java)?.cancel(rolloverPendingIntent(context))
            return
        }
        super.onReceive(context, intent)
    }

    /** Runs [block] off the main thread while keeping the broadcast alive until it finishes. */
    fun renderAsync(block: suspend () -> Unit) {
        // goAsync must be called before onReceive returns. Calling finish in the finally block
        // releases the broadcast even if block throws.
        val pendingResult: BroadcastReceiver.PendingResult = goAsync()
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            try {
                block()
            } finally {
                pendingResult.finish()
            }
        }
    }

    // Fires one minute after the next local midnight.
    private fun scheduleMidnightRollover(context: Context) {
        val am = context.getSystemService(AlarmManager::class.java) ?: return
        val zone = ZoneId.systemDefault()
        // At 22:30 on 31 March, this gives 00:01 on 1 April in the system zone. The RTC type does
        // not wake the device.
        val triggerAt = LocalDate.now(zone).plusDays(1).atStartOfDay(zone).toInstant()
            .toEpochMilli() + 60_000L
        am.set(AlarmManager.RTC, triggerAt, rolloverPendingIntent(context))
    }

    private fun rolloverPendingIntent(context: Context): PendingIntent = PendingIntent.getBroadcast(
        context, ROLLOVER_REQ,
        Intent(context, MonthSpendWidgetProvider::class.java).setAction(ACTION_ROLLOVER),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )

    private companion object {
        const val ACTION_ROLLOVER = "org.brimetix.jezdan.widget.MONTH_SPEND_ROLLOVER"
        const val ROLLOVER_REQ = 6
    }
}
