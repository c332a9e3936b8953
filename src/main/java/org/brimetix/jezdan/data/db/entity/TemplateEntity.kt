package org.brimetix.jezdan.data.db.entity

import org.brimetix.jezdan.data.db.TxType

/**
 * Quick-log shortcut. Apart from [id], [label], [createdAt] and [modifiedAt] every field has a
 * default; [type] defaults to expense.
 *
 * [isLearned]/[declinedAt]: whether the template was learned, and when one was declined.
 */
data class TemplateEntity(
    val id: String,
    val label: String,
    val type: TxType = TxType.EXPENSE,
    val accountId: String? = null,
    val counterAccountId: String? = null,
    val amountMinor: Long? = null,
    val categoryId: String? = null,
    val partyId: String? = null,
    val note: String? = null,
    val icon: String? = null,
    val color: Int? = null,
    val sortOrder: Int = 0,
    val uses: Int = 0,
    val isLearned: Boolean = false,
    val declinedAt: Long? = null,
    val createdAt: Long,
    val modifiedAt: Long,
    val deletedAt: Long? = null,
)
