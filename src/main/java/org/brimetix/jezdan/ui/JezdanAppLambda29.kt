/*
 * Shows one of two screens, chosen by classId, and passes the same two-argument callback to each;
 * only the Composer is read from the lambda arguments.
 */
package org.brimetix.jezdan.ui

import androidx.compose.runtime.ComposerImpl
import org.brimetix.jezdan.ui.transactions.TransactionListRowKt
import org.brimetix.jezdan.ui.wallets.WalletsScreenKt

// classId 0: transactions destination, otherwise the wallet detail destination.
class JezdanAppLambda29(
  private val classId: Int,
  private val callback: Function2<*, *, *>
) : Function4<Any?, Any?, Any?, Any?, Any?> {
  /**
   * Any classId other than 0 shows WalletDetailScreen, and the result is always Unit.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
    val composer = p3 as ComposerImpl
    when (this.classId) {
      0 -> {
        TransactionListRowKt.TransactionsScreen(callback, null, composer, 0)
      }
      else -> {
        WalletsScreenKt.WalletDetailScreen(callback, null, composer, 0)
      }
    }

    return Unit
  }
}
