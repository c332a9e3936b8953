/*
 * Runs one of several deferred click actions chosen by classId, using the two captured values
 * first and second. Some ids call a stored function with a stored argument. Others write a
 * ReportPeriod or AssetKind into a view model or a MutableState. Id 6 closes a boolean state and
 * starts an asynchronous delete of the transfer being edited. A plain cast throws
 * ClassCastException when an argument has the wrong type.
 */
package org.brimetix.jezdan.ui.home

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.brimetix.jezdan.data.db.AssetKind
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.entity.RoscaEventEntity
import org.brimetix.jezdan.data.db.entity.TransactionEntity
import org.brimetix.jezdan.data.repo.ValuedHolding
import org.brimetix.jezdan.ui.reports.ReportPeriod
import org.brimetix.jezdan.ui.reports.ReportsViewModel
import org.brimetix.jezdan.ui.transfer.TransferViewModel
import org.brimetix.jezdan.ui.wallets.WalletDetailViewModel

class HomeScreenKtExternalSyntheticLambda15(val classId: Int, val first: Any?, val second: Any?) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (classId) {
            // Unpacks the transaction so the callback gets its id and type as two separate
            // arguments.
            0 -> {
                val function = first as (Any?, Any?) -> Any?
                val entity = second as TransactionEntity
                function(entity.id, entity.type)
            }
            1 -> (first as (TxType) -> Any?)(second as TxType)
            2 -> (first as (String) -> Any?)(second as String)
            3 -> {
                val model = first as ReportsViewModel
                val period = second as ReportPeriod
                model.period.value = period
            }
            4 -> (first as (RoscaEventEntity) -> Any?)(second as RoscaEventEntity)
            5 -> (first as (Any?) -> Any?)(second)
            6 -> {
                val model = first as TransferViewModel
                (second as MutableState<Boolean>).value = false
                val local = model.local
                val editingId = local.value.editingId
                // No delete starts when nothing is being edited or a save is already running;
                // setting saving before the launch means a second click in between finds the flag
                // set and does nothing.
                if (editingId != null && !local.value.saving) {
                    local.update { it.copy(saving = true) }
                    model.viewModelScope.launch { model.deleteTransfer(editingId) }
                }
            }
            7 -> {
                val model = first as WalletDetailViewModel
                val period = second as ReportPeriod
                model.period.value = period
            }
            8 -> {
                // A null id skips the callback, so the callback only ever receives a non-null
                // Long.
                val id = first as Long?
                val function = second as (Long) -> Any?
                if (id != null) {
                    function(id)
                }
            }
            9 -> {
                val kind = first as AssetKind
                (second as MutableState<AssetKind>).value = kind
            }
            else -> {
                // Stores the kind of the holding's underlying asset rather than the holding
                // itself.
                val holding = first as ValuedHolding
                (second as MutableState<AssetKind>).value = holding.holding.kind
            }
        }
    }
}
