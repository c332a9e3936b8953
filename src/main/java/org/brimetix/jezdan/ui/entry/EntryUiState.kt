package org.brimetix.jezdan.ui.entry

import java.time.LocalDate
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.db.entity.TemplateEntity
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.data.settings.JezdanSettings
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.MoneyFormatter
import org.brimetix.jezdan.domain.predict.Prediction

/** Everything one entry session needs. */
data class EntryUiState(
    val type: TxType = TxType.EXPENSE,
    val amountText: String = "",
    val accountId: String? = null,
    val categoryId: String? = null,
    val note: String = "",
    val occurredOn: Int = LocalDate.now().toEpochDay().toInt(),
    val accounts: List<AccountWithBalance> = emptyList(),
    /** Active library currencies, offered alongside the wallet ones. */
    val activeCurrencies: List<CurrencyInfo> = emptyList(),
    val categories: List<CategoryEntity> = emptyList(),
    /** The user arranged the list explicitly. */
    val manualCategoryOrder: Boolean = true,
    val settings: JezdanSettings = JezdanSettings(),
    val editingId: String? = null,
    val saving: Boolean = false,
    /** Set after a successful save. */
    val savedId: String? = null,
    val error: EntryError? = null,
    /** Live category suggestions from the prediction engine (best first). */
    val predictions: List<Prediction> = emptyList(),
    val templates: List<TemplateEntity> = emptyList(),
    val pinRequested: Boolean = false,
    /** The current pin suggestion, or null. */
    val pinSuggestion: PinSuggestion? = null,
) {
    /** The selected account's currency — parsing, validity, and the symbol live off
     *  it. Falls back to SYP when no account is selected. */
    val currency: CurrencyInfo
        get() = accounts.firstOrNull { it.account.id == accountId }?.currency
            ?: CurrencyInfo.SYP

    /** Wallet currencies first, then the active library ones, deduped by code. */
    val currencyOptions: List<CurrencyInfo>
        get() {
            // distinctBy keeps the first occurrence, so a wallet currency wins over a library one
            // with the same code.
            val wallets = accounts.map { it.currency }.distinctBy { it.code }
            return (wallets + activeCurrencies).distinctBy { it.code }
        }

    /**
     * Null when the text does not parse or the amount is zero or negative; parsed with the
     * selected currency's exponent.
     */
    val amountMinor: Long?
        get() = MoneyFormatter.parseToMinor(currency.exponent, amountText)?.takeIf { it > 0 }

    /** Manually-ordered lists never reshuffle; otherwise rank by prediction order. */
    val orderedCategories: List<CategoryEntity>
        get() {
            if (manualCategoryOrder || predictions.isEmpty()) return categories
            // If a category id repeats, toMap keeps its later index.
            val rank = predictions.mapIndexed { i, p -> p.categoryId to i }.toMap()
            // Unpredicted categories rank Int.MAX_VALUE and go last; sortedBy is stable, so ties
            // keep their original order. E.g. predictions [B, A] over [A, B, C] give [B, A, C].
            return categories.sortedBy { rank[it.id] ?: Int.MAX_VALUE }
        }

    /** The category to pre-select on a fresh entry — only at high confidence. */
    val suggestedCategoryId: String?
        get() = predictions.firstOrNull { it.fromAmount && it.score >= 0.35f }?.categoryId

    companion object {
        /** How many predictions are asked for while typing. */
        const val INLINE_SUGGESTIONS = 3
    }
}
