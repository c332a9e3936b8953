/*
 * Opens the transaction sheet for a new expense. It clears resetState, sets the sheet type to
 * EXPENSE, then makes the sheet visible. Both label branches perform the same three writes.
 */
package org.brimetix.jezdan.ui

import androidx.compose.runtime.MutableState

import org.brimetix.jezdan.data.db.TxType

class JezdanAppLambda22(
  private val resetState: MutableState<Any?>,
  private val `$txSheetType_delegate`: MutableState<TxType?>,
  private val `$txSheetVisible_delegate`: MutableState<Boolean>,
  private val label: Int
  ) : Function0<Unit> {
      public override operator fun invoke(): Unit {
          when (label) {
        0 -> {
          resetState.value = (null)
          `$txSheetType_delegate`.value = (TxType.EXPENSE)
          `$txSheetVisible_delegate`.value = (true)
        }
        else -> {
          resetState.value = (null)
          `$txSheetType_delegate`.value = (TxType.EXPENSE)
          `$txSheetVisible_delegate`.value = (true)
        }
          }
          return Unit
      }

  }
