/*
 * Serves two unrelated lookups on a connection it is given: one over transactions joined to their
 * accounts, and one over exchange_rates. Both read the same three fields, and each constructor
 * fixes classId and so picks the branch. Each branch closes its statement in finally.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import org.brimetix.jezdan.data.db.RateTypeDb
import org.brimetix.jezdan.data.db.entity.ExchangeRateEntity

/**
 * classId 0: recent category amounts of transaction type [baseCode] since [effectiveOn] in
 * currency [quoteCode]. classId 1: the market rate from [baseCode] to [quoteCode] on [effectiveOn].
 */
class TransactionReadQuery : Function1<SQLiteConnection, Any?> {
  val classId: Int

  val baseCode: String

  val quoteCode: String

  val effectiveOn: Int

  /**
   * The arguments come in the order sinceOn, type, currencyCode, which differs from the field
   * order; classId is always 0.
   */
  constructor(sinceOn: Int, type: String, currencyCode: String) : super() {
    this.baseCode = type
    this.effectiveOn = sinceOn
    this.quoteCode = currencyCode
    this.classId = 0
  }

  /**
   * The arguments follow the field order; classId is always 1, and invoke returns one entity or
   * null.
   */
  constructor(baseCode: String, quoteCode: String, effectiveOn: Int, dao: ExchangeRateDao_Impl) : super() {
    this.baseCode = baseCode
    this.quoteCode = quoteCode
    this.effectiveOn = effectiveOn
    this.classId = 1
  }

