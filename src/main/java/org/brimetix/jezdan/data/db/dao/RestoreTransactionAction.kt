/*
 * Clears the soft-delete stamp on one debt's transactions with a single UPDATE on a connection the
 * caller supplies, and closes the statement in finally even when binding or stepping throws.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.sqlite.SQLiteConnection

/**
 * Restores the transactions of debt [debtId] whose `deleted_at` equals [deletedAt], stamping
 * them with [modifiedAt].
 */
class RestoreTransactionAction(
  public val modifiedAt: Long,
  public val debtId: String,
  public val deletedAt: Long,
) : Function1<SQLiteConnection, Unit> {
  override fun invoke(p1: SQLiteConnection) {
    // Exact match on deleted_at: rows deleted at 1000 and at 2000, restored with deletedAt 1000,
    // bring back only the first.
    val result = p1.prepare("UPDATE transactions SET deleted_at = NULL, modified_at = ? WHERE debt_id = ? AND deleted_at = ?")
    try {
      var _argIndex = 1
      result.bindLong(_argIndex, modifiedAt)
      _argIndex = 2
      result.bindText(_argIndex, debtId)
      _argIndex = 3
      result.bindLong(_argIndex, deletedAt)
      result.step()
    }
    finally {
      result.close()
    }
  }
}
