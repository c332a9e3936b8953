/*
 * Builds the wealth screen's state by combining settings, account balances, valued holdings,
 * debts, exchange rates, currency metadata and five UI-held flows into one WealthUiState,
 * recomputed whenever any of them emits. Account balances and open debts are converted to
 * base-currency minor units inside the combine block, and codes that could not be converted are
 * collected for display. On creation the gold and silver gram prices are loaded for the current
 * base currency unless a price was already set. setPrice updates a price in memory first and then
 * stores it, while addHolding only writes to the asset repository.
 */
package org.brimetix.jezdan.ui.wealth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.brimetix.jezdan.data.db.AssetKind
import org.brimetix.jezdan.data.db.DebtDirection
import org.brimetix.jezdan.data.db.DebtStatus
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.data.repo.AssetRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.DebtRepository
import org.brimetix.jezdan.data.repo.DebtWithProgress
import org.brimetix.jezdan.data.repo.RateRepository
import org.brimetix.jezdan.data.repo.ValuedHolding
import org.brimetix.jezdan.data.settings.JezdanSettings
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.Money
import org.brimetix.jezdan.domain.money.NumeralStyle
import org.brimetix.jezdan.domain.rates.RateResolver
import org.brimetix.jezdan.domain.zakat.NisabStandard

