package org.brimetix.jezdan.data.backup

import org.brimetix.jezdan.data.db.JezdanDatabase
import org.brimetix.jezdan.data.db.entity.AccountEntity
import org.brimetix.jezdan.data.db.entity.AppMetaEntity
import org.brimetix.jezdan.data.db.entity.AssetHoldingEntity
import org.brimetix.jezdan.data.db.entity.AssetPriceEntity
import org.brimetix.jezdan.data.db.entity.BudgetCategoryEntity
import org.brimetix.jezdan.data.db.entity.BudgetEntity
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.db.entity.CurrencyEntity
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

/**
 * Backup data access: reads the local rows as portable DTOs and merges a backup
 * into the local database.
 */
class BackupRepository(val db: JezdanDatabase) {

    /** Map an `accounts` row to the portable wire DTO. */
    private fun toDto(a: AccountEntity): AccountDto = AccountDto(
        syncKey = a.syncKey, name = a.name, type = a.type, currencyCode = a.currencyCode,
        openingBalance = a.openingBalance, institution = a.institution,
        isArchived = a.isArchived, isHidden = a.isHidden,
    )

    private fun toDto(c: CurrencyEntity): CurrencyDto = CurrencyDto(
        syncKey = c.syncKey, code = c.code, name = c.name, symbol = c.symbol, decimals = c.decimals,
    )

    private fun toDto(e: ExchangeRateEntity): ExchangeRateDto = ExchangeRateDto(
        syncKey = e.syncKey, fromCode = e.fromCode, toCode = e.toCode,
        numerator = e.numerator, denominator = e.denominator, effectiveDate = e.effectiveDate,
    )

    /**
     * The parent is carried as a sync key rather than a local id, so the hierarchy survives a move
     * between databases.
     */
    private fun toDto(c: CategoryEntity): CategoryDto = CategoryDto(
        syncKey = c.syncKey, name = c.name, parentKey = c.parentSyncKey,
        kind = c.kind, color = c.color,
    )

    private fun toDto(p: PartyEntity): PartyDto = PartyDto(
        syncKey = p.syncKey, name = p.name, kind = p.kind, phone = p.phone, note = p.note,
    )

    /**
     * The local row id is not carried. An update puts it back through toEntity(id).
     */
    private fun toDto(t: TransactionEntity): TransactionDto = TransactionDto(
        syncKey = t.syncKey, address = t.address, type = t.type, direction = t.direction,
        amount = t.amount, feeAmount = t.feeAmount, currencyCode = t.currencyCode,
        accountKey = t.accountSyncKey, destAccountKey = t.destAccountSyncKey,
        manualAmountInBase = t.manualAmountInBase, manualFxRate = t.manualFxRate,
        categoryKey = t.categorySyncKey, partyKey = t.partySyncKey, note = t.note,
        ts = t.ts, originalTimeZoneId = t.originalTimeZoneId, tzFallback = t.tzFallback,
        source = t.source, sourceRef = t.sourceRef, confidenceTier = t.confidenceTier,
        displaySmsText = t.displaySmsText, bufferKey = t.bufferKey,
    )

    private fun toDto(r: RecurringRuleEntity): RecurringRuleDto = RecurringRuleDto(
        syncKey = r.syncKey, label = r.label, direction = r.direction, amount = r.amount,
        currencyCode = r.currencyCode, accountKey = r.accountSyncKey, categoryKey = r.categorySyncKey,
        partyKey = r.partySyncKey, note = r.note, frequency = r.frequency,
        startDate = r.startDate, endDate = r.endDate, isAutoPost = r.isAutoPost,
        isActive = r.isActive, seedKey = r.seedKey,
    )

    private fun toDto(b: BudgetEntity): BudgetDto = BudgetDto(
        syncKey = b.syncKey, name = b.name, period = b.period, amount = b.amount,
        currencyCode = b.currencyCode, accountKey = b.accountSyncKey, categoryKey = b.categorySyncKey,
        isArchived = b.isArchived,
    )

    private fun toDto(t: TemplateEntity): TransactionTemplateDto = TransactionTemplateDto(
        syncKey = t.syncKey, name = t.name, direction = t.direction, amount = t.amount,
        currencyCode = t.currencyCode, accountKey = t.accountSyncKey, destAccountKey = t.destAccountSyncKey,
        categoryKey = t.categorySyncKey, partyKey = t.partySyncKey, tags = t.tags, note = t.note,
    )

