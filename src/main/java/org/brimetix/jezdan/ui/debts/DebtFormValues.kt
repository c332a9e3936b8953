package org.brimetix.jezdan.ui.debts

/**
 * Parsed values of the debt form, with the principal in minor currency units.
 */
data class DebtFormValues(
    val partyName: String,
    val principalMinor: Long,
    val currencyCode: String,
    val accountId: String?,
    val dueOn: Int?,
    val note: String?,
)
