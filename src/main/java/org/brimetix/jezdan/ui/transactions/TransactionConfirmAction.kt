package org.brimetix.jezdan.ui.transactions

import org.brimetix.jezdan.data.db.entity.TransactionEntity

/** Click action for a pending transaction: confirms it, or dismisses it when [confirm] is false. */
internal class TransactionConfirmAction(
  private val viewModel: TransactionsViewModel,
  private val tx: TransactionEntity,
  private val confirm: Boolean,
) : () -> Unit {
  /**
   * Only tx.id is passed on. The entity is the one captured when the row was composed.
   */
  override fun invoke() {
    if (confirm) {
      viewModel.confirm(tx.id)
    } else {
      viewModel.dismiss(tx.id)
    }
  }
}