    private fun toDto(d: DebtEntity): DebtDto = DebtDto(
        syncKey = d.syncKey, transactionKey = d.transactionSyncKey, partyKey = d.partySyncKey,
        direction = d.direction, amount = d.amount, currencyCode = d.currencyCode,
        asOfDate = d.asOfDate, note = d.note,
    )

    private fun toDto(r: RoscaEntity): RoscaDto = RoscaDto(
        syncKey = r.syncKey, name = r.name, frequency = r.frequency, groupSize = r.groupSize,
        baseAmount = r.baseAmount, currencyCode = r.currencyCode, startDate = r.startDate,
        hasBail = r.hasBail, hasStaggered = r.hasStaggered, timezone = r.timezone,
        roscaKind = r.roscaKind, accountKey = r.accountSyncKey, status = r.status,
    )

    private fun toDto(e: RoscaEventEntity): RoscaEventDto = RoscaEventDto(
        syncKey = e.syncKey, roscaKey = e.roscaSyncKey, roundNumber = e.roundNumber,
        paidCount = e.paidCount, amount = e.amount, asOfDate = e.asOfDate,
        eventType = e.eventType, sourceRuleKey = e.sourceRuleKey, transactionKey = e.transactionSyncKey,
        note = e.note,
    )

    private fun toDto(m: RoscaMemberEntity): RoscaMemberDto = RoscaMemberDto(
        syncKey = m.syncKey, roscaKey = m.roscaSyncKey, partyKey = m.partySyncKey,
        position = m.position, expectedPayment = m.expectedPayment, currencyCode = m.currencyCode,
    )

    private fun toDto(p: RoscaMemberPaymentEntity): RoscaMemberPaymentDto = RoscaMemberPaymentDto(
        syncKey = p.syncKey, roscaKey = p.roscaSyncKey, roundNumber = p.roundNumber,
        memberKey = p.memberSyncKey, paidAmount = p.paidAmount, paidDate = p.paidDate, note = p.note,
    )

    private fun toDto(h: AssetHoldingEntity): AssetHoldingDto = AssetHoldingDto(
        syncKey = h.syncKey, type = h.type, name = h.name, symbol = h.symbol, currencyCode = h.currencyCode,
    )

    private fun toDto(q: AssetPriceEntity): AssetPriceQuoteDto = AssetPriceQuoteDto(
        syncKey = q.syncKey, holdingKey = q.holdingSyncKey, date = q.date, pricePerUnit = q.pricePerUnit,
    )

    private fun toDto(r: RemittanceEntity): RemittanceDto = RemittanceDto(
        syncKey = r.syncKey, channel = r.channel, transactionKey = r.transactionSyncKey,
        timezone = r.timezone, senderPartyKey = r.senderPartySyncKey, senderCountry = r.senderCountry,
        primaryRecipientPartyKey = r.primaryRecipientPartySyncKey, primaryRecipientCountry = r.primaryRecipientCountry,
        amountSent = r.amountSent, sendCurrency = r.sendCurrency, amountReceived = r.amountReceived,
        receiveCurrency = r.receiveCurrency, fxRate = r.fxRate, fxRateEditedByUser = r.fxRateEditedByUser,
        fees = r.fees, recipientFees = r.recipientFees, receivingAccountKey = r.receivingAccountSyncKey,
        kind = r.kind, status = r.status, parentRemittanceKey = r.parentRemittanceSyncKey,
        originalParentTransactionKey = r.originalParentTransactionSyncKey,
    )

