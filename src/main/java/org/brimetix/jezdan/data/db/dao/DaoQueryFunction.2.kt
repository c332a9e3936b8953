package org.brimetix.jezdan.data.db.dao

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import org.brimetix.jezdan.data.db.DebtDirection
import org.brimetix.jezdan.data.db.DebtRole
import org.brimetix.jezdan.data.db.DebtStatus
import org.brimetix.jezdan.data.db.PartyKind
import org.brimetix.jezdan.data.db.RateTypeDb
import org.brimetix.jezdan.data.db.RecurrenceFreq
import org.brimetix.jezdan.data.db.RecurrenceMode
import org.brimetix.jezdan.data.db.RemittanceSide
import org.brimetix.jezdan.data.db.RoscaEventKind
import org.brimetix.jezdan.data.db.RoscaEventStatus
import org.brimetix.jezdan.data.db.RoscaStatus
import org.brimetix.jezdan.data.db.TxStatus
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.entity.DebtEntity
import org.brimetix.jezdan.data.db.entity.ExchangeRateEntity
import org.brimetix.jezdan.data.db.entity.PartyEntity
import org.brimetix.jezdan.data.db.entity.RecurringRuleEntity
import org.brimetix.jezdan.data.db.entity.RemittanceEntity
import org.brimetix.jezdan.data.db.entity.RoscaEntity
import org.brimetix.jezdan.data.db.entity.RoscaEventEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberPaymentEntity
import org.brimetix.jezdan.data.db.entity.TemplateEntity
import org.brimetix.jezdan.data.db.entity.TransactionEntity
import org.brimetix.jezdan.data.repo.BudgetProgress
import org.brimetix.jezdan.domain.capture.NotificationParser

/**
 * A Function1 whose classId fixes which query or mapping runs on each call. classId is its only
 * state, so a result depends only on p0 and, for queries, on the database contents. p0 must match
 * the chosen branch, or a ClassCastException is thrown: a SQLiteConnection for ids 0 to 26, a
 * MatchResult for 27, a BudgetProgress for 28, and a grid item span scope for any other id.
 *
 * The query functions of ids 0 to 26 now live in DaoQueryFunction.kt (its ids 30 to 56); this file
 * keeps the UI lambdas merged into the same class (27, 28, else) and stays out of the build.
 */
class DaoQueryFunction(private val classId: Int) : Function1<Any, Any> {

  // The second argument is accepted but not used.
  @Suppress("UNUSED_PARAMETER")
  constructor(classId: Int, owner: Any?) : this(classId)

  // Dispatches to the query or mapping selected by classId.
  override fun invoke(p0: Any): Any = when (classId) {
    // Every id from 0 to 28 maps to one function. Any other id, negative ones included, reaches
    // the else branch, and its cast fails unless p0 is a grid item span scope.
    0 -> queryDebts(p0)
    1 -> queryExchangeRatesOrdered(p0)
    2 -> queryExchangeRatesByDateDesc(p0)
    3 -> queryExchangeRates(p0)
    4 -> queryExchangeRatesActive(p0)
    5 -> queryPartiesByName(p0)
    6 -> queryParties(p0)
    7 -> queryRecurringRulesUnpaused(p0)
    8 -> queryRecurringRules(p0)
    9 -> queryRemittances(p0)
    10 -> queryRoscaEventsActive(p0)
    11 -> queryRoscaMemberPaymentsActive(p0)
    12 -> queryRoscaEventsActiveByDueOn(p0)
    13 -> queryRoscasActiveOrdered(p0)
    14 -> queryRoscaMembersActiveByTurn(p0)
    15 -> queryRoscaMemberPayments(p0)
    16 -> queryRoscas(p0)
    17 -> queryRoscaEvents(p0)
    18 -> queryRoscaMembers(p0)
    19 -> queryTemplatesActiveOrdered(p0)
    20 -> queryTemplates(p0)
    21 -> queryTemplatesTopUsed(p0)
    22 -> queryPendingTransactionCount(p0)
    23 -> queryDebtAccountRows(p0)
    24 -> queryActiveTransactionCount(p0)
    25 -> queryTransactions(p0)
    26 -> queryPendingTransactions(p0)
    27 -> queryNotificationDigits(p0)
    28 -> queryBudgetId(p0)
    else -> queryGridItemSpan(p0)
  }
  // True when the first captured group holds at least one digit and those digits parse as a Long.
  private fun queryNotificationDigits(p0: Any): Any {
    // The cast throws ClassCastException unless p0 is a MatchResult. The Boolean result is
    // returned boxed as Any.
    val it: MatchResult = p0 as MatchResult
    // groupValues[1] throws IndexOutOfBoundsException when the pattern has no first group. When
    // the group exists but took no part in the match, its value is empty, so the filtered digits
    // are empty and the result is false.
    val digits = NotificationParser.normalizeDigits(it.groupValues[1]).filter { it.isDigit() }
    // toLongOrNull returns null for a digit run beyond the Long range. Twenty nines exceed
    // 9223372036854775807, so they yield false rather than throwing. Separators are dropped by the
    // filter, so a group normalizing to "1,250" becomes "1250" and yields true.
    return digits.isNotEmpty() && digits.toLongOrNull() != null
  }

  /**
   * Maps a BudgetProgress to its budget's id. Any other p0 type throws ClassCastException at the
   * cast.
   */
  private fun queryBudgetId(p0: Any): Any {
    val it: BudgetProgress = p0 as BudgetProgress
    return it.budget.id
  }

  /**
   * Gives every item a span equal to maxLineSpan, so each item fills a whole line. With a
   * maxLineSpan of 3, each item takes span 3.
   */
  private fun queryGridItemSpan(p0: Any): Any {
    // The cast throws ClassCastException unless p0 is a LazyGridItemSpanScopeImpl. Any classId
    // outside 0 to 28 lands here.
    val scope = p0 as LazyGridSpanLayoutProvider.LazyGridItemSpanScopeImpl
    return GridItemSpan(scope.maxLineSpan)
  }
}

/**
 * The draw branch that was merged into DebtDao_Impl's statement lambda (an id outside 0 to 19):
 * draws a rect on the draw scope [_connection], its alpha taken from the State<Float> [anyArg0].
 */
internal fun debtDaoDrawRect(_connection: Any, longArg0: Long, anyArg0: Any?) {
        // In this branch anyArg0 must be a State<Float>. The cast is unchecked, so a wrong
        // type fails only when value is read.
        val drawScopeLambda = anyArg0 as androidx.compose.runtime.State<kotlin.Float>
        with(_connection as androidx.compose.ui.graphics.drawscope.DrawScope) {
            // Clamps to the valid alpha range: 1.4 draws as 1, and -0.2 draws as 0.
            val alpha = drawScopeLambda.value.coerceIn(0f, 1f)
            // The Long's bits are reinterpreted as Compose's packed ULong color value, not as
            // an ARGB Int.
            drawRect(
                color = androidx.compose.ui.graphics.Color(longArg0.toULong()),
                alpha = alpha
            )
        }
}