  override fun invoke(p1: SQLiteConnection): Any? {
    when (this.classId) {
      0 -> {
        // Leaves out rows tied to a debt or a rosca event and rows without a category, and keeps
        // only accounts whose currency matches; rows come newest day first.
        val result = p1.prepare("""
        |
        |        SELECT t.category_id AS category_id, t.amount_minor AS amount_minor,
        |               t.occurred_on AS occurred_on
        |          FROM transactions t JOIN accounts a ON a.id = t.account_id
        |         WHERE t.deleted_at IS NULL AND t.status = 'CLEARED' AND t.type = ?
        |           AND t.category_id IS NOT NULL AND t.occurred_on >= ?
        |           AND a.currency_code = ?
        |           AND t.debt_id IS NULL AND t.rosca_event_id IS NULL
        |         ORDER BY t.occurred_on DESC
        |         LIMIT ?
        |        
        """.trimMargin())
        try {
          var _argIndex = 1
          // The type text fills t.type and has to be a stored constant name such as EXPENSE.
          result.bindText(_argIndex, baseCode)
          _argIndex = 2
          result.bindLong(_argIndex, effectiveOn.toLong())
          _argIndex = 3
          result.bindText(_argIndex, quoteCode)
          _argIndex = 4
          // A fixed cap of 600 rows is bound to LIMIT.
          result.bindLong(_argIndex, 600)
          // The indexes follow the SELECT list by position: category_id 0, amount_minor 1,
          // occurred_on 2.
          val _columnIndexOfCategoryId = 0
          val _columnIndexOfAmountMinor = 1
          val _columnIndexOfOccurredOn = 2
          val _result = mutableListOf<CategoryAmountRow>()
          while (result.step()) {
            val _item: CategoryAmountRow
            val _tmpCategoryId: String
            // category_id is read as non-null because the WHERE clause keeps NULL categories out.
            _tmpCategoryId = result.getText(_columnIndexOfCategoryId)
            val _tmpAmountMinor: Long
            _tmpAmountMinor = result.getLong(_columnIndexOfAmountMinor)
            val _tmpOccurredOn: Int
            _tmpOccurredOn = result.getLong(_columnIndexOfOccurredOn).toInt()
            _item =
                CategoryAmountRow(categoryId=_tmpCategoryId,amountMinor=_tmpAmountMinor,occurredOn=_tmpOccurredOn)
            _result.add(_item)
          }
          return _result
        } finally {
          result.close()
        }
      }
      else -> {
        // Exact match on all four keys, with no nearest-date fallback; a different effectiveOn
        // finds nothing.
        val result = p1.prepare("""
        |
        |        SELECT * FROM exchange_rates
        |         WHERE base_code = ? AND quote_code = ? AND rate_type = ? AND effective_on = ?
        |        
        """.trimMargin())
        try {
          var _argIndex = 1
          result.bindText(_argIndex, baseCode)
          _argIndex = 2
          result.bindText(_argIndex, quoteCode)
          _argIndex = 3
          // rate_type is fixed to MARKET, so rates of other types are never returned here.
          result.bindText(_argIndex, "MARKET")
          _argIndex = 4
          result.bindLong(_argIndex, effectiveOn.toLong())
          val _columnIndexOfId = getColumnIndexOrThrow(result, "id")
          val _columnIndexOfBaseCode = getColumnIndexOrThrow(result, "base_code")
          val _columnIndexOfQuoteCode = getColumnIndexOrThrow(result, "quote_code")
          val _columnIndexOfRateType = getColumnIndexOrThrow(result, "rate_type")
          val _columnIndexOfRateMicro = getColumnIndexOrThrow(result, "rate_micro")
          val _columnIndexOfEffectiveOn = getColumnIndexOrThrow(result, "effective_on")
          val _columnIndexOfSource = getColumnIndexOrThrow(result, "source")
          val _columnIndexOfNote = getColumnIndexOrThrow(result, "note")
          val _columnIndexOfCreatedAt = getColumnIndexOrThrow(result, "created_at")
          val _columnIndexOfModifiedAt = getColumnIndexOrThrow(result, "modified_at")
          val _columnIndexOfDeletedAt = getColumnIndexOrThrow(result, "deleted_at")
          val _result: ExchangeRateEntity?
          if (result.step()) {
            val _tmpId: String
            _tmpId = result.getText(_columnIndexOfId)
            val _tmpBaseCode: String
            _tmpBaseCode = result.getText(_columnIndexOfBaseCode)
            val _tmpQuoteCode: String
            _tmpQuoteCode = result.getText(_columnIndexOfQuoteCode)
            val _tmpRateType: RateTypeDb
            // RateTypeDb.valueOf throws IllegalArgumentException when the stored text names no
            // constant.
            _tmpRateType = RateTypeDb.valueOf(result.getText(_columnIndexOfRateType))
            val _tmpRateMicro: Long
            _tmpRateMicro = result.getLong(_columnIndexOfRateMicro)
            val _tmpEffectiveOn: Int
            _tmpEffectiveOn = result.getLong(_columnIndexOfEffectiveOn).toInt()
            val _tmpSource: String
            _tmpSource = result.getText(_columnIndexOfSource)
            val _tmpNote: String?
            if (result.isNull(_columnIndexOfNote)) {
              _tmpNote = null
            } else {
              _tmpNote = result.getText(_columnIndexOfNote)
            }
            val _tmpCreatedAt: Long
            _tmpCreatedAt = result.getLong(_columnIndexOfCreatedAt)
            val _tmpModifiedAt: Long
            _tmpModifiedAt = result.getLong(_columnIndexOfModifiedAt)
            val _tmpDeletedAt: Long?
            if (result.isNull(_columnIndexOfDeletedAt)) {
              _tmpDeletedAt = null
            } else {
              _tmpDeletedAt = result.getLong(_columnIndexOfDeletedAt)
            }
            _result =
                ExchangeRateEntity(_tmpId,_tmpBaseCode,_tmpQuoteCode,_tmpRateType,_tmpRateMicro,_tmpEffectiveOn,_tmpSource,_tmpNote,_tmpCreatedAt,_tmpModifiedAt,_tmpDeletedAt)
          } else {
            // When no rate matches, the result is null.
            _result = null
          }
          return _result
        } finally {
          result.close()
        }
      }
    }
  }
}
