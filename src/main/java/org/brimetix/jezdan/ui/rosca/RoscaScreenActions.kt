/*
 * Wraps one of seven UI actions as a no-argument function object, so a single class can serve
 * several click handlers. The classId value picks the branch. Position and extra are then cast to
 * the types that branch expects before it changes state or calls a view model.
 */
package org.brimetix.jezdan.ui.rosca

import androidx.compose.runtime.MutableState
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.db.entity.TemplateEntity
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.data.repo.DebtWithProgress
import org.brimetix.jezdan.data.repo.RoscaPosition
import org.brimetix.jezdan.ui.debts.DebtsViewModel
import org.brimetix.jezdan.ui.entry.EntryViewModel
import org.brimetix.jezdan.ui.rates.RateRow
import org.brimetix.jezdan.ui.rates.RatesViewModel

class RoscaScreenActions(
    private val classId: Int,
    private val position: Any,
    private val extra: Any,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any classId outside 0 to 5 falls through to the rates branch. A position or extra of the
        // wrong type for the chosen branch throws ClassCastException.
        when (classId) {
            // Toggles which rosca card is expanded.
            0 -> {
                val expandedId = extra as MutableState<String?>
                val rosca = (position as RoscaPosition).rosca
                // Tapping the open card again clears the id, so at most one card is expanded: if
                // the stored id already equals this rosca's id, it becomes null.
                expandedId.value = if (expandedId.value == rosca.id) null else rosca.id
            }
            // Calls the given callback with the string held in extra.
            1 -> {
                (position as (String) -> Unit)(extra as String)
            }
            2 -> {
                val model = position as DebtsViewModel
                model.delete((extra as DebtWithProgress).debt.id)
            }
            // Selects the account and re-ranks the suggestions.
            3 -> {
                val model = position as EntryViewModel
                val id = (extra as AccountWithBalance).account.id
                // The copy keeps every other field of the local state and swaps only the account
                // id, and it is stored before rerank runs.
                model.local.value = model.local.value.copy(accountId = id)
                model.rerank()
            }
            4 -> {
                (extra as MutableState<String?>).value = (position as CategoryEntity).id
            }
            5 -> {
                val model = position as EntryViewModel
                model.delete((extra as TemplateEntity).id)
            }
            else -> {
                val model = position as RatesViewModel
                model.delete((extra as RateRow).id)
            }
        }
        // Unit is returned whatever branch ran.
        return Unit
    }
}
