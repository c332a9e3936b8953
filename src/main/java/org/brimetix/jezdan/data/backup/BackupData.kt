package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Backup snapshot: one list of rows per table, plus free-form [meta].
 */
@Serializable
data class BackupData(
    val currencies: List<CurrencyDto> = emptyList(),
    val rates: List<RateDto> = emptyList(),
    val accounts: List<AccountDto> = emptyList(),
    val categories: List<CategoryDto> = emptyList(),
    val parties: List<PartyDto> = emptyList(),
    val transactions: List<TransactionDto> = emptyList(),
    val budgets: List<BudgetDto> = emptyList(),
    @SerialName("budget_categories") val budgetCategories: List<BudgetCategoryDto> = emptyList(),
    @SerialName("recurring_rules") val recurringRules: List<RecurringRuleDto> = emptyList(),
    val templates: List<TemplateDto> = emptyList(),
    val debts: List<DebtDto> = emptyList(),
    val roscas: List<RoscaDto> = emptyList(),
    @SerialName("rosca_events") val roscaEvents: List<RoscaEventDto> = emptyList(),
    @SerialName("rosca_members") val roscaMembers: List<RoscaMemberDto> = emptyList(),
    @SerialName("rosca_member_payments") val roscaMemberPayments: List<RoscaMemberPaymentDto> = emptyList(),
    @SerialName("asset_holdings") val assetHoldings: List<AssetHoldingDto> = emptyList(),
    @SerialName("asset_prices") val assetPrices: List<AssetPriceDto> = emptyList(),
    val remittances: List<RemittanceDto> = emptyList(),
    val meta: Map<String, String> = emptyMap(),
)