    /**
     * Unify wallets, then insert-or-update merge every section, parents before children,
     * and finally write the backup's app meta (minus the local `install_id`).
     */
    suspend fun mergeAll(data: BackupData, nowMillis: Long): MergeStats {
        // Each merge result is folded in with +=, so the total starts from an empty MergeStats.
        var total = MergeStats()
        // The unifier sees the local accounts before anything is written. From here on every
        // section reads from its output `u`, never from the raw `data`.
        val unified = WalletUnifier.unify(db.accountDao().getAllForBackup().map { toDto(it) }, data)
        val u = unified.data
        // Unified wallets are counted separately from the per-section merge counts that are added
        // below.
        total = total.copy(unifiedWallets = total.unifiedWallets + unified.wallets)

        // Currencies go first, because later sections carry a currencyCode. Besides syncKey,
        // currencies are keyed by code.
        total += mergeInto(
            db.currencyDao().getAllForBackup().map { toDto(it) },
            u.currencies,
            { it.syncKey },
            { it.code },
            { it.updatedAt },
            insert = { db.currencyDao().insert(it.toEntity()) },
            update = { d, id -> db.currencyDao().update(d.toEntity(id)) },
            nowMillis = nowMillis,
        )
        // Categories are keyed by kind plus name, so the same name under two kinds stays as two
        // rows.
        total += mergeInto(
            db.categoryDao().getAllForBackup().map { toDto(it) },
            u.categories,
            { it.syncKey },
            { it.kind to it.name },
            { it.updatedAt },
            insert = { db.categoryDao().insert(it.toEntity()) },
            update = { d, id -> db.categoryDao().update(d.toEntity(id)) },
            nowMillis = nowMillis,
        )
        // Accounts are merged from the unifier's output, not from the backup as given. The local
        // rows are read again here.
        total += mergeInto(
            db.accountDao().getAllForBackup().map { toDto(it) },
            u.accounts,
            { it.syncKey },
            { it.name },
            { it.updatedAt },
            insert = { db.accountDao().insert(it.toEntity()) },
            update = { d, id -> db.accountDao().update(d.toEntity(id)) },
            nowMillis = nowMillis,
        )
        total += mergeInto(
            db.partyDao().getAllForBackup().map { toDto(it) },
            u.parties,
            { it.syncKey },
            { it.name },
            { it.updatedAt },
            insert = { db.partyDao().insert(it.toEntity()) },
            update = { d, id -> db.partyDao().update(d.toEntity(id)) },
            nowMillis = nowMillis,
        )
        // Sections that pass one extra selector give every argument by position. The insert and
        // update lambdas must keep this order.
        total += mergeInto(
            db.exchangeRateDao().getAllForBackup().map { toDto(it) },
            u.rates,
            { it.syncKey },
            { Triple(it.fromCode, it.toCode, it.effectiveDate) },
            { it.updatedAt },
            { it.fromCode },
            { db.exchangeRateDao().insert(it.toEntity()) },
            { d, id -> db.exchangeRateDao().update(d.toEntity(id)) },
            nowMillis,
        )
        // Transactions come after accounts, categories, parties and currencies, since they carry
        // keys for all of those. Moving this section earlier would merge rows before the rows they
        // reference.
        total += mergeInto(
            db.transactionDao().getAllForBackup().map { toDto(it) },
            u.transactions,
            { it.syncKey },
            { it.sourceRef },
            { it.updatedAt },
            { it.accountKey },
            { db.transactionDao().insert(it.toEntity()) },
            { d, id -> db.transactionDao().update(d.toEntity(id)) },
            nowMillis,
        )
        // Recurring rules are keyed by seedKey besides syncKey.
        total += mergeInto(
            db.recurringRuleDao().getAllForBackup().map { toDto(it) },
            u.recurringRules,
            { it.syncKey },
            { it.seedKey },
            { it.updatedAt },
            insert = { db.recurringRuleDao().insert(it.toEntity()) },
            update = { d, id -> db.recurringRuleDao().update(d.toEntity(id)) },
            nowMillis = nowMillis,
        )
        // Budgets must be merged before the budget-category links that follow.
        total += mergeInto(
            db.budgetDao().getAllForBackup().map { toDto(it) },
            u.budgets,
            { it.syncKey },
            { it.name },
            { it.updatedAt },
            insert = { db.budgetDao().insert(it.toEntity()) },
            update = { d, id -> db.budgetDao().update(d.toEntity(id)) },
            nowMillis = nowMillis,
        )
        // Budget↔category links are upserted as-is and not counted in the stats.
        db.budgetDao().upsertLinks(u.budgetCategories.map { BudgetCategoryEntity(it.budgetId, it.categoryId) })
        total += mergeInto(
            db.templateDao().getAllForBackup().map { toDto(it) },
            u.templates,
            { it.syncKey },
            { it.name },
            { it.updatedAt },
            insert = { db.templateDao().insert(it.toEntity()) },
            update = { d, id -> db.templateDao().update(d.toEntity(id)) },
            nowMillis = nowMillis,
        )
        // Debts are keyed by transactionKey, so this section has to run after transactions.
        total += mergeInto(
            db.debtDao().getAllForBackup().map { toDto(it) },
            u.debts,
            { it.syncKey },
            { it.transactionKey },
            { it.updatedAt },
            insert = { db.debtDao().insert(it.toEntity()) },
            update = { d, id -> db.debtDao().update(d.toEntity(id)) },
            nowMillis = nowMillis,
        )
        total += mergeInto(
            db.roscaDao().getAllRoscasForBackup().map { toDto(it) },
            u.roscas,
            { it.syncKey },
            { it.name },
            { it.updatedAt },
            insert = { db.roscaDao().insertRosca(it.toEntity()) },
            update = { d, id -> db.roscaDao().updateRosca(d.toEntity(id)) },
            nowMillis = nowMillis,
        )
        // Events are keyed by rosca, round number and event type together, so one round can hold
        // one event of each type.
        total += mergeInto(
            db.roscaDao().getAllEventsForBackup().map { toDto(it) },
            u.roscaEvents,
            { it.syncKey },
            { Triple(it.roscaKey, it.roundNumber, it.eventType) },
            { it.updatedAt },
            { it.roscaKey },
            { db.roscaDao().insertEvent(it.toEntity()) },
            { d, id -> db.roscaDao().updateEvent(d.toEntity(id)) },
            nowMillis,
        )
        // Besides syncKey, members are keyed by rosca and position. Two members of the same rosca
        // at one position collide on that key.
        total += mergeInto(
            db.roscaDao().getAllMembersForBackup().map { toDto(it) },
            u.roscaMembers,
            { it.syncKey },
            { it.roscaKey to it.position },
            { it.updatedAt },
            { it.roscaKey },
            { db.roscaDao().insertMember(it.toEntity()) },
            { d, id -> db.roscaDao().updateMember(d.toEntity(id)) },
            nowMillis,
        )
        // Payments need both the roscas and the members already merged, because they carry a
        // roscaKey and a memberKey.
        total += mergeInto(
            db.roscaDao().getAllMemberPaymentsForBackup().map { toDto(it) },
            u.roscaMemberPayments,
            { it.syncKey },
            { Triple(it.roscaKey, it.roundNumber, it.memberKey) },
            { it.updatedAt },
            { it.memberKey },
            { db.roscaDao().insertMemberPayment(it.toEntity()) },
            { d, id -> db.roscaDao().updateMemberPayment(d.toEntity(id)) },
            nowMillis,
        )
        total += mergeInto(
            db.assetDao().getAllHoldingsForBackup().map { toDto(it) },
            u.assetHoldings,
            { it.syncKey },
            { it.type to it.name },
            { it.updatedAt },
            insert = { db.assetDao().insertHolding(it.toEntity()) },
            update = { d, id -> db.assetDao().updateHolding(d.toEntity(id)) },
            nowMillis = nowMillis,
        )
        // Price quotes are keyed by holding and date, and they run after holdings so that
        // holdingKey refers to a merged row.
        total += mergeInto(
            db.assetDao().getAllPricesForBackup().map { toDto(it) },
            u.assetPrices,
            { it.syncKey },
            { it.holdingKey to it.date },
            { it.updatedAt },
            { it.holdingKey },
            { db.assetDao().insertPrice(it.toEntity()) },
            { d, id -> db.assetDao().updatePrice(d.toEntity(id)) },
            nowMillis,
        )
        // Remittances are keyed by transactionKey, so they depend on transactions being merged
        // first.
        total += mergeInto(
            db.remittanceDao().getAllForBackup().map { toDto(it) },
            u.remittances,
            { it.syncKey },
            { it.transactionKey },
            { it.updatedAt },
            { it.transactionKey },
            { db.remittanceDao().insert(it.toEntity()) },
            { d, id -> db.remittanceDao().update(d.toEntity(id)) },
            nowMillis,
        )

        // The local install id is never taken from a backup.
        db.appMetaDao().putAll(u.meta.filterKeys { it != "install_id" }.map { AppMetaEntity(it.key, it.value) })
        // App meta is written only after every section has merged.
        return total
    }
}
