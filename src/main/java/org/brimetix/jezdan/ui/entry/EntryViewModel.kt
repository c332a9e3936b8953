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
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.db.entity.TemplateEntity
import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.CategoryRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.repo.PredictionInput
import org.brimetix.jezdan.data.repo.PredictionRepository
import org.brimetix.jezdan.data.repo.TemplateRepository
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.MoneyFormatter

class EntryViewModel(
    internal val appContext: Context,
    internal val ledger: LedgerRepository,
    internal val accounts: AccountRepository,
    internal val categories: CategoryRepository,
    internal val templates: TemplateRepository,
    private val predictions: PredictionRepository,
    currencies: CurrencyRepository,
    internal val settings: SettingsRepository,
) : ViewModel() {

    internal val local = MutableStateFlow(EntryUiState())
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
            activeCurrencies = currencyRows.map {
                CurrencyInfo(code = it.code, symbol = it.symbol, exponent = it.exponent, displayDecimals = it.displayDecimals)
            },
            templates = templateRows,
            settings = currentSettings,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), EntryUiState())

    /**
     * Reranks the current entry input and publishes the top prediction as a suggestion.
     * Cancels any in-flight rerank first.
     */
    fun rerank() {
        val s = state.value.let { st ->
            local.value.copy(accounts = st.accounts, activeCurrencies = st.activeCurrencies, templates = st.templates, settings = st.settings)
        }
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
                amountMinor = s.amountMinor,
                accountId = s.accountId,
                currency = s.currency.code,
                currentDay = LocalDate.now().toEpochDay().toInt(),
                k = EntryUiState.INLINE_SUGGESTIONS,
            ),
        ).firstOrNull()
        // Only the best match is kept. With no prediction the list becomes empty, clearing any
        // earlier suggestion.
        local.update { it.copy(predictions = listOfNotNull(top)) }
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
        val views: List<CategoryEntity> = if (frequent) {
            // Cutoff as an epoch day, e.g. today at day 19800 gives 19710.
            val since = LocalDate.now().toEpochDay().toInt() - 90
            categories.frequent(kind.name, since).first()
        } else {
            categories.byKind(kind).first()
        }
        local.value = local.value.copy(
            categories = views,
            manualCategoryOrder = !frequent,
        )
    }

    /** Fetch a saved transaction and load it into the entry session for editing. */
    internal suspend fun loadForEdit(txId: String) {
        val tx = ledger.findById(txId) ?: return
        val exponent = accounts.withBalances.first().find { it.account.id == tx.accountId }?.currency?.exponent ?: 2
        // Runs first and writes local. The copy below reads local afterwards, so the freshly
        // loaded chips are kept.
        loadCategories(tx.type)
        local.value = local.value.copy(
            type = tx.type,
            amountText = MoneyFormatter.minorToPlainText(exponent, tx.amountMinor),
            accountId = tx.accountId,
            categoryId = tx.categoryId,
            note = tx.note.orEmpty(),
            occurredOn = tx.occurredOn,
            editingId = txId,
        )
    }

    /**
     * One-tap template fill: switch to the template's type (transfers fall back to expense, and
     * the category chips follow), load its amount, account, category and note, then record the
     * use of the template.
     */
    internal suspend fun applyTemplate(templateId: String) {
        val tpl = templates.findById(templateId) ?: return
        val exponent = accounts.withBalances.first().find { it.account.id == tpl.accountId }?.currency?.exponent
            ?: local.value.currency.exponent
        val type = if (tpl.type == TxType.TRANSFER) TxType.EXPENSE else tpl.type
        loadCategories(type)
        local.value = local.value.copy(
            type = type,
            amountText = tpl.amountMinor?.let { MoneyFormatter.minorToPlainText(exponent, it) } ?: "",
            accountId = tpl.accountId ?: local.value.accountId,
            categoryId = tpl.categoryId,
            note = tpl.note.orEmpty(),
        )
        templates.recordUse(templateId, System.currentTimeMillis())
    }

    /** One-tap fill from a template chip. */
    fun applyTemplate(template: TemplateEntity) {
        viewModelScope.launch { useTemplate(template.id) }
    }

    /** Clears the pending pin suggestion without pinning anything. */
    fun dismissPinSuggestion() {
        local.update { it.copy(pinSuggestion = null) }
    }

    /** Sets the date of the entry. */
    fun setDate(epochDay: Int) {
        local.value = local.value.copy(occurredOn = epochDay)
    }

    /**
     * Loads the session opened by [startEntry]: the chips for [type], then the transaction
     * [editingId] when editing, else the default wallet (or the first one) for a new entry.
     */
    suspend fun open(type: TxType, editingId: String?) {
        if (editingId != null) {
            loadForEdit(editingId)
        } else {
            local.update { it.copy(type = type) }
            loadCategories(type)
            val wallets = accounts.withBalances.first()
            val defaultId = settings.settings.first().defaultAccountId
            local.update { s ->
                s.copy(
                    accountId = s.accountId
                        ?: wallets.find { it.account.id == defaultId }?.account?.id ?: wallets.firstOrNull()?.account?.id,
                )
            }
        }
        rerank()
    }

    /** Switches between expense and income; the category chips follow the type. */
    fun setType(type: TxType) {
        if (type == local.value.type) return
        local.update { it.copy(type = type, categoryId = null) }
        viewModelScope.launch {
            loadCategories(type)
            rerank()
        }
    }

    fun setAmount(text: String) {
        local.update { it.copy(amountText = text, error = null) }
        rerank()
    }

    fun setCategory(id: String?) {
        local.update { it.copy(categoryId = id) }
    }

    fun setNote(text: String) {
        local.update { it.copy(note = text) }
        rerank()
    }

    /** Adds a category of the entry's kind and selects it. */
    fun createCategoryInline(name: String, icon: String?) {
        viewModelScope.launch {
            val type = local.value.type
            val kind = if (type == TxType.INCOME) CategoryKind.INCOME else CategoryKind.EXPENSE
            val id = categories.create(name.trim(), kind, icon ?: "category")
            loadCategories(type)
            setCategory(id)
        }
    }

    /**
     * Saves the entry. Without a positive amount nothing is written and the amount field shows
     * [EntryError.BAD_AMOUNT]; without a wallet nothing happens.
     */
    fun save() {
        // The form as typed (local) with the latest wallets, currencies and settings.
        val s = state.value.let { st ->
            local.value.copy(accounts = st.accounts, activeCurrencies = st.activeCurrencies, templates = st.templates, settings = st.settings)
        }
        if (s.saving) return
        val amount = s.amountMinor
        if (amount == null) {
            local.update { it.copy(error = EntryError.BAD_AMOUNT) }
            return
        }
        val accountId = s.accountId ?: return
        local.update { it.copy(saving = true, error = null) }
        viewModelScope.launch { save(s, accountId, amount) }
    }
}

/** Why an entry cannot be saved. */
enum class EntryError { BAD_AMOUNT }
