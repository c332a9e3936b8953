/*
 * Holds a transfer form whose sent amount, rate and received amount are kept consistent: the field
 * not among the last two edited is derived from the other two. local holds the form, and state
 * adds the wallets and numeral style for the screen. Rates are parsed and shown with six decimals,
 * are fetched when the currency pair changes, and are never written over once typed. save hands a
 * snapshot to saveTransfer, and start loads an existing transfer for editing.
 */
package org.brimetix.jezdan.ui.transfer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.repo.RateRepository
import org.brimetix.jezdan.data.settings.JezdanSettings
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.MoneyFormatter

class TransferViewModel(
    internal val ledger: LedgerRepository,
    internal val rates: RateRepository,
    private val accounts: AccountRepository,
    settings: SettingsRepository,
) : ViewModel() {

    /**
     * Internal so saveTransfer can update it. Every write goes through update so concurrent
     * changes are not lost.
     */
    internal val local = MutableStateFlow(TransferUiState())
    /**
     * Holds the running rate lookup so a newer pair can cancel it.
     */
    private var prefillJob: Job? = null
    /**
     * Read synchronously by currencyOf. It stays empty until accounts emit, so derivation and
     * prefill do nothing until then.
     */
    private var walletsCache: List<AccountWithBalance> = emptyList()

    init {
        // Keeps walletsCache current and picks a source wallet if none is chosen yet.
        viewModelScope.launch {
            combine(accounts.withBalances, settings.settings) { wallets, appSettings ->
                wallets to appSettings
            }.collect { (wallets, appSettings) ->
                // Read before walletsCache is overwritten. If the first list is empty, firstRun
                // stays true for the next emission.
                val firstRun = walletsCache.isEmpty()
                walletsCache = wallets
                // An existing fromId is kept, so later emissions never override a chosen source.
                local.update { state ->
                    if (state.fromId == null) {
                        // The default account while it is still among the wallets, else the first.
                        val pref = appSettings.defaultAccountId?.takeIf { id -> wallets.any { it.account.id == id } }
                        state.copy(fromId = pref ?: wallets.firstOrNull()?.account?.id)
                    } else {
                        state
                    }
                }
                // Derivation and prefill returned early while no currencies were known, so they
                // run once when the first wallets arrive.
                if (firstRun && wallets.isNotEmpty()) {
                    recomputeDerived()
                    maybePrefillRate()
                }
            }
        }
    }

    /**
     * Only accounts and numeralStyle come from outside local. While no one collects, value stays
     * at the initial empty form.
     */
    val state: StateFlow<TransferUiState> = combine(
        local, accounts.withBalances, settings.settings,
    ) { s, wallets, appSettings ->
        s.copy(accounts = wallets, numeralStyle = appSettings.numeralStyle)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), TransferUiState())

    /**
     * Null when the id is null or not among the cached wallets.
     */
    fun currencyOf(accountId: String?): CurrencyInfo? =

        walletsCache.find { it.account.id == accountId }?.currency

    /** Apply a pair change; refetch the rate only when the currency pair changed. */
    fun changePair(transform: (TransferUiState) -> TransferUiState) {
        // Currency codes are compared rather than ids, so picking another wallet in the same
        // currency keeps the typed rate.
        val before = local.value.let { currencyOf(it.fromId)?.code to currencyOf(it.toId)?.code }
        local.update(transform)
        val after = local.value.let { currencyOf(it.fromId)?.code to currencyOf(it.toId)?.code }
        if (after != before) {
            // The rate and received text are cleared and received is derived again, so the new
            // pair's rate cannot mix with old amounts.
            local.update {
                it.copy(
                    rateText = "",
                    receivedText = "",
                    derived = TransferField.RECEIVED,
                    lastEdited = TransferField.AMOUNT,
                    ratePrefilled = false,
                )
            }
            maybePrefillRate()
            return
        }
        recomputeDerived()
    }

    /**
     * Same-currency pairs need no rate, so they return early.
     */
    fun maybePrefillRate() {
        val s = local.value
        val from = currencyOf(s.fromId) ?: return
        val to = currencyOf(s.toId) ?: return
        if (from.code == to.code) return
        // Never overwrite a rate or received amount the user typed in.
        if (s.rateText.isNotBlank() && !s.ratePrefilled) return
        // A received amount counts as typed when it is not the derived field.
        if (s.receivedText.isNotBlank() && s.derived != TransferField.RECEIVED) return
        // Only the latest pair's lookup may write, so an earlier one is cancelled.
        prefillJob?.cancel()
        prefillJob = viewModelScope.launch {
            val inverted = rateInverted(from, to)
            val base = if (inverted) to else from
            val quoted = if (inverted) from else to
            val micros = rates.latest(base.code, quoted.code) ?: return@launch
            local.update {
                // A rate the user typed while the lookup ran is kept.
                if (it.rateText.isNotBlank() && !it.ratePrefilled) return@update it
                // ratePrefilled marks the text as fetched, so a later pair change may replace it.
                it.copy(rateText = MoneyFormatter.minorToPlainText(6, micros), ratePrefilled = true)
            }
            recomputeDerived()
        }
    }

    /** Fills the derived field from the other two. */
    fun recomputeDerived() {
        local.update { s ->
            val from = currencyOf(s.fromId) ?: return@update s
            val to = currencyOf(s.toId) ?: return@update s
            if (from.code == to.code) return@update s
            val inverted = rateInverted(from, to)
            // Text that fails to parse or is not positive counts as missing, so a derived field is
            // left as it is.
            val amount = MoneyFormatter.parseToMinor(from.exponent, s.amountText)?.takeIf { it > 0 }
            val received = MoneyFormatter.parseToMinor(to.exponent, s.receivedText)?.takeIf { it > 0 }
            val rate = parseRate(s.rateText)
            // Without inversion the rate is received per unit sent; inverted, it is sent per unit
            // received. For example, 100.00 sent at rate 0.925 with exponent 2 gives 92.5, which
            // becomes 9250 received minor units.
            when (s.derived) {
                TransferField.AMOUNT -> if (received != null && rate != null) {
                    val receivedAmount = BigDecimal(received).movePointLeft(to.exponent)
                    val minor = (
                        if (inverted) receivedAmount.multiply(rate)
                        else receivedAmount.divide(rate, 12, RoundingMode.HALF_EVEN)
                        ).movePointRight(from.exponent).setScale(0, RoundingMode.HALF_EVEN)
                    // A result that rounds to zero or does not fit a Long clears the field instead
                    // of showing a wrong number.
                    if (minor <= LONG_MAX && minor.signum() > 0) {
                        s.copy(amountText = MoneyFormatter.minorToPlainText(from.exponent, minor.toLong()))
                    } else {
                        s.copy(amountText = "")
                    }
                } else {
                    s
                }
                TransferField.RATE -> if (amount != null && received != null) {
                    val sentAmount = BigDecimal(amount).movePointLeft(from.exponent)
                    val receivedAmount = BigDecimal(received).movePointLeft(to.exponent)
                    val value = if (inverted) {
                        // Six decimals match parseRate, so a derived rate parses back the same
                        // way.
                        sentAmount.divide(receivedAmount, 6, RoundingMode.HALF_EVEN)
                    } else {
                        receivedAmount.divide(sentAmount, 6, RoundingMode.HALF_EVEN)
                    }
                    // Trailing zeros are removed, so 0.925000 shows as 0.925, and zero always
                    // shows as 0.
                    val text = (if (value.signum() == 0) BigDecimal.ZERO else value.stripTrailingZeros()).toPlainString()
                    s.copy(rateText = text)
                } else {
                    s
                }
                TransferField.RECEIVED -> if (amount != null && rate != null) {
                    val sentAmount = BigDecimal(amount).movePointLeft(from.exponent)
                    val minor = (
                        if (inverted) sentAmount.divide(rate, 12, RoundingMode.HALF_EVEN)
                        else sentAmount.multiply(rate)
                        ).movePointRight(to.exponent).setScale(0, RoundingMode.HALF_EVEN)
                    if (minor <= LONG_MAX && minor.signum() > 0) {
                        s.copy(receivedText = MoneyFormatter.minorToPlainText(to.exponent, minor.toLong()))
                    } else {
                        s.copy(receivedText = "")
                    }
                } else {
                    s
                }
            }
        }
    }

    fun setDate(day: Int) {
        local.update { it.copy(occurredOn = day) }
    }

    /** Opens the form: empty for a new transfer, or filled from the transfer [editingId]. */
    fun start(editingId: String?) {
        // A null id leaves the form as it is. Reloading the id already being edited is skipped so
        // typed changes survive.
        if (editingId == null || local.value.editingId == editingId) return
        viewModelScope.launch {
            val tx = ledger.findById(editingId) ?: return@launch
            // Wallets are read directly because walletsCache may still be empty. A missing wallet
            // falls back to exponent 2.
            val wallets = accounts.withBalances.first()
            val from = wallets.find { it.account.id == tx.accountId }?.currency
            val to = wallets.find { it.account.id == tx.counterAccountId }?.currency
            local.update {
                it.copy(
                    fromId = tx.accountId,
                    toId = tx.counterAccountId,
                    amountText = MoneyFormatter.minorToPlainText(from?.exponent ?: 2, tx.amountMinor),
                    receivedText = tx.counterAmountMinor?.let { m -> MoneyFormatter.minorToPlainText(to?.exponent ?: 2, m) } ?: "",
                    // Both amounts are known, so the rate is the derived field.
                    derived = TransferField.RATE,
                    lastEdited = TransferField.RECEIVED,
                    note = tx.note.orEmpty(),
                    occurredOn = tx.occurredOn,
                    editingId = editingId,
                    editingOriginalFromId = tx.accountId,
                    editingOriginalAmount = tx.amountMinor,
                )
            }
            // Derives the rate from the two stored amounts.
            recomputeDerived()
        }
    }

    /** A new source; the destination is cleared when it is the same wallet. */
    fun selectFrom(id: String) = changePair { it.copy(fromId = id, toId = it.toId.takeUnless { to -> to == id }) }

    fun selectTo(id: String) = changePair { it.copy(toId = id) }

    /**
     * Swapping two wallets of different currencies reverses the code pair, so the rate and
     * received fields are reset and fetched again.
     */
    fun swap() = changePair { it.copy(fromId = it.toId, toId = it.fromId) }

    fun setAmount(text: String) {
        // touch runs before the text changes, so the derived field is chosen from the previous
        // edit order.
        local.update { touch(it, TransferField.AMOUNT).copy(amountText = text) }
        recomputeDerived()
    }

    fun setRate(text: String) {
        // Clearing ratePrefilled marks the rate as typed, so prefill never replaces it.
        local.update { touch(it, TransferField.RATE).copy(rateText = text, ratePrefilled = false) }
        recomputeDerived()
    }

    fun setReceived(text: String) {
        local.update { touch(it, TransferField.RECEIVED).copy(receivedText = text) }
        recomputeDerived()
    }

    fun setNote(text: String) {
        local.update { it.copy(note = text) }
    }

    /** Saves the form unless it is incomplete or a save is already running. */
    fun save() {
        // Reads the combined state, not local.
        val s = state.value
        if (!s.canSave) return
        val fromMinor = s.amountMinor ?: return
        val toMinor = s.receivedMinor ?: return
        // saving is set before the launch and cleared by saveTransfer.
        local.update { it.copy(saving = true) }
        // s is a snapshot, so edits made after this call are not saved.
        viewModelScope.launch { saveTransfer(s, fromMinor, toMinor) }
    }

    /** Moves the transfer [id] to the trash and closes the form. */
    fun deleteTransfer(id: String) {
        viewModelScope.launch {
            // Soft delete with the current time. savedId is set only after it finishes.
            ledger.transactions.softDelete(id, System.currentTimeMillis())
            local.update { it.copy(savedId = id) }
        }
    }

    companion object {
        /**
         * Checked before toLong(), which would otherwise keep only the low bits of a larger value.
         */
        val LONG_MAX: BigDecimal = BigDecimal(Long.MAX_VALUE)

        /** Parses a rate with six decimals; null unless it is positive. */
        fun parseRate(text: String): BigDecimal? =
            MoneyFormatter.parseToMinor(6, text)?.takeIf { it > 0 }?.let { BigDecimal(it).movePointLeft(6) }

        /** True when the rate is quoted the other way round, so that SYP is never the base currency. */
        fun rateInverted(from: CurrencyInfo, to: CurrencyInfo): Boolean =
            from.code == CurrencyInfo.SYP.code && to.code != CurrencyInfo.SYP.code

        /** Marks [field] as last edited and derives the remaining field. */
        fun touch(state: TransferUiState, field: TransferField): TransferUiState {
            // Editing the same field again keeps the current derived field.
            if (field == state.lastEdited) return state
            // The first entry that is neither field nor the previous lastEdited. For example, if
            // AMOUNT was last edited and RECEIVED is typed, the derived field becomes RATE when
            // that is the only remaining entry.
            val derived = TransferField.entries.first { it != field && it != state.lastEdited }
            return state.copy(derived = derived, lastEdited = field)
        }
    }
}
