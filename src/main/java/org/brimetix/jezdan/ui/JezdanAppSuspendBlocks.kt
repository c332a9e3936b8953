package org.brimetix.jezdan.ui

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import kotlinx.coroutines.flow.first
import org.brimetix.jezdan.R
import org.brimetix.jezdan.capture.NotificationCaptureService
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.TransactionDraft
import org.brimetix.jezdan.domain.capture.CapturedTransaction
import org.brimetix.jezdan.domain.capture.Confidence
import org.brimetix.jezdan.domain.capture.NotificationParser
import org.brimetix.jezdan.domain.capture.parseNotification
import java.util.Locale

// Turns a payment notification into a ledger entry on the matching wallet.
internal suspend fun captureNotification(service: NotificationCaptureService, text: String) {
    val s = service.settings.settings.first()
    if (!s.captureNotificationsEnabled) return

    // Any text the parser rejects is dropped and nothing is recorded.
    val parsed = parseNotification(text) ?: return

    val accounts = service.accounts.withBalances.first()
    val code = parsed.currencyCode
    // Without a detected currency the default account is used; otherwise only a wallet in that currency.
    val wallet = (if (code == null) {
        accounts.firstOrNull { it.account.id == s.defaultAccountId }
    } else {
        // When several wallets share the currency, the first in list order is used. With no match,
        // nothing is recorded.
        accounts.firstOrNull { it.currency.code == code }
    }) ?: return

    service.ledger.add(
        TransactionDraft(
            type = if (parsed.isOutgoing) TxType.EXPENSE else TxType.INCOME,
            accountId = wallet.account.id,
            amountMinor = parsed.amountMinor,
            occurredOn = currentEpochDay().toInt(),
            note = listOf(parsed.counterparty, "#\u0645\u0644\u062a\u0642\u0637").filterNotNull().joinToString(" "),
        ),
        System.currentTimeMillis(),
    )
}

/**
 * Today's epoch day in the device's time zone, as the rest of the ledger dates entries.
 */
private fun currentEpochDay() = java.time.LocalDate.now().toEpochDay()

// Stores a new name and type for an account and stamps the update time.
internal suspend fun changeAccountName(
    id: String,
    name: String,
    type: AccountType,
    accounts: AccountRepository,
) {
    // An unknown id is ignored without error.
    val current = accounts.dao.findById(id) ?: return
    val renamed = current.copy(name = name, type = type)
    // Only name, type and update time change; every other field keeps its stored value.
    accounts.dao.update(renamed.copy(modifiedAt = System.currentTimeMillis()))
}