/**
 * Nisab standard, the receivable/payable toggles and the metal prices are transient UI state
 * ([MutableStateFlow]s merged into the combined flow below).
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class WealthViewModel @Inject constructor(
    private val assets: AssetRepository,
    accounts: AccountRepository,
    debts: DebtRepository,
    rates: RateRepository,
    currencies: CurrencyRepository,
    private val settings: SettingsRepository,
) : ViewModel() {

    /**
     * The defaults are gold nisab, receivables included and payables deducted; the UI writes these
     * flows directly.
     */
    val nisabStandard = MutableStateFlow(NisabStandard.GOLD)
    val includeReceivables = MutableStateFlow(true)
    val deductPayables = MutableStateFlow(true)
    /**
     * Gram prices are in base-currency minor units and stay null until the init block loads them
     * or setPrice sets one.
     */
    val goldPrice = MutableStateFlow<Long?>(null)
    val silverPrice = MutableStateFlow<Long?>(null)

    /**
     * Both the holdings valuation and the combine read this flow, so a base-currency change
     * reaches each of them.
     */
    private val settingsFlow = settings.settings
    /**
     * flatMapLatest drops the valuation for the old base currency, so holdings priced in a stale
     * currency are never emitted after a switch; holdings and prices re-emit as they change.
     */
    private val latest = settingsFlow.flatMapLatest { assets.valuedHoldings(it.baseCurrency) }

    /**
     * With eleven flows, combine uses its array form, so each value arrives untyped in args and
     * its index must match the order listed here; adding or reordering a flow means updating every
     * index below. stateIn keeps the upstream running for five seconds after the last collector
     * leaves.
     */
    val state: StateFlow<WealthUiState> = combine(
        settingsFlow,
        accounts.withBalances,
        latest,
        debts.all,
        rates.resolver,
        currencies.infoByCode,
        nisabStandard,
        includeReceivables,
        deductPayables,
        goldPrice,
        silverPrice,
    ) { args ->
        val s = args[0] as JezdanSettings
        @Suppress("UNCHECKED_CAST")
        val accountsList = args[1] as List<AccountWithBalance>
        @Suppress("UNCHECKED_CAST")
        val holdings = args[2] as List<ValuedHolding>
        @Suppress("UNCHECKED_CAST")
        val debtsList = args[3] as List<DebtWithProgress>
        val resolver = args[4] as RateResolver
        @Suppress("UNCHECKED_CAST")
        val infoByCode = args[5] as Map<String, CurrencyInfo>
        val standard = args[6] as NisabStandard
        val includeRecv = args[7] as Boolean
        val dedPay = args[8] as Boolean
        val gold = args[9] as Long?
        val silver = args[10] as Long?
        val base = s.baseCurrency
        // If the base code has no metadata, amounts are assumed to have two minor digits and are
        // shown with no decimals.
        val currencyInfo = infoByCode[base] ?: CurrencyInfo(exponent = 2, displayDecimals = 0, code = base, symbol = base)
        // Rates are resolved for today's epoch day; for example, 1970-01-11 gives 10.
        val today = LocalDate.now().toEpochDay().toInt()
        // This set is rebuilt on each emission, so every new state lists only the codes that are
        // unconvertible now.
        val unconverted = mutableSetOf<String>()
        // An amount with no rate to the base currency counts as 0 and its code is reported.
        fun toBaseMinor(minor: Long, code: String): Long =
            resolver.convert(
                Money(minor, code),
                infoByCode[code] ?: CurrencyInfo(exponent = 2, displayDecimals = 2, code = code, symbol = code),
                currencyInfo,
                today,
                s.rateType,
            ).value?.minor ?: 0L.also { unconverted += code }
        // Each balance is converted before summing, so the total is in base minor units even when
        // accounts use different currencies.
        val cashMinor = accountsList.sumOf { toBaseMinor(it.balanceMinor, it.currency.code) }
        // Receivables and payables are always summed here; the toggles are applied in the zakat
        // estimate. Only open debts count.
        val open = debtsList.filter { it.debt.status == DebtStatus.OPEN }
        // Lent debts are money owed to the user, and only the remaining amount is converted, not
        // the original.
        val receivablesMinor = open.filter { it.debt.direction == DebtDirection.LENT }
            .sumOf { toBaseMinor(it.remainingMinor, it.debt.currencyCode) }
        // Borrowed debts use the same conversion, and a debt in an unconvertible currency adds 0
        // here.
        val payablesMinor = open.filter { it.debt.direction == DebtDirection.BORROWED }
            .sumOf { toBaseMinor(it.remainingMinor, it.debt.currencyCode) }
        // The arguments are positional and must follow the WealthUiState constructor order.
        WealthUiState(
            currencyInfo,
            cashMinor,
            resolver,
            receivablesMinor,
            payablesMinor,
            holdings,
            infoByCode,
            standard,
            includeRecv,
            dedPay,
            s.numeralStyle,
            gold,
            silver,
            unconverted.toList(),
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        WealthUiState(
            CurrencyInfo(exponent = 2, displayDecimals = 0, code = "SYP", symbol = "\u0644.\u0633"),
            0L,
            null,
            0L,
            0L,
            emptyList(),
            null,
            NisabStandard.GOLD,
            true,
            true,
            NumeralStyle.WESTERN,
            null,
            null,
        ),
    )

    init {
        viewModelScope.launch {
            // This takes a single snapshot of the settings, so a later base-currency change does
            // not reload these prices.
            val base = settings.settings.first().baseCurrency
            // A price set meanwhile through setPrice is kept.
            goldPrice.compareAndSet(null, assets.goldGramPriceMinor(base))
            silverPrice.compareAndSet(null, assets.silverGramPriceMinor(base))
        }
    }

    /**
     * Only the gold and silver gram kinds are handled; any other kind does nothing.
     */
    fun setPrice(kind: AssetKind, priceMinor: Long) {
        viewModelScope.launch {
            when (kind) {
                AssetKind.GOLD_GRAM_24K -> {
                    // The in-memory price is set before suspending on settings, so the estimate
                    // updates at once.
                    goldPrice.value = priceMinor
                    val base = settings.settings.first().baseCurrency
                    // The price is stored against the base currency read now, with today's epoch
                    // day and the current wall-clock time in milliseconds.
                    assets.putPrice(kind, base, priceMinor, LocalDate.now().toEpochDay().toInt(), System.currentTimeMillis())
                }
                AssetKind.SILVER_GRAM -> {
                    silverPrice.value = priceMinor
                    val base = settings.settings.first().baseCurrency
                    assets.putPrice(kind, base, priceMinor, LocalDate.now().toEpochDay().toInt(), System.currentTimeMillis())
                }
                else -> {}
            }
        }
    }

    /**
     * The quantity is passed as given and stamped with the current time, and nothing here updates
     * the state directly.
     */
    fun addHolding(name: String, kind: AssetKind, quantity: Double) {
        viewModelScope.launch {
            assets.addHolding(name, kind, quantity, System.currentTimeMillis())
        }
    }
}
