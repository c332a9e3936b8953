package org.brimetix.jezdan.data.repo

import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import org.brimetix.jezdan.data.db.RateTypeDb
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.dao.AccountDao
import org.brimetix.jezdan.data.db.dao.ExchangeRateDao
import org.brimetix.jezdan.data.db.dao.TransactionDao
import org.brimetix.jezdan.data.db.entity.ExchangeRateEntity
import org.brimetix.jezdan.data.db.entity.TransactionEntity
import org.brimetix.jezdan.domain.money.CurrencyInfo

/**
 * مستودع حركات السجل:
 *  - يولّد المعرّف والطابع الزمني هنا (لا في الواجهة).
 *  - يكتشف سعر الصرف الضمني من تحويلات العملتين ويحفظه في سجل الأسعار (مصدر TRANSFER_IMPLIED)
 *    ما لم يوجد لليوم نفسه سعر من مصدر آخر.
 */
class LedgerRepository(
    val transactions: TransactionDao,
    private val accounts: AccountDao,
    private val rates: ExchangeRateDao,
) {
    /** يضيف حركة ويُعيد معرّفها. */
    suspend fun add(draft: TransactionDraft, nowMs: Long): String {
        // The id is created here, before the insert, so the value returned is the key the row was
        // stored under.
        val id = UUID.randomUUID().toString()
        transactions.insert(
            TransactionEntity(
                id = id,
                type = draft.type,
                accountId = draft.accountId,
                counterAccountId = draft.counterAccountId,
                amountMinor = draft.amountMinor,
                counterAmountMinor = draft.counterAmountMinor,
                // التحويل لا يُنسب فئة — نُسقط أي فئة وافدة من الواجهة هنا.
                categoryId = if (draft.type == TxType.TRANSFER) null else draft.categoryId,
                partyId = draft.partyId,
                occurredOn = draft.occurredOn,
                occurredAtMillis = nowMs,
                note = draft.note?.takeIf { it.isNotBlank() },
                status = draft.status,
                createdAt = nowMs,
                modifiedAt = nowMs,
            ),
        )
        // اكتشاف/تحديث سعر التحويل لو كانت الحركة تحويلاً بعملتين مختلفتين.
        learnRateFromTransfer(draft, nowMs)
        return id
    }

    /** يستعيد حركة محذوفة بالمعرّف نفسه. */
    suspend fun restore(txId: String, nowMs: Long = System.currentTimeMillis()) {
        transactions.restoreById(txId, nowMs = nowMs)
    }

    suspend fun findById(id: String): TransactionEntity? = transactions.findById(id)

    /** تعديل الحركة مع تحديث طابع التعديل. */
    suspend fun update(entity: TransactionEntity, nowMs: Long) {
        // Any modifiedAt the caller set is replaced, so the edit stamp always comes from nowMs.
        transactions.update(entity.copy(modifiedAt = nowMs))
    }

    /**
     * يضبط رصيد الحساب على المبلغ المستهدف بحركة تسوية (دخل أو صرف) ويُعيد معرّفها،
     * أو null إن لم يُعثر على رصيد الحساب أو لم يلزم تعديل.
     */
    suspend fun settleBalance(
        accountId: String,
        targetMinor: Long,
        occurredOn: Int,
        categoryId: String?,
        nowMs: Long,
    ): String? {
        // An unknown account gives null and no transaction.
        val current = accounts.balanceById(accountId)?.balanceMinor ?: return null
        val delta = targetMinor - current
        // A balance already at the target writes nothing and returns null.
        if (delta == 0L) return null
        // The sign picks the type, the amount stays positive: current 1000, target 750 gives delta
        // -250, an EXPENSE of 250.
        return add(
            TransactionDraft(
                type = if (delta > 0) TxType.INCOME else TxType.EXPENSE,
                accountId = accountId,
                amountMinor = abs(delta),
                occurredOn = occurredOn,
                categoryId = categoryId,
                note = "#تسوية",
            ),
            nowMs,
        )
    }

    /** يراقب حركات الفترة بين يومين. */
    fun observeBetween(fromEpochDay: Int, toEpochDay: Int) =
        transactions.observeBetween(fromEpochDay, toEpochDay)

    /** Cleared transactions of the days in [range], newest first. */
    suspend fun transactions(range: IntRange): List<TransactionEntity> =
        transactions.between(range.first, range.last)

    /** Cleared transactions of the month [range] (as CivilDates.monthBounds gives it). */
    suspend fun monthTransactions(range: IntRange): List<TransactionEntity> = transactions(range)

    /** A wallet's transactions in the period, as source or as counter account, newest first. */
    fun transactionsBetween(walletId: String, fromEpochDay: Int, toEpochDay: Int): Flow<List<TransactionEntity>> =
        transactions.observeForAccountBetween(walletId, fromEpochDay, toEpochDay)

    /** Transactions whose note contains [query]; all recent ones for a blank query. */
    suspend fun search(query: String): List<TransactionEntity> =
        // A row without a note never matches LIKE, so a blank query lists the recent rows instead.
        if (query.isBlank()) transactions.observeRecent().first() else transactions.search(query.trim())

    /**
     * يكتشف سعر الصرف من التحويل بين عملتين ويكتبه في سجل الأسعار كسعر للسوق
     * بمصدر TRANSFER_IMPLIED — إلا إن وُجِد لليوم نفسه سعر من مصدر آخر، فلا نمسّه.
     */
    private suspend fun learnRateFromTransfer(draft: TransactionDraft, nowMs: Long) {
        if (draft.type != TxType.TRANSFER) return
        val counterId = draft.counterAccountId ?: return
        val counterAmount = draft.counterAmountMinor ?: return
        val fromAmount = draft.amountMinor
        // A zero or negative amount on either side cannot give a meaningful rate.
        if (fromAmount <= 0 || counterAmount <= 0) return

        val from = accounts.findById(draft.accountId) ?: return
        val to = accounts.findById(counterId) ?: return
        if (from.currencyCode == to.currencyCode) return // تحويل عملة واحدة — لا سعر ضمني.

        // السعر = وحدات عملة المقابل لكل وحدة من عملة الأساس. الليرة هي المقابل متى كانت طرفاً،
        // وإلا فعملة الحساب المصدر هي الأساس.
        val fromIsSyp = from.currencyCode == CurrencyInfo.SYP.code
        // Example: sending 1_500_000 SYP minor to receive 100 USD minor makes USD the base and SYP
        // the quote, whichever account was the source.
        val base = if (fromIsSyp) to else from
        val quote = if (fromIsSyp) from else to
        val quoteMinor: Long
        val baseMinor: Long
        if (fromIsSyp) {
            quoteMinor = fromAmount; baseMinor = counterAmount
        } else {
            baseMinor = fromAmount; quoteMinor = counterAmount
        }
        // Minor units differ by exponent: the rate is per major unit, so it is scaled by
        // 10^(base.exponent − quote.exponent).
        val scaleShift = (accounts.exponentOf(base.currencyCode) ?: 2) -
            (accounts.exponentOf(quote.currencyCode) ?: 2)
        // Integer division truncates: 1_500_000 * 1_000_000 / 100 = 15_000_000_000.
        var rateMilli = quoteMinor * 1_000_000L / baseMinor
        repeat(abs(scaleShift)) { if (scaleShift > 0) rateMilli *= 10 else rateMilli /= 10 }
        // Truncation gives 0 when the quote side is far smaller than the base side.
        if (rateMilli <= 0) return // سعر صفري لا يُحفظ.

        val (baseCode, quoteCode) = base.currencyCode to quote.currencyCode
        val rateDate = draft.occurredOn

        // لا نكتب فوق سعر اليوم نفسه إن كان من مصدر آخر.
        val existing = rates.findForDay(baseCode, quoteCode, rateDate)
        // Only an earlier TRANSFER_IMPLIED rate for the same pair and day may be replaced; a rate
        // from any other source wins.
        if (existing != null && existing.source != "TRANSFER_IMPLIED") return

        rates.upsert(
            ExchangeRateEntity(
                id = existing?.id ?: UUID.randomUUID().toString(),
                baseCode = baseCode,
                quoteCode = quoteCode,
                rateType = RateTypeDb.MARKET,
                rateMicro = rateMilli,
                effectiveOn = rateDate,
                source = "TRANSFER_IMPLIED",
                createdAt = existing?.createdAt ?: nowMs,
                modifiedAt = nowMs,
            ),
        )
    }
}
