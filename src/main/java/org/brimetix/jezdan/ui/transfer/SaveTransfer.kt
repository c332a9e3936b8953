/*
 * Saves the transfer form to the ledger, either as a new transaction or as an update of the one
 * being edited. When an edit is between two currencies, it also stores the rate implied by the two
 * amounts. It runs as a TransferViewModel extension, using that class's ledger, rates, local and
 * currencyOf, and finishes by clearing saving and pointing savedId and editingId at the saved id.
 */
package org.brimetix.jezdan.ui.transfer

import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.update
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.repo.TransactionDraft
import org.brimetix.jezdan.domain.rates.RateType

/**
 * fromMinor and toMinor are the sent and received amounts in minor units. s.fromId must be
 * non-null or the !! throws.
 */
internal suspend fun TransferViewModel.saveTransfer(s: TransferUiState, fromMinor: Long, toMinor: Long) {
    val editId = s.editingId
    val draft = TransactionDraft(
        type = TxType.TRANSFER,
        accountId = s.fromId!!,
        amountMinor = fromMinor,
        occurredOn = s.occurredOn,
        counterAccountId = s.toId,
        counterAmountMinor = toMinor,
        note = s.note.ifBlank { null },
    )
    val txId = if (editId == null) {
        ledger.add(draft, System.currentTimeMillis())
    } else {
        // If the edited transaction no longer exists, nothing is written: saving is cleared and
        // savedId is set, as a finished save would do.
        val current = ledger.findById(editId) ?: run {
            local.update { it.copy(saving = false, savedId = editId) }
            return
        }
        // The copy keeps every stored field not listed here, such as the type, and takes the
        // listed ones from the form.
        ledger.update(
            current.copy(
                accountId = draft.accountId,
                counterAccountId = draft.counterAccountId,
                amountMinor = draft.amountMinor,
                counterAmountMinor = draft.counterAmountMinor,
                occurredOn = draft.occurredOn,
                note = draft.note,
            ),
            System.currentTimeMillis(),
        )
        editId
    }
    // An edited transfer between two currencies also records its implied market rate.
    val fromCur = currencyOf(s.fromId)
    val toCur = currencyOf(s.toId)
    if (editId != null && fromCur != null && toCur != null && fromCur.code != toCur.code) {
        val inverted = TransferViewModel.rateInverted(fromCur, toCur)
        val base = if (inverted) toCur else fromCur
        val quoted = if (inverted) fromCur else toCur
        val baseMinor = if (inverted) toMinor else fromMinor
        val quotedMinor = if (inverted) fromMinor else toMinor
        val quotedAmount = BigDecimal(quotedMinor).movePointLeft(quoted.exponent)
        val baseAmount = BigDecimal(baseMinor).movePointLeft(base.exponent)
        // The rate is quoted units per base unit, kept in millionths. For example, 92.50 received
        // for 100.00 sent (both exponent 2) gives 0.925000, which is stored as 925000.
        val rate = quotedAmount.divide(baseAmount, 6, RoundingMode.HALF_EVEN)
            .movePointRight(6)
            .setScale(0, RoundingMode.HALF_EVEN)
        // A zero rate, or one too large for a Long, is not stored. The transfer itself is still
        // saved.
        if (rate.signum() > 0 && rate <= TransferViewModel.LONG_MAX) {
            rates.put(base.code, quoted.code, rate.toLong(), s.occurredOn, RateType.MARKET)
        }
    }
    local.update { it.copy(saving = false, savedId = txId, editingId = txId) }
}
