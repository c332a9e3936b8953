package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Backup snapshot: one list of rows per table, plus free-form [meta].
 */
@Serializable
data class BackupData(
    val currencies: List<JsonElement> = emptyList(),
    val rates: List<JsonElement> = emptyList(),
    val accounts: List<JsonElement> = emptyList(),
    val categories: List<JsonElement> = emptyList(),
    val parties: List<JsonElement> = emptyList(),
    val transactions: List<JsonElement> = emptyList(),
    val budgets: List<JsonElement> = emptyList(),
    @SerialName("budget_categories") val budgetCategories: List<JsonElement> = emptyList(),
    @SerialName("recurring_rules") val recurringRules: List<JsonElement> = emptyList(),
    val templates: List<JsonElement> = emptyList(),
    val debts: List<JsonElement> = emptyList(),
    val roscas: List<JsonElement> = emptyList(),
    @SerialName("rosca_events") val roscaEvents: List<JsonElement> = emptyList(),
    @SerialName("rosca_members") val roscaMembers: List<JsonElement> = emptyList(),
    @SerialName("rosca_member_payments") val roscaMemberPayments: List<JsonElement> = emptyList(),
    @SerialName("asset_holdings") val assetHoldings: List<JsonElement> = emptyList(),
    @SerialName("asset_prices") val assetPrices: List<JsonElement> = emptyList(),
    val remittances: List<JsonElement> = emptyList(),
    val meta: Map<String, JsonElement> = emptyMap(),
)
