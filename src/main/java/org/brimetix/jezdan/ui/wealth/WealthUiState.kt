package org.brimetix.jezdan.ui.wealth

import org.brimetix.jezdan.data.repo.ValuedHolding
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.NumeralStyle
import org.brimetix.jezdan.domain.rates.RateResolver
import org.brimetix.jezdan.domain.zakat.NisabStandard
import org.brimetix.jezdan.domain.zakat.ZakatBase
import org.brimetix.jezdan.domain.zakat.ZakatEstimate

/**
 * Wealth in the base currency: cash across wallets, open debts owed to and by the user, and
 * valued holdings, with the zakat settings and the gram prices in the base currency.
 */
data class WealthUiState(
    val baseCurrency: CurrencyInfo,
    val cashMinor: Long,
    val resolver: RateResolver?,
    val receivablesMinor: Long,
    val payablesMinor: Long,
    val holdings: List<ValuedHolding>,
    val currencyByCode: Map<String, CurrencyInfo>?,
    val nisabStandard: NisabStandard,
    val includeReceivables: Boolean,
    val deductPayables: Boolean,
    val numeralStyle: NumeralStyle,
    val goldGramPriceMinor: Long?,
    val silverGramPriceMinor: Long?,
    /** Currencies of wallets or debts that could not be converted into the base currency. */
    val unconvertedCodes: List<String> = emptyList(),
) {
    /** Value of the holdings that have a price. */
    val holdingsValueMinor: Long get() = holdings.sumOf { it.valueMinor ?: 0L }

    val zakat: ZakatEstimate get() = zakatEstimate(this)
}

/** Grams of gold (85) or silver (595) that make up the nisab. */
private const val NISAB_GOLD_GRAMS = 85L
private const val NISAB_SILVER_GRAMS = 595L

/**
 * Zakat at a quarter tenth (2.5%) of the net zakatable wealth, due only when it reaches the nisab
 * of the chosen standard. Receivables count and payables are deducted only when their toggles
 * are on. Without the standard's gram price the nisab is unknown and nothing is due.
 */
fun zakatEstimate(s: WealthUiState): ZakatEstimate {
    val base = ZakatBase(
        cashMinor = s.cashMinor,
        goldValueMinor = s.holdingsValueMinor,
        receivablesMinor = if (s.includeReceivables) s.receivablesMinor else 0L,
        payablesMinor = if (s.deductPayables) s.payablesMinor else 0L,
        currencyCode = s.baseCurrency.code,
        unconvertedCodes = s.unconvertedCodes,
    )
    val nisab = when (s.nisabStandard) {
        NisabStandard.GOLD -> s.goldGramPriceMinor?.times(NISAB_GOLD_GRAMS)
        NisabStandard.SILVER -> s.silverGramPriceMinor?.times(NISAB_SILVER_GRAMS)
    }
    val above = nisab != null && base.netMinor >= nisab
    return ZakatEstimate(
        base = base,
        nisabStandard = s.nisabStandard,
        nisabMinor = nisab,
        isAboveNisab = above,
        dueMinor = if (above) base.netMinor / 40 else 0L,
        incomplete = nisab == null || s.unconvertedCodes.isNotEmpty() || s.holdings.any { it.valueMinor == null },
    )
}
