package org.brimetix.jezdan.ui.entry

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.CategoryRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.repo.PredictionRepository
import org.brimetix.jezdan.data.repo.TemplateRepository
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.domain.money.MoneyFormatter

class EntryViewModel(
    private val appContext: Context,
    private val ledger: LedgerRepository,
    private val accounts: AccountRepository,
    private val categories: CategoryRepository,
    private val templates: TemplateRepository,
    private val predictions: PredictionRepository,
    currencies: CurrencyRepository,
    private val settings: SettingsRepository,
) : ViewModel() {

    private val local = MutableStateFlow(EntryUiState())
    private var predictionJob: Job? = null

    /**
     * combine emits only after every source has emitted once. Until then state holds the default
     * EntryUiState. Upstream stays collected for 5 seconds after the last subscriber leaves.
     */
    val state: StateFlow<EntryUiState> = combine(
        local,
        accounts.withBalances,
        currencies.active,
        templates.all,
        settings.settings,
    ) { s, accountRows, currencyRows, templateRows, currentSettings ->
        s.copy(
            accounts = accountRows,
            currencies = currencyRows,
            views = templateRows.map { t ->
                TemplateView(
                    "tpl:${t.id}", t.name, t.type, t.categoryId, t.accountId, t.amountMinor,
                )
            },
            currencyToggleVisible = currentSettings.showCurrencyToggle,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), EntryUiState())

    /**
     * Reranks the current entry input and publishes the top prediction as a suggestion.
     * Cancels any in-flight rerank first.
     */
    fun rerank() {
        val s = state.value
        // Snapshot taken now, so the prediction uses the input as it stood at the call, not
        // whenever the coroutine gets to run.
        predictionJob?.cancel()
        // Cancelling the previous job first stops an older, slower prediction from overwriting the
        // suggestion for newer input.
        predictionJob = viewModelScope.launch { publishSuggestions(s) }
    }

    private suspend fun publishSuggestions(s: EntryUiState) {
        val top = predictions.predictTopK(
            PredictionInput(
                kind = s.type.name,
                note = s.note,
                amountMinor = s.digits.plainTextToMinorOrNull(CurrencyCode.MVR),
                accountId = s.accountId,
                currency = CurrencyCode.MVR,
                currentDay = MoneyFormatter.currentEpochDay(),
                k = EntryUiState.INLINE_SUGGESTIONS,
            ),
        ).firstOrNull()
        // Only the best match is kept. With no prediction the list becomes empty, clearing any
        // earlier suggestion.
        local.update { it.copy(topSuggestions = listOfNotNull(top)) }
    }

    /**
     * Refreshes the category chips for the given transaction type, ordered by usage over the
     * last 90 days when that setting is on.
     */
    suspend fun loadCategories(type: TxType) {
        // Every type but income, transfers included, uses expense categories.
        val kind = if (type == TxType.INCOME) CategoryKind.INCOME else CategoryKind.EXPENSE
        val currentSettings = settings.settings.first()
        val frequent = currentSettings.categoryChipsByUsage
        val views: List<CategoryView> = if (frequent) {
            // Cutoff as an epoch day, e.g. today at day 19800 gives 19710.
            val since = LocalDate.now().toEpochDay().toInt() - 90
            categories.frequent(kind.name, since).first()
        } else {
            categories.byKind(kind).first()
        }
        local.value = local.value.copy(
            categories = views,
            frequentOrderingEnabled = !frequent,
        )
    }

    /** Fetch a saved transaction and load it into the entry session for editing. */
    private suspend fun loadForEdit(txId: String) {
        val tx = ledger.findById(txId) ?: return
        // Runs first and writes local. The copy below reads local afterwards, so the freshly
        // loaded chips are kept.
        loadCategories(tx.type)
        local.value = local.value.copy(
            type = tx.type,
            digits = MoneyFormatter.minorToPlainText(2, tx.amountMinor),
            accountId = tx.accountId,
            categoryId = tx.categoryId,
            note = tx.note.orEmpty(),
            date = tx.occurredOn,
            editingId = txId,
        )
    }

    /**
     * One-tap template fill: switch to the template's type (transfers fall back to expense, and
     * the category chips follow), load its amount, account, category and note, then record the
     * use of the template.
     */
    private suspend fun applyTemplate(templateId: String) {
        val tpl = templates.findById(templateId) ?: return
        val type = if (tpl.type == TxType.TRANSFER) TxType.EXPENSE else tpl.type
        loadCategories(type)
        local.value = local.value.copy(
            type = type,
            digits = tpl.amountMinor?.let { MoneyFormatter.minorToPlainText(2, it) } ?: "",
            accountId = tpl.accountId ?: local.value.accountId,
            categoryId = tpl.categoryId,
            note = tpl.note.orEmpty(),
        )
        templates.recordUse(templateId, System.currentTimeMillis())
    }

    /**
     * Clears the pending pin suggestion and saves it as a pinned expense template with the
     * suggested amount and category.
     */
    fun dismissPinSuggestion() {
        val suggestion = local.value.pinSuggestion ?: return
        // Cleared before the save is launched, so a repeated call returns early above and no
        // duplicate template is saved.
        local.value = local.value.copy(pinSuggestion = null)
        viewModelScope.launch {
            // One timestamp serves as both sort key and save time.
            val t = System.currentTimeMillis()
            templates.save(
                id = java.util.UUID.randomUUID().toString(),
                name = suggestion.label,
                type = TxType.EXPENSE,
                accountId = state.value.accountId.orEmpty(),
                amountMinor = suggestion.amountMinor,
                categoryId = suggestion.categoryId,
                sortKey = t,
                pinned = true,
                t = t,
            )
        }
    }

    /** Sets the date of the entry. */
    fun setDate(epochDay: Int) {
        local.value = local.value.copy(date = epochDay)
    }
}
