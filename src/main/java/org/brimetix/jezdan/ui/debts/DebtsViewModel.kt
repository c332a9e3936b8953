/*
 * Backs the debts screen by merging debts, disbursement accounts, account balances, currency info
 * and settings into one screen state, which splits debts into open lent, open borrowed and closed
 * lists. Two local flags, the last deletion and the currency-lock error, are layered on top to
 * form the published state. Each action launches a coroutine in the view model scope that calls a
 * repository with the current wall-clock time. The screen then updates through the observed flows
 * rather than from return values, except for delete, whose returned token is kept for undo, and
 * edit, whose result may raise the lock flag.
 */
package org.brimetix.jezdan.ui.debts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.brimetix.jezdan.data.db.DebtDirection
import org.brimetix.jezdan.data.db.DebtStatus
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.DebtRepository
import org.brimetix.jezdan.data.repo.DebtUpdateResult
import org.brimetix.jezdan.data.repo.RateRepository
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.Money
import org.brimetix.jezdan.domain.rates.RateType

@HiltViewModel
class DebtsViewModel @Inject constructor(
    private val debts: DebtRepository,
    private val rates: RateRepository,
    val accounts: AccountRepository,
    private val currencies: CurrencyRepository,
    settingsRepository: SettingsRepository,
) : ViewModel() {

    /** The most recently deleted debt. */
    val deleted = MutableStateFlow<DeletedDebt?>(null)

    /** Set when an edit was rejected because the debt's currency is locked. */
    val lockError = MutableStateFlow(false)

    /**
     * Recomputes whenever any source emits. An open debt goes to owedToMe or owedByMe by its
     * direction, and any debt that is not open goes to closed whatever its direction.
     */
    private val domain = combine(
        debts.all,
        debts.disburseAccounts,
        accounts.withBalances,
        currencies.infoByCode,
        settingsRepository.settings,
    ) { all, disburse, balances, currencyMap, s ->
        DebtsUiState(
            owedToMe = all.filter {
                it.debt.direction == DebtDirection.LENT && it.debt.status == DebtStatus.OPEN
            },
            owedByMe = all.filter {
                it.debt.direction == DebtDirection.BORROWED && it.debt.status == DebtStatus.OPEN
            },
            closed = all.filter { it.debt.status != DebtStatus.OPEN },
            accounts = balances,
            currencyByCode = currencyMap,
            numeralStyle = s.numeralStyle,
            baseCurrency = s.baseCurrency,
            disburseAccountByDebt = disburse,
        )
    }

    /**
     * Stays active for five seconds after the last collector leaves, so a brief unsubscription
     * does not restart the upstream combine. Before the first emission, collectors see an empty
     * default DebtsUiState.
     */
    val state: StateFlow<DebtsUiState> =
        combine(domain, deleted, lockError) { base, del, lockErr ->
            base.copy(lastDeleted = del, currencyLocked = lockErr)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), DebtsUiState())

    fun delete(id: String) {
        viewModelScope.launch {
            // The returned token is stored with the id because undoDelete needs both. Only the
            // latest deletion is kept, so a second delete replaces the first, and the earlier one
            // can no longer be undone here.
            val token = debts.delete(id, System.currentTimeMillis())
            deleted.value = DeletedDebt(id, token)
        }
    }

    /** Brings back the last deleted debt with its transactions. */
    fun undoDelete() {
        val last = deleted.value ?: return
        // Cleared before launching, so a repeated call finds null and returns early instead of
        // undoing twice.
        deleted.value = null
        viewModelScope.launch { debts.undoDelete(last.id, last.deletedAt, System.currentTimeMillis()) }
    }

    fun forgive(id: String) {
        viewModelScope.launch {
            // Closes the debt with today's epoch day as its date argument. settle does the same
            // with a different status, while reopen passes null for that date.
            debts.debts.setStatus(id, "FORGIVEN", LocalDate.now().toEpochDay().toInt(), System.currentTimeMillis())
        }
    }

    fun reopen(id: String) {
        viewModelScope.launch {
            debts.debts.setStatus(id, "OPEN", null, System.currentTimeMillis())
        }
    }

    fun settle(id: String) {
        viewModelScope.launch {
            debts.debts.setStatus(id, "SETTLED", LocalDate.now().toEpochDay().toInt(), System.currentTimeMillis())
        }
    }

    fun edit(
        id: String,
        partyName: String,
        principalMinor: Long,
        currencyCode: String,
        dueOn: Int?,
        note: String?,
        accountId: String?,
    ) {
        viewModelScope.launch {
            val result = debts.update(
                id, partyName, principalMinor, currencyCode, dueOn, note, accountId,
                System.currentTimeMillis(),
            )
            // Only a currency-locked result raises the flag; the screen clears it once shown.
            if (result is DebtUpdateResult.CurrencyLocked) lockError.value = true
        }
    }

    /** Opens a new debt dated today. */
    fun open(
        direction: DebtDirection,
        principalMinor: Long,
        counterparty: String,
        dueOn: Int?,
        currencyCode: String,
        note: String?,
        accountId: String?,
    ) {
        viewModelScope.launch {
            // The open date is always today's epoch day taken when the coroutine runs, not a
            // parameter. Note that counterparty comes before direction here, unlike in this
            // method's own parameters.
            debts.open(
                counterparty, direction, principalMinor, currencyCode, LocalDate.now().toEpochDay().toInt(),
                dueOn, note, accountId, System.currentTimeMillis(),
            )
        }
    }

    fun repay(debtId: String, accountId: String, amountMinor: Long, on: Int) {
        viewModelScope.launch {
            // If either the debt or the account is missing, the repayment ends silently, and
            // nothing is reported to the state.
            val debt = debts.getById(debtId) ?: return@launch
            val account = accounts.dao.findById(accountId) ?: return@launch
            // When the account's currency differs, the amount is converted into the debt's currency;
            // without a rate the account amount is used unchanged.
            val infoByCode = currencies.infoByCode.first()
            // A currency missing from the map falls back to exponent 2, so the conversion can
            // still run. Both amounts are passed on: the amount in the account's currency and the
            // amount in the debt's currency. For example, 1000 minor units in a matching currency
            // are used as 1000 for both.
            val debtAmountMinor =
                if (account.currencyCode == debt.currencyCode) amountMinor
                else rates.snapshot().convert(
                    Money(amountMinor, account.currencyCode),
                    infoByCode[account.currencyCode]
                        ?: CurrencyInfo(exponent = 2, displayDecimals = 2, code = account.currencyCode, symbol = ""),
                    infoByCode[debt.currencyCode]
                        ?: CurrencyInfo(exponent = 2, displayDecimals = 2, code = debt.currencyCode, symbol = ""),
                    on,
                    RateType.MARKET,
                ).value?.minor ?: amountMinor
            debts.repay(debtId, accountId, amountMinor, debtAmountMinor, on, System.currentTimeMillis())
        }
    }
}
