/*
 * Builds the transactions screen state by combining the search text, the selected tab, ledger
 * queries, account balances, categories and settings into one StateFlow. Typing goes through
 * setQuery into query. From there the text reaches the screen at once, and after 180 ms without
 * change it also starts a search. mapLatest restarts that search on each new query, so only the
 * newest query's results arrive, and any ledger write reruns it too. The action methods write
 * through the repositories in viewModelScope and rely on the observed flows emitting again to
 * refresh the screen.
 */
package org.brimetix.jezdan.ui.transactions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.CategoryRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.settings.JezdanSettings
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.domain.money.NumeralStyle

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
@HiltViewModel
class TransactionsViewModel @Inject constructor(
    private val ledger: LedgerRepository,
    accounts: AccountRepository,
    categories: CategoryRepository,
    settings: SettingsRepository,
) : ViewModel() {

    /**
     * This is read twice: directly, so the text field echoes each keystroke, and debounced, to
     * drive the search.
     */
    val query = MutableStateFlow("")
    /**
     * The tab is only echoed into the state, so switching tabs starts no new query.
     */
    val tab = MutableStateFlow(org.brimetix.jezdan.ui.transactions.TransactionsTab.ALL)

    /** Debounced search results for the current query. */
    // Any write to the ledger (Room re-emits the recent rows) runs the search again.
    private val search = combine(query.debounce(180), ledger.transactions.observeRecent()) { q, _ -> q }
        .mapLatest { q -> ledger.search(q) }

    /**
     * The eight-flow combine passes its values as an untyped array in the order listed, so the
     * casts below must follow that order. The trash cutoff is computed once here, so the window
     * does not slide while this view model lives. WhileSubscribed(5000) keeps the queries running
     * for five seconds after the last collector leaves. The empty initial state shows until every
     * source has emitted.
     */
    val state: StateFlow<org.brimetix.jezdan.ui.transactions.TransactionsUiState> = combine(
        query, tab, search,
        // Window of the last 30 days
        ledger.transactions.observeDeletedSince(System.currentTimeMillis() - 2_592_000_000L),
        ledger.transactions.observePending(),
        accounts.withBalances,
        categories.byId,
        settings.settings,
    ) { args: Array<Any?> ->
        @Suppress("UNCHECKED_CAST")
        val q = args[0] as String
        val t = args[1] as org.brimetix.jezdan.ui.transactions.TransactionsTab
        @Suppress("UNCHECKED_CAST")
        val results = args[2] as List<org.brimetix.jezdan.data.db.entity.TransactionEntity>
        @Suppress("UNCHECKED_CAST")
        val recent = args[3] as List<org.brimetix.jezdan.data.db.entity.TransactionEntity>
        @Suppress("UNCHECKED_CAST")
        val pendingEntries = args[4] as List<org.brimetix.jezdan.data.db.entity.TransactionEntity>
        @Suppress("UNCHECKED_CAST")
        val balances = args[5] as List<org.brimetix.jezdan.data.repo.AccountWithBalance>
        @Suppress("UNCHECKED_CAST")
        val cats = args[6] as Map<String, CategoryEntity>
        val s = args[7] as JezdanSettings

        // Only three settings fields are copied, so a change to any other setting yields an equal
        // state, which StateFlow does not emit again.
        org.brimetix.jezdan.ui.transactions.TransactionsUiState(
            query = q,
            tab = t,
            transactions = results,
            pending = pendingEntries,
            trash = recent,
            accounts = balances,
            categoriesById = cats,
            numeralStyle = s.numeralStyle,
            blurAmounts = s.blurAmounts,
            baseCurrency = s.baseCurrency,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), org.brimetix.jezdan.ui.transactions.TransactionsUiState(
        query = "",
        tab = org.brimetix.jezdan.ui.transactions.TransactionsTab.ALL,
        transactions = emptyList(),
        pending = emptyList(),
        trash = emptyList(),
        accounts = emptyList(),
        categoriesById = emptyMap(),
        numeralStyle = NumeralStyle.WESTERN,
        blurAmounts = false,
        baseCurrency = "SYP",
    ))

    /**
     * The confirmation time is read when the coroutine runs, and the screen changes only once the
     * observed flows emit again.
     */
    fun confirm(id: String) {
        viewModelScope.launch {
            ledger.transactions.confirm(id, System.currentTimeMillis())
        }
    }

    fun setQuery(q: String) {
        query.value = q
    }

    fun setTab(t: org.brimetix.jezdan.ui.transactions.TransactionsTab) {
        tab.value = t
    }

    /** Drops a pending entry: it goes to the trash like a deleted one. */
    fun dismiss(id: String) {
        viewModelScope.launch {
            ledger.transactions.softDelete(id, System.currentTimeMillis())
        }
    }

    /**
     * Restoring goes through the ledger itself rather than its transactions store.
     */
    fun restore(id: String) {
        viewModelScope.launch {
            ledger.restore(id)
        }
    }
}
