package org.brimetix.jezdan.data.db.dao

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.tracing.Trace.getColumnIndexOrThrow
import kotlin.time.Duration.Companion.debtRoleFrom
import kotlin.time.Duration.Companion.txStatusFrom
import kotlin.time.Duration.Companion.txTypeFrom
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

  /**
   * Reads every recurring rule, including soft-deleted ones, since deleted_at is not filtered.
   * Without ORDER BY, SQLite gives no guaranteed row order. An empty table yields an empty list,
   * never null.
   */
  private fun queryRecurringRules(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    val _sql: String = "SELECT * FROM recurring_rules"
    // prepare runs outside the try block, so if it throws there is no statement to close. Once it
    // returns, the finally block closes the statement on every path, including exceptions thrown
    // while decoding a row.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Column positions are looked up by name once, before stepping, not per row. A column
      // missing from the SELECT * result throws here, before any row is read. A renamed table
      // column therefore fails at this point rather than midway through the list.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
      val _columnIndexOfCounterAccountId: Int = getColumnIndexOrThrow(_stmt, "counter_account_id")
      val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
      val _columnIndexOfCounterAmountMinor: Int = getColumnIndexOrThrow(_stmt,
          "counter_amount_minor")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfFreq: Int = getColumnIndexOrThrow(_stmt, "freq")
      val _columnIndexOfInterval: Int = getColumnIndexOrThrow(_stmt, "interval")
      val _columnIndexOfByMonthDay: Int = getColumnIndexOrThrow(_stmt, "by_month_day")
      val _columnIndexOfByWeekDays: Int = getColumnIndexOrThrow(_stmt, "by_week_days")
      val _columnIndexOfStartOn: Int = getColumnIndexOrThrow(_stmt, "start_on")
      val _columnIndexOfEndOn: Int = getColumnIndexOrThrow(_stmt, "end_on")
      val _columnIndexOfMaxCount: Int = getColumnIndexOrThrow(_stmt, "max_count")
      val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
      val _columnIndexOfNextDueOn: Int = getColumnIndexOrThrow(_stmt, "next_due_on")
      val _columnIndexOfLastRunOn: Int = getColumnIndexOrThrow(_stmt, "last_run_on")
      val _columnIndexOfGeneratedCount: Int = getColumnIndexOrThrow(_stmt, "generated_count")
      val _columnIndexOfIsPaused: Int = getColumnIndexOrThrow(_stmt, "is_paused")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RecurringRuleEntity> = mutableListOf()
      // Each step advances to the next row and returns false after the last one. An empty result
      // skips the loop and returns the empty list.
      while (_stmt.step()) {
        val _item: RecurringRuleEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpType: TxType
        _tmpType = txTypeFrom(_stmt.getText(_columnIndexOfType))
        val _tmpAccountId: String
        _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
        // Nullable columns are checked with isNull before reading, so SQL NULL maps to Kotlin null
        // rather than being read as text or a number.
        val _tmpCounterAccountId: String?
        if (_stmt.isNull(_columnIndexOfCounterAccountId)) {
          _tmpCounterAccountId = null
        } else {
          _tmpCounterAccountId = _stmt.getText(_columnIndexOfCounterAccountId)
        }
        val _tmpAmountMinor: Long
        _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
        val _tmpCounterAmountMinor: Long?
        if (_stmt.isNull(_columnIndexOfCounterAmountMinor)) {
          _tmpCounterAmountMinor = null
        } else {
          _tmpCounterAmountMinor = _stmt.getLong(_columnIndexOfCounterAmountMinor)
        }
        val _tmpCategoryId: String?
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
        }
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpFreq: RecurrenceFreq
        _tmpFreq = RecurrenceFreq.valueOf(_stmt.getText(_columnIndexOfFreq))
        val _tmpInterval: Int
        // getLong(...).toInt() keeps only the low 32 bits, with no error. A stored 3000000000
        // comes back as -1294967296. Every Int field in this class is read this way, so each one
        // shares this narrowing.
        _tmpInterval = _stmt.getLong(_columnIndexOfInterval).toInt()
        val _tmpByMonthDay: Int?
        if (_stmt.isNull(_columnIndexOfByMonthDay)) {
          _tmpByMonthDay = null
        } else {
          _tmpByMonthDay = _stmt.getLong(_columnIndexOfByMonthDay).toInt()
        }
        val _tmpByWeekDays: Int
        // by_week_days is read with no isNull check, unlike by_month_day just above, so every rule
        // row is expected to hold a value here.
        _tmpByWeekDays = _stmt.getLong(_columnIndexOfByWeekDays).toInt()
        val _tmpStartOn: Int
        _tmpStartOn = _stmt.getLong(_columnIndexOfStartOn).toInt()
        val _tmpEndOn: Int?
        if (_stmt.isNull(_columnIndexOfEndOn)) {
          _tmpEndOn = null
        } else {
          _tmpEndOn = _stmt.getLong(_columnIndexOfEndOn).toInt()
        }
        val _tmpMaxCount: Int?
        if (_stmt.isNull(_columnIndexOfMaxCount)) {
          _tmpMaxCount = null
        } else {
          _tmpMaxCount = _stmt.getLong(_columnIndexOfMaxCount).toInt()
        }
        val _tmpMode: RecurrenceMode
        _tmpMode = RecurrenceMode.valueOf(_stmt.getText(_columnIndexOfMode))
        val _tmpNextDueOn: Int?
        if (_stmt.isNull(_columnIndexOfNextDueOn)) {
          _tmpNextDueOn = null
        } else {
          _tmpNextDueOn = _stmt.getLong(_columnIndexOfNextDueOn).toInt()
        }
        val _tmpLastRunOn: Int?
        if (_stmt.isNull(_columnIndexOfLastRunOn)) {
          _tmpLastRunOn = null
        } else {
          _tmpLastRunOn = _stmt.getLong(_columnIndexOfLastRunOn).toInt()
        }
        val _tmpGeneratedCount: Int
        _tmpGeneratedCount = _stmt.getLong(_columnIndexOfGeneratedCount).toInt()
        val _tmpIsPaused: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsPaused).toInt()
        // Any nonzero is_paused counts as paused, so 1, 2 and -1 all read as true and only 0 reads
        // as false.
        _tmpIsPaused = _tmp != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        // Arguments are positional, so their order must follow RecurringRuleEntity's parameter
        // order. Neighbours of the same type, such as createdAt and modifiedAt (both Long) or
        // startOn and generatedCount (both Int), would still compile if swapped and be silently
        // misassigned.
        _item =
            RecurringRuleEntity(_tmpId,_tmpName,_tmpType,_tmpAccountId,_tmpCounterAccountId,_tmpAmountMinor,_tmpCounterAmountMinor,_tmpCategoryId,_tmpPartyId,_tmpNote,_tmpFreq,_tmpInterval,_tmpByMonthDay,_tmpByWeekDays,_tmpStartOn,_tmpEndOn,_tmpMaxCount,_tmpMode,_tmpNextDueOn,_tmpLastRunOn,_tmpGeneratedCount,_tmpIsPaused,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads every remittance, soft-deleted ones included, in no guaranteed order.
   */
  private fun queryRemittances(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    val _sql: String = "SELECT * FROM remittances"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTransactionId: Int = getColumnIndexOrThrow(_stmt, "transaction_id")
      val _columnIndexOfSide: Int = getColumnIndexOrThrow(_stmt, "side")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfGrossMinor: Int = getColumnIndexOrThrow(_stmt, "gross_minor")
      val _columnIndexOfGrossCurrency: Int = getColumnIndexOrThrow(_stmt, "gross_currency")
      val _columnIndexOfFeeMinor: Int = getColumnIndexOrThrow(_stmt, "fee_minor")
      val _columnIndexOfNetMinor: Int = getColumnIndexOrThrow(_stmt, "net_minor")
      val _columnIndexOfNetCurrency: Int = getColumnIndexOrThrow(_stmt, "net_currency")
      val _columnIndexOfRateMicro: Int = getColumnIndexOrThrow(_stmt, "rate_micro")
      val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RemittanceEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RemittanceEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpTransactionId: String
        _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
        val _tmpSide: RemittanceSide
        // side must hold the exact name of a RemittanceSide constant. Any other text throws and
        // abandons the whole list.
        _tmpSide = RemittanceSide.valueOf(_stmt.getText(_columnIndexOfSide))
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        // Gross, fee and net amounts stay Long and are never narrowed to Int, unlike the
        // day-valued columns elsewhere in this class.
        val _tmpGrossMinor: Long
        _tmpGrossMinor = _stmt.getLong(_columnIndexOfGrossMinor)
        val _tmpGrossCurrency: String
        _tmpGrossCurrency = _stmt.getText(_columnIndexOfGrossCurrency)
        val _tmpFeeMinor: Long
        _tmpFeeMinor = _stmt.getLong(_columnIndexOfFeeMinor)
        val _tmpNetMinor: Long
        _tmpNetMinor = _stmt.getLong(_columnIndexOfNetMinor)
        val _tmpNetCurrency: String
        _tmpNetCurrency = _stmt.getText(_columnIndexOfNetCurrency)
        val _tmpRateMicro: Long?
        if (_stmt.isNull(_columnIndexOfRateMicro)) {
          _tmpRateMicro = null
        } else {
          _tmpRateMicro = _stmt.getLong(_columnIndexOfRateMicro)
        }
        val _tmpChannel: String?
        if (_stmt.isNull(_columnIndexOfChannel)) {
          _tmpChannel = null
        } else {
          _tmpChannel = _stmt.getText(_columnIndexOfChannel)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        // Arguments are passed by position, so createdAt and modifiedAt, both Long, would silently
        // trade places if swapped here or in the entity.
        _item =
            RemittanceEntity(_tmpId,_tmpTransactionId,_tmpSide,_tmpPartyId,_tmpGrossMinor,_tmpGrossCurrency,_tmpFeeMinor,_tmpNetMinor,_tmpNetCurrency,_tmpRateMicro,_tmpChannel,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns only non-deleted payments, so deletedAt is always null in the results. No row order is
   * guaranteed.
   */
  private fun queryRoscaMemberPaymentsActive(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    val _sql: String = "SELECT * FROM rosca_member_payments WHERE deleted_at IS NULL"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRoscaId: Int = getColumnIndexOrThrow(_stmt, "rosca_id")
      val _columnIndexOfMemberId: Int = getColumnIndexOrThrow(_stmt, "member_id")
      val _columnIndexOfCycleNo: Int = getColumnIndexOrThrow(_stmt, "cycle_no")
      val _columnIndexOfPaidMinor: Int = getColumnIndexOrThrow(_stmt, "paid_minor")
      val _columnIndexOfPaidOn: Int = getColumnIndexOrThrow(_stmt, "paid_on")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RoscaMemberPaymentEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RoscaMemberPaymentEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpRoscaId: String
        _tmpRoscaId = _stmt.getText(_columnIndexOfRoscaId)
        val _tmpMemberId: String
        _tmpMemberId = _stmt.getText(_columnIndexOfMemberId)
        val _tmpCycleNo: Int
        _tmpCycleNo = _stmt.getLong(_columnIndexOfCycleNo).toInt()
        val _tmpPaidMinor: Long
        _tmpPaidMinor = _stmt.getLong(_columnIndexOfPaidMinor)
        // paid_on may be NULL and then stays null, unlike cycle_no and paid_minor, which are read
        // without a null check.
        val _tmpPaidOn: Int?
        if (_stmt.isNull(_columnIndexOfPaidOn)) {
          _tmpPaidOn = null
        } else {
          _tmpPaidOn = _stmt.getLong(_columnIndexOfPaidOn).toInt()
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            RoscaMemberPaymentEntity(_tmpId,_tmpRoscaId,_tmpMemberId,_tmpCycleNo,_tmpPaidMinor,_tmpPaidOn,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns only non-deleted rosca events, in no guaranteed order. deletedAt is always null in the
   * results.
   */
  private fun queryRoscaEventsActive(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    val _sql: String = "SELECT * FROM rosca_events WHERE deleted_at IS NULL"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRoscaId: Int = getColumnIndexOrThrow(_stmt, "rosca_id")
      val _columnIndexOfCycleNo: Int = getColumnIndexOrThrow(_stmt, "cycle_no")
      val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
      val _columnIndexOfDueOn: Int = getColumnIndexOrThrow(_stmt, "due_on")
      val _columnIndexOfExpectedMinor: Int = getColumnIndexOrThrow(_stmt, "expected_minor")
      val _columnIndexOfTransactionId: Int = getColumnIndexOrThrow(_stmt, "transaction_id")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RoscaEventEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RoscaEventEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpRoscaId: String
        _tmpRoscaId = _stmt.getText(_columnIndexOfRoscaId)
        val _tmpCycleNo: Int
        _tmpCycleNo = _stmt.getLong(_columnIndexOfCycleNo).toInt()
        val _tmpKind: RoscaEventKind
        // valueOf matches the stored text against enum constant names exactly and
        // case-sensitively. An unknown value throws IllegalArgumentException, which abandons the
        // whole list for every row. The finally block still closes the statement.
        _tmpKind = RoscaEventKind.valueOf(_stmt.getText(_columnIndexOfKind))
        val _tmpDueOn: Int
        _tmpDueOn = _stmt.getLong(_columnIndexOfDueOn).toInt()
        val _tmpExpectedMinor: Long
        _tmpExpectedMinor = _stmt.getLong(_columnIndexOfExpectedMinor)
        // transaction_id may be NULL, in which case the event carries no transaction id.
        val _tmpTransactionId: String?
        if (_stmt.isNull(_columnIndexOfTransactionId)) {
          _tmpTransactionId = null
        } else {
          _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
        }
        val _tmpStatus: RoscaEventStatus
        _tmpStatus = RoscaEventStatus.valueOf(_stmt.getText(_columnIndexOfStatus))
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            RoscaEventEntity(_tmpId,_tmpRoscaId,_tmpCycleNo,_tmpKind,_tmpDueOn,_tmpExpectedMinor,_tmpTransactionId,_tmpStatus,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun queryRoscaEventsActiveByDueOn(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // Events are ordered by due_on ascending across all roscas. Events sharing a due_on have no
    // defined order among themselves.
    val _sql: String = "SELECT * FROM rosca_events WHERE deleted_at IS NULL ORDER BY due_on"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRoscaId: Int = getColumnIndexOrThrow(_stmt, "rosca_id")
      val _columnIndexOfCycleNo: Int = getColumnIndexOrThrow(_stmt, "cycle_no")
      val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
      val _columnIndexOfDueOn: Int = getColumnIndexOrThrow(_stmt, "due_on")
      val _columnIndexOfExpectedMinor: Int = getColumnIndexOrThrow(_stmt, "expected_minor")
      val _columnIndexOfTransactionId: Int = getColumnIndexOrThrow(_stmt, "transaction_id")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RoscaEventEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RoscaEventEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpRoscaId: String
        _tmpRoscaId = _stmt.getText(_columnIndexOfRoscaId)
        val _tmpCycleNo: Int
        _tmpCycleNo = _stmt.getLong(_columnIndexOfCycleNo).toInt()
        val _tmpKind: RoscaEventKind
        _tmpKind = RoscaEventKind.valueOf(_stmt.getText(_columnIndexOfKind))
        val _tmpDueOn: Int
        _tmpDueOn = _stmt.getLong(_columnIndexOfDueOn).toInt()
        val _tmpExpectedMinor: Long
        _tmpExpectedMinor = _stmt.getLong(_columnIndexOfExpectedMinor)
        val _tmpTransactionId: String?
        if (_stmt.isNull(_columnIndexOfTransactionId)) {
          _tmpTransactionId = null
        } else {
          _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
        }
        val _tmpStatus: RoscaEventStatus
        _tmpStatus = RoscaEventStatus.valueOf(_stmt.getText(_columnIndexOfStatus))
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            RoscaEventEntity(_tmpId,_tmpRoscaId,_tmpCycleNo,_tmpKind,_tmpDueOn,_tmpExpectedMinor,_tmpTransactionId,_tmpStatus,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns only non-deleted roscas, so deletedAt is always null in the results.
   */
  private fun queryRoscasActiveOrdered(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // Status is sorted as stored text, so statuses follow alphabetical order of their names, not
    // enum declaration order. Within one status the latest start_on comes first. Rows with equal
    // status and start_on have no defined order.
    val _sql: String = "SELECT * FROM roscas WHERE deleted_at IS NULL ORDER BY status, start_on DESC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currency_code")
      val _columnIndexOfContributionMinor: Int = getColumnIndexOrThrow(_stmt, "contribution_minor")
      val _columnIndexOfMemberCount: Int = getColumnIndexOrThrow(_stmt, "member_count")
      val _columnIndexOfMyTurnNo: Int = getColumnIndexOrThrow(_stmt, "my_turn_no")
      val _columnIndexOfPeriodMonths: Int = getColumnIndexOrThrow(_stmt, "period_months")
      val _columnIndexOfStartOn: Int = getColumnIndexOrThrow(_stmt, "start_on")
      val _columnIndexOfIAmOrganizer: Int = getColumnIndexOrThrow(_stmt, "i_am_organizer")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RoscaEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RoscaEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpCurrencyCode: String
        _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
        val _tmpContributionMinor: Long
        _tmpContributionMinor = _stmt.getLong(_columnIndexOfContributionMinor)
        val _tmpMemberCount: Int
        _tmpMemberCount = _stmt.getLong(_columnIndexOfMemberCount).toInt()
        // my_turn_no may be NULL and is then kept as null rather than 0.
        val _tmpMyTurnNo: Int?
        if (_stmt.isNull(_columnIndexOfMyTurnNo)) {
          _tmpMyTurnNo = null
        } else {
          _tmpMyTurnNo = _stmt.getLong(_columnIndexOfMyTurnNo).toInt()
        }
        val _tmpPeriodMonths: Int
        _tmpPeriodMonths = _stmt.getLong(_columnIndexOfPeriodMonths).toInt()
        val _tmpStartOn: Int
        _tmpStartOn = _stmt.getLong(_columnIndexOfStartOn).toInt()
        val _tmpIAmOrganizer: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIAmOrganizer).toInt()
        // Any nonzero i_am_organizer reads as true.
        _tmpIAmOrganizer = _tmp != 0
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpStatus: RoscaStatus
        _tmpStatus = RoscaStatus.valueOf(_stmt.getText(_columnIndexOfStatus))
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            RoscaEntity(_tmpId,_tmpName,_tmpCurrencyCode,_tmpContributionMinor,_tmpMemberCount,_tmpMyTurnNo,_tmpPeriodMonths,_tmpStartOn,_tmpIAmOrganizer,_tmpNote,_tmpStatus,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns only non-deleted members, so deletedAt is always null in the results.
   */
  private fun queryRoscaMembersActiveByTurn(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // turn_no ordering spans every rosca at once, so members of different roscas interleave by
    // turn number. Rows sharing a turn_no have no defined order. A single rosca's sequence needs
    // grouping by rosca_id after this list is built.
    val _sql: String = "SELECT * FROM rosca_members WHERE deleted_at IS NULL ORDER BY turn_no"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRoscaId: Int = getColumnIndexOrThrow(_stmt, "rosca_id")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
      val _columnIndexOfTurnNo: Int = getColumnIndexOrThrow(_stmt, "turn_no")
      val _columnIndexOfIsMe: Int = getColumnIndexOrThrow(_stmt, "is_me")
      val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RoscaMemberEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RoscaMemberEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpRoscaId: String
        _tmpRoscaId = _stmt.getText(_columnIndexOfRoscaId)
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        val _tmpDisplayName: String
        _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
        val _tmpTurnNo: Int
        _tmpTurnNo = _stmt.getLong(_columnIndexOfTurnNo).toInt()
        val _tmpIsMe: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsMe).toInt()
        // Any nonzero is_me reads as true.
        _tmpIsMe = _tmp != 0
        val _tmpPhone: String?
        if (_stmt.isNull(_columnIndexOfPhone)) {
          _tmpPhone = null
        } else {
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
        }
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            RoscaMemberEntity(_tmpId,_tmpRoscaId,_tmpPartyId,_tmpDisplayName,_tmpTurnNo,_tmpIsMe,_tmpPhone,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads every payment, soft-deleted ones included, in no guaranteed order.
   */
  private fun queryRoscaMemberPayments(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    val _sql: String = "SELECT * FROM rosca_member_payments"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRoscaId: Int = getColumnIndexOrThrow(_stmt, "rosca_id")
      val _columnIndexOfMemberId: Int = getColumnIndexOrThrow(_stmt, "member_id")
      val _columnIndexOfCycleNo: Int = getColumnIndexOrThrow(_stmt, "cycle_no")
      val _columnIndexOfPaidMinor: Int = getColumnIndexOrThrow(_stmt, "paid_minor")
      val _columnIndexOfPaidOn: Int = getColumnIndexOrThrow(_stmt, "paid_on")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RoscaMemberPaymentEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RoscaMemberPaymentEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpRoscaId: String
        _tmpRoscaId = _stmt.getText(_columnIndexOfRoscaId)
        val _tmpMemberId: String
        _tmpMemberId = _stmt.getText(_columnIndexOfMemberId)
        val _tmpCycleNo: Int
        _tmpCycleNo = _stmt.getLong(_columnIndexOfCycleNo).toInt()
        val _tmpPaidMinor: Long
        _tmpPaidMinor = _stmt.getLong(_columnIndexOfPaidMinor)
        val _tmpPaidOn: Int?
        if (_stmt.isNull(_columnIndexOfPaidOn)) {
          _tmpPaidOn = null
        } else {
          _tmpPaidOn = _stmt.getLong(_columnIndexOfPaidOn).toInt()
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            RoscaMemberPaymentEntity(_tmpId,_tmpRoscaId,_tmpMemberId,_tmpCycleNo,_tmpPaidMinor,_tmpPaidOn,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads every rosca event, soft-deleted ones included, in no guaranteed order.
   */
  private fun queryRoscaEvents(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    val _sql: String = "SELECT * FROM rosca_events"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRoscaId: Int = getColumnIndexOrThrow(_stmt, "rosca_id")
      val _columnIndexOfCycleNo: Int = getColumnIndexOrThrow(_stmt, "cycle_no")
      val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
      val _columnIndexOfDueOn: Int = getColumnIndexOrThrow(_stmt, "due_on")
      val _columnIndexOfExpectedMinor: Int = getColumnIndexOrThrow(_stmt, "expected_minor")
      val _columnIndexOfTransactionId: Int = getColumnIndexOrThrow(_stmt, "transaction_id")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RoscaEventEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RoscaEventEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpRoscaId: String
        _tmpRoscaId = _stmt.getText(_columnIndexOfRoscaId)
        val _tmpCycleNo: Int
        _tmpCycleNo = _stmt.getLong(_columnIndexOfCycleNo).toInt()
        val _tmpKind: RoscaEventKind
        _tmpKind = RoscaEventKind.valueOf(_stmt.getText(_columnIndexOfKind))
        val _tmpDueOn: Int
        _tmpDueOn = _stmt.getLong(_columnIndexOfDueOn).toInt()
        val _tmpExpectedMinor: Long
        _tmpExpectedMinor = _stmt.getLong(_columnIndexOfExpectedMinor)
        val _tmpTransactionId: String?
        if (_stmt.isNull(_columnIndexOfTransactionId)) {
          _tmpTransactionId = null
        } else {
          _tmpTransactionId = _stmt.getText(_columnIndexOfTransactionId)
        }
        val _tmpStatus: RoscaEventStatus
        _tmpStatus = RoscaEventStatus.valueOf(_stmt.getText(_columnIndexOfStatus))
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            RoscaEventEntity(_tmpId,_tmpRoscaId,_tmpCycleNo,_tmpKind,_tmpDueOn,_tmpExpectedMinor,_tmpTransactionId,_tmpStatus,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads every rosca member, soft-deleted ones included, in no guaranteed order.
   */
  private fun queryRoscaMembers(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    val _sql: String = "SELECT * FROM rosca_members"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRoscaId: Int = getColumnIndexOrThrow(_stmt, "rosca_id")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "display_name")
      val _columnIndexOfTurnNo: Int = getColumnIndexOrThrow(_stmt, "turn_no")
      val _columnIndexOfIsMe: Int = getColumnIndexOrThrow(_stmt, "is_me")
      val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RoscaMemberEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RoscaMemberEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpRoscaId: String
        _tmpRoscaId = _stmt.getText(_columnIndexOfRoscaId)
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        val _tmpDisplayName: String
        _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
        val _tmpTurnNo: Int
        _tmpTurnNo = _stmt.getLong(_columnIndexOfTurnNo).toInt()
        val _tmpIsMe: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsMe).toInt()
        _tmpIsMe = _tmp != 0
        val _tmpPhone: String?
        if (_stmt.isNull(_columnIndexOfPhone)) {
          _tmpPhone = null
        } else {
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
        }
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            RoscaMemberEntity(_tmpId,_tmpRoscaId,_tmpPartyId,_tmpDisplayName,_tmpTurnNo,_tmpIsMe,_tmpPhone,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads every rosca, soft-deleted ones included, in no guaranteed order.
   */
  private fun queryRoscas(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    val _sql: String = "SELECT * FROM roscas"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currency_code")
      val _columnIndexOfContributionMinor: Int = getColumnIndexOrThrow(_stmt, "contribution_minor")
      val _columnIndexOfMemberCount: Int = getColumnIndexOrThrow(_stmt, "member_count")
      val _columnIndexOfMyTurnNo: Int = getColumnIndexOrThrow(_stmt, "my_turn_no")
      val _columnIndexOfPeriodMonths: Int = getColumnIndexOrThrow(_stmt, "period_months")
      val _columnIndexOfStartOn: Int = getColumnIndexOrThrow(_stmt, "start_on")
      val _columnIndexOfIAmOrganizer: Int = getColumnIndexOrThrow(_stmt, "i_am_organizer")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RoscaEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RoscaEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpCurrencyCode: String
        _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
        val _tmpContributionMinor: Long
        _tmpContributionMinor = _stmt.getLong(_columnIndexOfContributionMinor)
        val _tmpMemberCount: Int
        _tmpMemberCount = _stmt.getLong(_columnIndexOfMemberCount).toInt()
        val _tmpMyTurnNo: Int?
        if (_stmt.isNull(_columnIndexOfMyTurnNo)) {
          _tmpMyTurnNo = null
        } else {
          _tmpMyTurnNo = _stmt.getLong(_columnIndexOfMyTurnNo).toInt()
        }
        val _tmpPeriodMonths: Int
        _tmpPeriodMonths = _stmt.getLong(_columnIndexOfPeriodMonths).toInt()
        val _tmpStartOn: Int
        _tmpStartOn = _stmt.getLong(_columnIndexOfStartOn).toInt()
        val _tmpIAmOrganizer: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIAmOrganizer).toInt()
        _tmpIAmOrganizer = _tmp != 0
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpStatus: RoscaStatus
        _tmpStatus = RoscaStatus.valueOf(_stmt.getText(_columnIndexOfStatus))
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            RoscaEntity(_tmpId,_tmpName,_tmpCurrencyCode,_tmpContributionMinor,_tmpMemberCount,_tmpMyTurnNo,_tmpPeriodMonths,_tmpStartOn,_tmpIAmOrganizer,_tmpNote,_tmpStatus,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns only non-deleted templates, so deletedAt is always null in the results.
   */
  private fun queryTemplatesActiveOrdered(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // sort_order ascending decides first. Among equal sort_order values, more-used templates come
    // first, and label settles any remaining ties.
    val _sql: String = "SELECT * FROM templates WHERE deleted_at IS NULL ORDER BY sort_order, uses DESC, label"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
      val _columnIndexOfCounterAccountId: Int = getColumnIndexOrThrow(_stmt, "counter_account_id")
      val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
      val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sort_order")
      val _columnIndexOfUses: Int = getColumnIndexOrThrow(_stmt, "uses")
      val _columnIndexOfIsLearned: Int = getColumnIndexOrThrow(_stmt, "is_learned")
      val _columnIndexOfDeclinedAt: Int = getColumnIndexOrThrow(_stmt, "declined_at")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<TemplateEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemplateEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpLabel: String
        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        val _tmpType: TxType
        _tmpType = txTypeFrom(_stmt.getText(_columnIndexOfType))
        // Unlike transactions and recurring rules, a template may have no account_id, so it is
        // checked for NULL.
        val _tmpAccountId: String?
        if (_stmt.isNull(_columnIndexOfAccountId)) {
          _tmpAccountId = null
        } else {
          _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
        }
        val _tmpCounterAccountId: String?
        if (_stmt.isNull(_columnIndexOfCounterAccountId)) {
          _tmpCounterAccountId = null
        } else {
          _tmpCounterAccountId = _stmt.getText(_columnIndexOfCounterAccountId)
        }
        // A template may lack an amount. NULL stays null here rather than becoming 0.
        val _tmpAmountMinor: Long?
        if (_stmt.isNull(_columnIndexOfAmountMinor)) {
          _tmpAmountMinor = null
        } else {
          _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
        }
        val _tmpCategoryId: String?
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
        }
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpIcon: String?
        if (_stmt.isNull(_columnIndexOfIcon)) {
          _tmpIcon = null
        } else {
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
        }
        val _tmpColor: Int?
        if (_stmt.isNull(_columnIndexOfColor)) {
          _tmpColor = null
        } else {
          // color goes through toInt, so a stored value above Int.MAX_VALUE, such as 4294901760,
          // comes back as -65536.
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
        }
        val _tmpSortOrder: Int
        _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
        val _tmpUses: Int
        _tmpUses = _stmt.getLong(_columnIndexOfUses).toInt()
        val _tmpIsLearned: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsLearned).toInt()
        // Any nonzero is_learned reads as true.
        _tmpIsLearned = _tmp != 0
        val _tmpDeclinedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeclinedAt)) {
          _tmpDeclinedAt = null
        } else {
          _tmpDeclinedAt = _stmt.getLong(_columnIndexOfDeclinedAt)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            TemplateEntity(_tmpId,_tmpLabel,_tmpType,_tmpAccountId,_tmpCounterAccountId,_tmpAmountMinor,_tmpCategoryId,_tmpPartyId,_tmpNote,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpUses,_tmpIsLearned,_tmpDeclinedAt,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads every template, soft-deleted ones included, in no guaranteed order.
   */
  private fun queryTemplates(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    val _sql: String = "SELECT * FROM templates"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
      val _columnIndexOfCounterAccountId: Int = getColumnIndexOrThrow(_stmt, "counter_account_id")
      val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
      val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sort_order")
      val _columnIndexOfUses: Int = getColumnIndexOrThrow(_stmt, "uses")
      val _columnIndexOfIsLearned: Int = getColumnIndexOrThrow(_stmt, "is_learned")
      val _columnIndexOfDeclinedAt: Int = getColumnIndexOrThrow(_stmt, "declined_at")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<TemplateEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemplateEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpLabel: String
        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        val _tmpType: TxType
        _tmpType = txTypeFrom(_stmt.getText(_columnIndexOfType))
        val _tmpAccountId: String?
        if (_stmt.isNull(_columnIndexOfAccountId)) {
          _tmpAccountId = null
        } else {
          _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
        }
        val _tmpCounterAccountId: String?
        if (_stmt.isNull(_columnIndexOfCounterAccountId)) {
          _tmpCounterAccountId = null
        } else {
          _tmpCounterAccountId = _stmt.getText(_columnIndexOfCounterAccountId)
        }
        val _tmpAmountMinor: Long?
        if (_stmt.isNull(_columnIndexOfAmountMinor)) {
          _tmpAmountMinor = null
        } else {
          _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
        }
        val _tmpCategoryId: String?
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
        }
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpIcon: String?
        if (_stmt.isNull(_columnIndexOfIcon)) {
          _tmpIcon = null
        } else {
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
        }
        val _tmpColor: Int?
        if (_stmt.isNull(_columnIndexOfColor)) {
          _tmpColor = null
        } else {
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
        }
        val _tmpSortOrder: Int
        _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
        val _tmpUses: Int
        _tmpUses = _stmt.getLong(_columnIndexOfUses).toInt()
        val _tmpIsLearned: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsLearned).toInt()
        _tmpIsLearned = _tmp != 0
        val _tmpDeclinedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeclinedAt)) {
          _tmpDeclinedAt = null
        } else {
          _tmpDeclinedAt = _stmt.getLong(_columnIndexOfDeclinedAt)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            TemplateEntity(_tmpId,_tmpLabel,_tmpType,_tmpAccountId,_tmpCounterAccountId,_tmpAmountMinor,_tmpCategoryId,_tmpPartyId,_tmpNote,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpUses,_tmpIsLearned,_tmpDeclinedAt,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns up to eight non-deleted templates with the highest uses first.
   */
  private fun queryTemplatesTopUsed(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // Only uses orders these rows, so templates with equal uses have no defined order among
    // themselves. Which of them fall inside the limit of eight can change from one call to the
    // next.
    val _sql: String = "SELECT * FROM templates WHERE deleted_at IS NULL ORDER BY uses DESC LIMIT ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The single LIMIT placeholder sits at index 1, because SQLite parameters are 1-based. It is
      // bound to 8, so at most eight templates come back. Fewer come back, or none, when fewer
      // non-deleted templates exist.
      _stmt.bindLong(_argIndex, 8L)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
      val _columnIndexOfCounterAccountId: Int = getColumnIndexOrThrow(_stmt, "counter_account_id")
      val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
      val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sort_order")
      val _columnIndexOfUses: Int = getColumnIndexOrThrow(_stmt, "uses")
      val _columnIndexOfIsLearned: Int = getColumnIndexOrThrow(_stmt, "is_learned")
      val _columnIndexOfDeclinedAt: Int = getColumnIndexOrThrow(_stmt, "declined_at")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<TemplateEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: TemplateEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpLabel: String
        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
        val _tmpType: TxType
        _tmpType = txTypeFrom(_stmt.getText(_columnIndexOfType))
        val _tmpAccountId: String?
        if (_stmt.isNull(_columnIndexOfAccountId)) {
          _tmpAccountId = null
        } else {
          _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
        }
        val _tmpCounterAccountId: String?
        if (_stmt.isNull(_columnIndexOfCounterAccountId)) {
          _tmpCounterAccountId = null
        } else {
          _tmpCounterAccountId = _stmt.getText(_columnIndexOfCounterAccountId)
        }
        val _tmpAmountMinor: Long?
        if (_stmt.isNull(_columnIndexOfAmountMinor)) {
          _tmpAmountMinor = null
        } else {
          _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
        }
        val _tmpCategoryId: String?
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
        }
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpIcon: String?
        if (_stmt.isNull(_columnIndexOfIcon)) {
          _tmpIcon = null
        } else {
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
        }
        val _tmpColor: Int?
        if (_stmt.isNull(_columnIndexOfColor)) {
          _tmpColor = null
        } else {
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
        }
        val _tmpSortOrder: Int
        _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
        val _tmpUses: Int
        _tmpUses = _stmt.getLong(_columnIndexOfUses).toInt()
        val _tmpIsLearned: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsLearned).toInt()
        _tmpIsLearned = _tmp != 0
        val _tmpDeclinedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeclinedAt)) {
          _tmpDeclinedAt = null
        } else {
          _tmpDeclinedAt = _stmt.getLong(_columnIndexOfDeclinedAt)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            TemplateEntity(_tmpId,_tmpLabel,_tmpType,_tmpAccountId,_tmpCounterAccountId,_tmpAmountMinor,_tmpCategoryId,_tmpPartyId,_tmpNote,_tmpIcon,_tmpColor,_tmpSortOrder,_tmpUses,_tmpIsLearned,_tmpDeclinedAt,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns one DebtAccountRow per non-deleted DISBURSE transaction that has a debt_id.
   */
  private fun queryDebtAccountRows(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // This yields one row per matching transaction, not one per debt. A debt with two non-deleted
    // DISBURSE transactions appears twice with the same debt_id. The role is compared with the
    // literal text 'DISBURSE', so it must equal the stored debt_role text exactly, case included.
    val _sql: String = "\n        SELECT debt_id AS debt_id, account_id AS account_id FROM transactions\n         WHERE debt_role = 'DISBURSE' AND debt_id IS NOT NULL AND deleted_at IS NULL\n        "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: MutableList<DebtAccountRow> = mutableListOf()
      while (_stmt.step()) {
        val _item: DebtAccountRow
        val _tmpDebtId: String
        // Columns are read by position, not by name. Index 0 must stay debt_id and index 1 must
        // stay account_id in the SELECT list. Both are text, so swapping them in the SQL would
        // still compile and run, and each field would silently get the other's value.
        _tmpDebtId = _stmt.getText(0)
        val _tmpAccountId: String
        // account_id is read with no isNull check, so every matching transaction is expected to
        // carry one.
        _tmpAccountId = _stmt.getText(1)
        _item = DebtAccountRow(_tmpDebtId,_tmpAccountId)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private fun queryActiveTransactionCount(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // Soft-deleted transactions are excluded. Every status is counted, pending included.
    val _sql: String = "SELECT COUNT(*) FROM transactions WHERE deleted_at IS NULL"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int
      // COUNT(*) always produces exactly one row, even over an empty table, so the 0 branch is
      // only a fallback for step reporting no row. The count is narrowed to Int like every other
      // Int column here.
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads every transaction, soft-deleted and pending ones included, in no guaranteed order.
   */
  private fun queryTransactions(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    val _sql: String = "SELECT * FROM transactions"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
      val _columnIndexOfCounterAccountId: Int = getColumnIndexOrThrow(_stmt, "counter_account_id")
      val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
      val _columnIndexOfCounterAmountMinor: Int = getColumnIndexOrThrow(_stmt,
          "counter_amount_minor")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfOccurredOn: Int = getColumnIndexOrThrow(_stmt, "occurred_on")
      val _columnIndexOfOccurredAtMillis: Int = getColumnIndexOrThrow(_stmt, "occurred_at_millis")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfRecurringRuleId: Int = getColumnIndexOrThrow(_stmt, "recurring_rule_id")
      val _columnIndexOfOriginDueOn: Int = getColumnIndexOrThrow(_stmt, "origin_due_on")
      val _columnIndexOfDebtId: Int = getColumnIndexOrThrow(_stmt, "debt_id")
      val _columnIndexOfDebtRole: Int = getColumnIndexOrThrow(_stmt, "debt_role")
      val _columnIndexOfDebtAmountMinor: Int = getColumnIndexOrThrow(_stmt, "debt_amount_minor")
      val _columnIndexOfGoalId: Int = getColumnIndexOrThrow(_stmt, "goal_id")
      val _columnIndexOfRoscaEventId: Int = getColumnIndexOrThrow(_stmt, "rosca_event_id")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<TransactionEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: TransactionEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpType: TxType
        _tmpType = txTypeFrom(_stmt.getText(_columnIndexOfType))
        val _tmpAccountId: String
        // account_id is read with no isNull check, unlike counter_account_id, so every transaction
        // is expected to have one.
        _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
        val _tmpCounterAccountId: String?
        if (_stmt.isNull(_columnIndexOfCounterAccountId)) {
          _tmpCounterAccountId = null
        } else {
          _tmpCounterAccountId = _stmt.getText(_columnIndexOfCounterAccountId)
        }
        val _tmpAmountMinor: Long
        _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
        val _tmpCounterAmountMinor: Long?
        if (_stmt.isNull(_columnIndexOfCounterAmountMinor)) {
          _tmpCounterAmountMinor = null
        } else {
          _tmpCounterAmountMinor = _stmt.getLong(_columnIndexOfCounterAmountMinor)
        }
        val _tmpCategoryId: String?
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
        }
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        val _tmpOccurredOn: Int
        // occurred_on is narrowed to Int, while occurred_at_millis below stays Long and may be
        // NULL.
        _tmpOccurredOn = _stmt.getLong(_columnIndexOfOccurredOn).toInt()
        val _tmpOccurredAtMillis: Long?
        if (_stmt.isNull(_columnIndexOfOccurredAtMillis)) {
          _tmpOccurredAtMillis = null
        } else {
          _tmpOccurredAtMillis = _stmt.getLong(_columnIndexOfOccurredAtMillis)
        }
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpStatus: TxStatus
        // txStatusFrom gets the text with no isNull check, so status is expected to be non-null in
        // every row.
        _tmpStatus = txStatusFrom(_stmt.getText(_columnIndexOfStatus))
        val _tmpRecurringRuleId: String?
        if (_stmt.isNull(_columnIndexOfRecurringRuleId)) {
          _tmpRecurringRuleId = null
        } else {
          _tmpRecurringRuleId = _stmt.getText(_columnIndexOfRecurringRuleId)
        }
        val _tmpOriginDueOn: Int?
        if (_stmt.isNull(_columnIndexOfOriginDueOn)) {
          _tmpOriginDueOn = null
        } else {
          _tmpOriginDueOn = _stmt.getLong(_columnIndexOfOriginDueOn).toInt()
        }
        val _tmpDebtId: String?
        if (_stmt.isNull(_columnIndexOfDebtId)) {
          _tmpDebtId = null
        } else {
          _tmpDebtId = _stmt.getText(_columnIndexOfDebtId)
        }
        // A NULL debt_role is passed to debtRoleFrom as Kotlin null instead of being read as text.
        // The converter therefore decides what a transaction without a debt role maps to. This is
        // the only converter call here that can receive null.
        val _tmpDebtRole: DebtRole?
        _tmpDebtRole =
            debtRoleFrom(if (_stmt.isNull(_columnIndexOfDebtRole)) null else _stmt.getText(_columnIndexOfDebtRole))
        val _tmpDebtAmountMinor: Long?
        if (_stmt.isNull(_columnIndexOfDebtAmountMinor)) {
          _tmpDebtAmountMinor = null
        } else {
          _tmpDebtAmountMinor = _stmt.getLong(_columnIndexOfDebtAmountMinor)
        }
        val _tmpGoalId: String?
        if (_stmt.isNull(_columnIndexOfGoalId)) {
          _tmpGoalId = null
        } else {
          _tmpGoalId = _stmt.getText(_columnIndexOfGoalId)
        }
        val _tmpRoscaEventId: String?
        if (_stmt.isNull(_columnIndexOfRoscaEventId)) {
          _tmpRoscaEventId = null
        } else {
          _tmpRoscaEventId = _stmt.getText(_columnIndexOfRoscaEventId)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            TransactionEntity(_tmpId,_tmpType,_tmpAccountId,_tmpCounterAccountId,_tmpAmountMinor,_tmpCounterAmountMinor,_tmpCategoryId,_tmpPartyId,_tmpOccurredOn,_tmpOccurredAtMillis,_tmpNote,_tmpStatus,_tmpRecurringRuleId,_tmpOriginDueOn,_tmpDebtId,_tmpDebtRole,_tmpDebtAmountMinor,_tmpGoalId,_tmpRoscaEventId,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Every row here has deletedAt null and a status decoded from 'PENDING'.
   */
  private fun queryPendingTransactions(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // Returns pending, non-deleted transactions, oldest occurred_on first. Rows on the same
    // occurred_on have no defined order. The 'PENDING' literal must equal the stored status text
    // exactly.
    val _sql: String = """
        SELECT * FROM transactions WHERE deleted_at IS NULL AND status = 'PENDING' ORDER BY occurred_on
        """.trimIndent()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
      val _columnIndexOfCounterAccountId: Int = getColumnIndexOrThrow(_stmt, "counter_account_id")
      val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
      val _columnIndexOfCounterAmountMinor: Int = getColumnIndexOrThrow(_stmt,
          "counter_amount_minor")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfOccurredOn: Int = getColumnIndexOrThrow(_stmt, "occurred_on")
      val _columnIndexOfOccurredAtMillis: Int = getColumnIndexOrThrow(_stmt, "occurred_at_millis")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfRecurringRuleId: Int = getColumnIndexOrThrow(_stmt, "recurring_rule_id")
      val _columnIndexOfOriginDueOn: Int = getColumnIndexOrThrow(_stmt, "origin_due_on")
      val _columnIndexOfDebtId: Int = getColumnIndexOrThrow(_stmt, "debt_id")
      val _columnIndexOfDebtRole: Int = getColumnIndexOrThrow(_stmt, "debt_role")
      val _columnIndexOfDebtAmountMinor: Int = getColumnIndexOrThrow(_stmt, "debt_amount_minor")
      val _columnIndexOfGoalId: Int = getColumnIndexOrThrow(_stmt, "goal_id")
      val _columnIndexOfRoscaEventId: Int = getColumnIndexOrThrow(_stmt, "rosca_event_id")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<TransactionEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: TransactionEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpType: TxType
        _tmpType = txTypeFrom(_stmt.getText(_columnIndexOfType))
        val _tmpAccountId: String
        _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
        val _tmpCounterAccountId: String?
        if (_stmt.isNull(_columnIndexOfCounterAccountId)) {
          _tmpCounterAccountId = null
        } else {
          _tmpCounterAccountId = _stmt.getText(_columnIndexOfCounterAccountId)
        }
        val _tmpAmountMinor: Long
        _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
        val _tmpCounterAmountMinor: Long?
        if (_stmt.isNull(_columnIndexOfCounterAmountMinor)) {
          _tmpCounterAmountMinor = null
        } else {
          _tmpCounterAmountMinor = _stmt.getLong(_columnIndexOfCounterAmountMinor)
        }
        val _tmpCategoryId: String?
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
        }
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        val _tmpOccurredOn: Int
        _tmpOccurredOn = _stmt.getLong(_columnIndexOfOccurredOn).toInt()
        val _tmpOccurredAtMillis: Long?
        if (_stmt.isNull(_columnIndexOfOccurredAtMillis)) {
          _tmpOccurredAtMillis = null
        } else {
          _tmpOccurredAtMillis = _stmt.getLong(_columnIndexOfOccurredAtMillis)
        }
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpStatus: TxStatus
        _tmpStatus = txStatusFrom(_stmt.getText(_columnIndexOfStatus))
        val _tmpRecurringRuleId: String?
        if (_stmt.isNull(_columnIndexOfRecurringRuleId)) {
          _tmpRecurringRuleId = null
        } else {
          _tmpRecurringRuleId = _stmt.getText(_columnIndexOfRecurringRuleId)
        }
        val _tmpOriginDueOn: Int?
        if (_stmt.isNull(_columnIndexOfOriginDueOn)) {
          _tmpOriginDueOn = null
        } else {
          _tmpOriginDueOn = _stmt.getLong(_columnIndexOfOriginDueOn).toInt()
        }
        val _tmpDebtId: String?
        if (_stmt.isNull(_columnIndexOfDebtId)) {
          _tmpDebtId = null
        } else {
          _tmpDebtId = _stmt.getText(_columnIndexOfDebtId)
        }
        val _tmpDebtRole: DebtRole?
        _tmpDebtRole =
            debtRoleFrom(if (_stmt.isNull(_columnIndexOfDebtRole)) null else _stmt.getText(_columnIndexOfDebtRole))
        val _tmpDebtAmountMinor: Long?
        if (_stmt.isNull(_columnIndexOfDebtAmountMinor)) {
          _tmpDebtAmountMinor = null
        } else {
          _tmpDebtAmountMinor = _stmt.getLong(_columnIndexOfDebtAmountMinor)
        }
        val _tmpGoalId: String?
        if (_stmt.isNull(_columnIndexOfGoalId)) {
          _tmpGoalId = null
        } else {
          _tmpGoalId = _stmt.getText(_columnIndexOfGoalId)
        }
        val _tmpRoscaEventId: String?
        if (_stmt.isNull(_columnIndexOfRoscaEventId)) {
          _tmpRoscaEventId = null
        } else {
          _tmpRoscaEventId = _stmt.getText(_columnIndexOfRoscaEventId)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            TransactionEntity(_tmpId,_tmpType,_tmpAccountId,_tmpCounterAccountId,_tmpAmountMinor,_tmpCounterAmountMinor,_tmpCategoryId,_tmpPartyId,_tmpOccurredOn,_tmpOccurredAtMillis,_tmpNote,_tmpStatus,_tmpRecurringRuleId,_tmpOriginDueOn,_tmpDebtId,_tmpDebtRole,_tmpDebtAmountMinor,_tmpGoalId,_tmpRoscaEventId,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns a boxed Int. It is 0 when no non-deleted transaction is pending.
   */
  private fun queryPendingTransactionCount(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // The WHERE clause is the same as in queryPendingTransactions. With no write in between, this
    // count equals the size of that list.
    val _sql: String = "SELECT COUNT(*) FROM transactions WHERE deleted_at IS NULL AND status = 'PENDING'"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads every debt, soft-deleted ones included, in no guaranteed order.
   */
  private fun queryDebts(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    val _sql: String = "SELECT * FROM debts"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
      val _columnIndexOfPrincipalMinor: Int = getColumnIndexOrThrow(_stmt, "principal_minor")
      val _columnIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currency_code")
      val _columnIndexOfOpenedOn: Int = getColumnIndexOrThrow(_stmt, "opened_on")
      val _columnIndexOfDueOn: Int = getColumnIndexOrThrow(_stmt, "due_on")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfSettledOn: Int = getColumnIndexOrThrow(_stmt, "settled_on")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<DebtEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: DebtEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpPartyId: String
        // party_id is read with no isNull check, so every debt is expected to name a party.
        _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        val _tmpDirection: DebtDirection
        // direction must hold the exact name of a DebtDirection constant. Any other text throws
        // and abandons the whole list.
        _tmpDirection = DebtDirection.valueOf(_stmt.getText(_columnIndexOfDirection))
        val _tmpPrincipalMinor: Long
        _tmpPrincipalMinor = _stmt.getLong(_columnIndexOfPrincipalMinor)
        val _tmpCurrencyCode: String
        _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
        val _tmpOpenedOn: Int
        _tmpOpenedOn = _stmt.getLong(_columnIndexOfOpenedOn).toInt()
        val _tmpDueOn: Int?
        if (_stmt.isNull(_columnIndexOfDueOn)) {
          _tmpDueOn = null
        } else {
          _tmpDueOn = _stmt.getLong(_columnIndexOfDueOn).toInt()
        }
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpStatus: DebtStatus
        // status must hold the exact name of a DebtStatus constant. settled_on, below, may still
        // be NULL.
        _tmpStatus = DebtStatus.valueOf(_stmt.getText(_columnIndexOfStatus))
        val _tmpSettledOn: Int?
        if (_stmt.isNull(_columnIndexOfSettledOn)) {
          _tmpSettledOn = null
        } else {
          _tmpSettledOn = _stmt.getLong(_columnIndexOfSettledOn).toInt()
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            DebtEntity(_tmpId,_tmpPartyId,_tmpDirection,_tmpPrincipalMinor,_tmpCurrencyCode,_tmpOpenedOn,_tmpDueOn,_tmpNote,_tmpStatus,_tmpSettledOn,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns non-deleted rates grouped by currency pair and rate type, oldest first within each
   * group.
   */
  private fun queryExchangeRatesOrdered(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // Rows with the same base, quote and rate type are adjacent and ascend by effective_on, so the
    // last row of each run is the most recent. rate_type sorts as its stored text. The leading
    // newline and indentation inside the string do not change the statement.
    val _sql: String = "\n        SELECT * FROM exchange_rates\n         WHERE deleted_at IS NULL\n         ORDER BY base_code, quote_code, rate_type, effective_on\n        "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBaseCode: Int = getColumnIndexOrThrow(_stmt, "base_code")
      val _columnIndexOfQuoteCode: Int = getColumnIndexOrThrow(_stmt, "quote_code")
      val _columnIndexOfRateType: Int = getColumnIndexOrThrow(_stmt, "rate_type")
      val _columnIndexOfRateMicro: Int = getColumnIndexOrThrow(_stmt, "rate_micro")
      val _columnIndexOfEffectiveOn: Int = getColumnIndexOrThrow(_stmt, "effective_on")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<ExchangeRateEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: ExchangeRateEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpBaseCode: String
        _tmpBaseCode = _stmt.getText(_columnIndexOfBaseCode)
        val _tmpQuoteCode: String
        _tmpQuoteCode = _stmt.getText(_columnIndexOfQuoteCode)
        val _tmpRateType: RateTypeDb
        // rate_type must hold the exact name of a RateTypeDb constant. Any other text throws and
        // abandons the whole list.
        _tmpRateType = RateTypeDb.valueOf(_stmt.getText(_columnIndexOfRateType))
        val _tmpRateMicro: Long
        _tmpRateMicro = _stmt.getLong(_columnIndexOfRateMicro)
        val _tmpEffectiveOn: Int
        _tmpEffectiveOn = _stmt.getLong(_columnIndexOfEffectiveOn).toInt()
        val _tmpSource: String
        _tmpSource = _stmt.getText(_columnIndexOfSource)
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            ExchangeRateEntity(_tmpId,_tmpBaseCode,_tmpQuoteCode,_tmpRateType,_tmpRateMicro,_tmpEffectiveOn,_tmpSource,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns non-deleted rates, newest first, across all currency pairs.
   */
  private fun queryExchangeRatesByDateDesc(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // The newest effective_on comes first, and created_at breaks ties, so of two rates sharing a
    // date the later-created one comes first. trimIndent strips the common indentation and the
    // blank first and last lines, leaving a one-line statement.
    val _sql: String = """
        SELECT * FROM exchange_rates WHERE deleted_at IS NULL ORDER BY effective_on DESC, created_at DESC
        """.trimIndent()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBaseCode: Int = getColumnIndexOrThrow(_stmt, "base_code")
      val _columnIndexOfQuoteCode: Int = getColumnIndexOrThrow(_stmt, "quote_code")
      val _columnIndexOfRateType: Int = getColumnIndexOrThrow(_stmt, "rate_type")
      val _columnIndexOfRateMicro: Int = getColumnIndexOrThrow(_stmt, "rate_micro")
      val _columnIndexOfEffectiveOn: Int = getColumnIndexOrThrow(_stmt, "effective_on")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<ExchangeRateEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: ExchangeRateEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpBaseCode: String
        _tmpBaseCode = _stmt.getText(_columnIndexOfBaseCode)
        val _tmpQuoteCode: String
        _tmpQuoteCode = _stmt.getText(_columnIndexOfQuoteCode)
        val _tmpRateType: RateTypeDb
        _tmpRateType = RateTypeDb.valueOf(_stmt.getText(_columnIndexOfRateType))
        val _tmpRateMicro: Long
        _tmpRateMicro = _stmt.getLong(_columnIndexOfRateMicro)
        val _tmpEffectiveOn: Int
        _tmpEffectiveOn = _stmt.getLong(_columnIndexOfEffectiveOn).toInt()
        val _tmpSource: String
        _tmpSource = _stmt.getText(_columnIndexOfSource)
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            ExchangeRateEntity(_tmpId,_tmpBaseCode,_tmpQuoteCode,_tmpRateType,_tmpRateMicro,_tmpEffectiveOn,_tmpSource,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads every exchange rate, soft-deleted ones included, in no guaranteed order.
   */
  private fun queryExchangeRates(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    val _sql: String = "SELECT * FROM exchange_rates"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBaseCode: Int = getColumnIndexOrThrow(_stmt, "base_code")
      val _columnIndexOfQuoteCode: Int = getColumnIndexOrThrow(_stmt, "quote_code")
      val _columnIndexOfRateType: Int = getColumnIndexOrThrow(_stmt, "rate_type")
      val _columnIndexOfRateMicro: Int = getColumnIndexOrThrow(_stmt, "rate_micro")
      val _columnIndexOfEffectiveOn: Int = getColumnIndexOrThrow(_stmt, "effective_on")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<ExchangeRateEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: ExchangeRateEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpBaseCode: String
        _tmpBaseCode = _stmt.getText(_columnIndexOfBaseCode)
        val _tmpQuoteCode: String
        _tmpQuoteCode = _stmt.getText(_columnIndexOfQuoteCode)
        val _tmpRateType: RateTypeDb
        _tmpRateType = RateTypeDb.valueOf(_stmt.getText(_columnIndexOfRateType))
        val _tmpRateMicro: Long
        _tmpRateMicro = _stmt.getLong(_columnIndexOfRateMicro)
        val _tmpEffectiveOn: Int
        _tmpEffectiveOn = _stmt.getLong(_columnIndexOfEffectiveOn).toInt()
        val _tmpSource: String
        _tmpSource = _stmt.getText(_columnIndexOfSource)
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            ExchangeRateEntity(_tmpId,_tmpBaseCode,_tmpQuoteCode,_tmpRateType,_tmpRateMicro,_tmpEffectiveOn,_tmpSource,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns only non-deleted rates, in no guaranteed order.
   */
  private fun queryExchangeRatesActive(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    val _sql: String = "SELECT * FROM exchange_rates WHERE deleted_at IS NULL"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfBaseCode: Int = getColumnIndexOrThrow(_stmt, "base_code")
      val _columnIndexOfQuoteCode: Int = getColumnIndexOrThrow(_stmt, "quote_code")
      val _columnIndexOfRateType: Int = getColumnIndexOrThrow(_stmt, "rate_type")
      val _columnIndexOfRateMicro: Int = getColumnIndexOrThrow(_stmt, "rate_micro")
      val _columnIndexOfEffectiveOn: Int = getColumnIndexOrThrow(_stmt, "effective_on")
      val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<ExchangeRateEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: ExchangeRateEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpBaseCode: String
        _tmpBaseCode = _stmt.getText(_columnIndexOfBaseCode)
        val _tmpQuoteCode: String
        _tmpQuoteCode = _stmt.getText(_columnIndexOfQuoteCode)
        val _tmpRateType: RateTypeDb
        _tmpRateType = RateTypeDb.valueOf(_stmt.getText(_columnIndexOfRateType))
        val _tmpRateMicro: Long
        _tmpRateMicro = _stmt.getLong(_columnIndexOfRateMicro)
        val _tmpEffectiveOn: Int
        _tmpEffectiveOn = _stmt.getLong(_columnIndexOfEffectiveOn).toInt()
        val _tmpSource: String
        _tmpSource = _stmt.getText(_columnIndexOfSource)
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            ExchangeRateEntity(_tmpId,_tmpBaseCode,_tmpQuoteCode,_tmpRateType,_tmpRateMicro,_tmpEffectiveOn,_tmpSource,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns non-deleted parties ordered by name. Parties with the same name have no defined order
   * among themselves.
   */
  private fun queryPartiesByName(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    val _sql: String = "SELECT * FROM parties WHERE deleted_at IS NULL ORDER BY name"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
      val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<PartyEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: PartyEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpKind: PartyKind
        // kind must hold the exact name of a PartyKind constant. Any other text throws and
        // abandons the whole list.
        _tmpKind = PartyKind.valueOf(_stmt.getText(_columnIndexOfKind))
        val _tmpPhone: String?
        if (_stmt.isNull(_columnIndexOfPhone)) {
          _tmpPhone = null
        } else {
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
        }
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            PartyEntity(_tmpId,_tmpName,_tmpKind,_tmpPhone,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads every party, soft-deleted ones included, in no guaranteed order.
   */
  private fun queryParties(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    val _sql: String = "SELECT * FROM parties"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
      val _columnIndexOfPhone: Int = getColumnIndexOrThrow(_stmt, "phone")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<PartyEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: PartyEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpKind: PartyKind
        _tmpKind = PartyKind.valueOf(_stmt.getText(_columnIndexOfKind))
        val _tmpPhone: String?
        if (_stmt.isNull(_columnIndexOfPhone)) {
          _tmpPhone = null
        } else {
          _tmpPhone = _stmt.getText(_columnIndexOfPhone)
        }
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            PartyEntity(_tmpId,_tmpName,_tmpKind,_tmpPhone,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns non-deleted rules that are not paused, in no guaranteed order.
   */
  private fun queryRecurringRulesUnpaused(p0: Any): Any {
    val _connection = p0 as SQLiteConnection
    // The is_paused = 0 filter matches the decoding below, which treats any nonzero value as
    // paused. No rule that reads as paused elsewhere can appear here, and deletedAt is always null
    // in the results.
    val _sql: String = "SELECT * FROM recurring_rules WHERE deleted_at IS NULL AND is_paused = 0"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
      val _columnIndexOfCounterAccountId: Int = getColumnIndexOrThrow(_stmt, "counter_account_id")
      val _columnIndexOfAmountMinor: Int = getColumnIndexOrThrow(_stmt, "amount_minor")
      val _columnIndexOfCounterAmountMinor: Int = getColumnIndexOrThrow(_stmt,
          "counter_amount_minor")
      val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
      val _columnIndexOfPartyId: Int = getColumnIndexOrThrow(_stmt, "party_id")
      val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
      val _columnIndexOfFreq: Int = getColumnIndexOrThrow(_stmt, "freq")
      val _columnIndexOfInterval: Int = getColumnIndexOrThrow(_stmt, "interval")
      val _columnIndexOfByMonthDay: Int = getColumnIndexOrThrow(_stmt, "by_month_day")
      val _columnIndexOfByWeekDays: Int = getColumnIndexOrThrow(_stmt, "by_week_days")
      val _columnIndexOfStartOn: Int = getColumnIndexOrThrow(_stmt, "start_on")
      val _columnIndexOfEndOn: Int = getColumnIndexOrThrow(_stmt, "end_on")
      val _columnIndexOfMaxCount: Int = getColumnIndexOrThrow(_stmt, "max_count")
      val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
      val _columnIndexOfNextDueOn: Int = getColumnIndexOrThrow(_stmt, "next_due_on")
      val _columnIndexOfLastRunOn: Int = getColumnIndexOrThrow(_stmt, "last_run_on")
      val _columnIndexOfGeneratedCount: Int = getColumnIndexOrThrow(_stmt, "generated_count")
      val _columnIndexOfIsPaused: Int = getColumnIndexOrThrow(_stmt, "is_paused")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
      val _columnIndexOfModifiedAt: Int = getColumnIndexOrThrow(_stmt, "modified_at")
      val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deleted_at")
      val _result: MutableList<RecurringRuleEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: RecurringRuleEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpType: TxType
        _tmpType = txTypeFrom(_stmt.getText(_columnIndexOfType))
        val _tmpAccountId: String
        _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
        val _tmpCounterAccountId: String?
        if (_stmt.isNull(_columnIndexOfCounterAccountId)) {
          _tmpCounterAccountId = null
        } else {
          _tmpCounterAccountId = _stmt.getText(_columnIndexOfCounterAccountId)
        }
        val _tmpAmountMinor: Long
        _tmpAmountMinor = _stmt.getLong(_columnIndexOfAmountMinor)
        val _tmpCounterAmountMinor: Long?
        if (_stmt.isNull(_columnIndexOfCounterAmountMinor)) {
          _tmpCounterAmountMinor = null
        } else {
          _tmpCounterAmountMinor = _stmt.getLong(_columnIndexOfCounterAmountMinor)
        }
        val _tmpCategoryId: String?
        if (_stmt.isNull(_columnIndexOfCategoryId)) {
          _tmpCategoryId = null
        } else {
          _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
        }
        val _tmpPartyId: String?
        if (_stmt.isNull(_columnIndexOfPartyId)) {
          _tmpPartyId = null
        } else {
          _tmpPartyId = _stmt.getText(_columnIndexOfPartyId)
        }
        val _tmpNote: String?
        if (_stmt.isNull(_columnIndexOfNote)) {
          _tmpNote = null
        } else {
          _tmpNote = _stmt.getText(_columnIndexOfNote)
        }
        val _tmpFreq: RecurrenceFreq
        _tmpFreq = RecurrenceFreq.valueOf(_stmt.getText(_columnIndexOfFreq))
        val _tmpInterval: Int
        _tmpInterval = _stmt.getLong(_columnIndexOfInterval).toInt()
        val _tmpByMonthDay: Int?
        if (_stmt.isNull(_columnIndexOfByMonthDay)) {
          _tmpByMonthDay = null
        } else {
          _tmpByMonthDay = _stmt.getLong(_columnIndexOfByMonthDay).toInt()
        }
        val _tmpByWeekDays: Int
        _tmpByWeekDays = _stmt.getLong(_columnIndexOfByWeekDays).toInt()
        val _tmpStartOn: Int
        _tmpStartOn = _stmt.getLong(_columnIndexOfStartOn).toInt()
        val _tmpEndOn: Int?
        if (_stmt.isNull(_columnIndexOfEndOn)) {
          _tmpEndOn = null
        } else {
          _tmpEndOn = _stmt.getLong(_columnIndexOfEndOn).toInt()
        }
        val _tmpMaxCount: Int?
        if (_stmt.isNull(_columnIndexOfMaxCount)) {
          _tmpMaxCount = null
        } else {
          _tmpMaxCount = _stmt.getLong(_columnIndexOfMaxCount).toInt()
        }
        val _tmpMode: RecurrenceMode
        _tmpMode = RecurrenceMode.valueOf(_stmt.getText(_columnIndexOfMode))
        val _tmpNextDueOn: Int?
        if (_stmt.isNull(_columnIndexOfNextDueOn)) {
          _tmpNextDueOn = null
        } else {
          _tmpNextDueOn = _stmt.getLong(_columnIndexOfNextDueOn).toInt()
        }
        val _tmpLastRunOn: Int?
        if (_stmt.isNull(_columnIndexOfLastRunOn)) {
          _tmpLastRunOn = null
        } else {
          _tmpLastRunOn = _stmt.getLong(_columnIndexOfLastRunOn).toInt()
        }
        val _tmpGeneratedCount: Int
        _tmpGeneratedCount = _stmt.getLong(_columnIndexOfGeneratedCount).toInt()
        val _tmpIsPaused: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfIsPaused).toInt()
        // This query kept only rows with is_paused = 0, so the value here is always false. A row
        // stored with 2 is left out here, yet it reads as paused in the unfiltered rule query.
        // Both agree that it is paused.
        _tmpIsPaused = _tmp != 0
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpModifiedAt: Long
        _tmpModifiedAt = _stmt.getLong(_columnIndexOfModifiedAt)
        val _tmpDeletedAt: Long?
        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
          _tmpDeletedAt = null
        } else {
          _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
        }
        _item =
            RecurringRuleEntity(_tmpId,_tmpName,_tmpType,_tmpAccountId,_tmpCounterAccountId,_tmpAmountMinor,_tmpCounterAmountMinor,_tmpCategoryId,_tmpPartyId,_tmpNote,_tmpFreq,_tmpInterval,_tmpByMonthDay,_tmpByWeekDays,_tmpStartOn,_tmpEndOn,_tmpMaxCount,_tmpMode,_tmpNextDueOn,_tmpLastRunOn,_tmpGeneratedCount,_tmpIsPaused,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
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
