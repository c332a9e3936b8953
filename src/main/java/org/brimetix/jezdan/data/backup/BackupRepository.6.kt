/*
 * Converts local database rows into portable DTOs, with one private toDto overload per entity
 * type; Kotlin picks the overload from the argument's static type. Each overload builds its DTO
 * with named arguments and copies values straight across, with no lookups, defaults or arithmetic.
 * Links to other rows are copied as the referenced row's sync key rather than a local id, and the
 * field name drops its Sync part (accountSyncKey becomes accountKey). A DTO therefore refers to
 * other records only by these keys.
 */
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
// Another schema's DTO mappers (sync keys); this app's mappers are in BackupMappers.kt.
class BackupRepository(val db: JezdanDatabase) {

    /** Map an `accounts` row to the portable wire DTO. */
    private fun toDto(a: AccountEntity): AccountDto = AccountDto(
        syncKey = a.syncKey, name = a.name, type = a.type, currencyCode = a.currencyCode,
        openingBalance = a.openingBalance, institution = a.institution,
        isArchived = a.isArchived, isHidden = a.isHidden,
    )

    /**
     * The currency's own code and its syncKey are both carried. DTOs that name a currency use the
     * code string, not this sync key.
     */
    private fun toDto(c: CurrencyEntity): CurrencyDto = CurrencyDto(
        syncKey = c.syncKey, code = c.code, name = c.name, symbol = c.symbol, decimals = c.decimals,
    )

    /**
     * The rate is kept as a numerator and denominator pair and is not divided here. A 3/2 rate
     * arrives as numerator 3 and denominator 2, so no rounding happens in this step.
     */
    private fun toDto(e: ExchangeRateEntity): ExchangeRateDto = ExchangeRateDto(
        syncKey = e.syncKey, fromCode = e.fromCode, toCode = e.toCode,
        numerator = e.numerator, denominator = e.denominator, effectiveDate = e.effectiveDate,
    )

    /**
     * parentSyncKey becomes parentKey and is copied unchanged, so a category tree survives only if
     * the parent category's row is exported under that same key.
     */
    private fun toDto(c: CategoryEntity): CategoryDto = CategoryDto(
        syncKey = c.syncKey, name = c.name, parentKey = c.parentSyncKey,
        kind = c.kind, color = c.color,
    )

    private fun toDto(p: PartyEntity): PartyDto = PartyDto(
        syncKey = p.syncKey, name = p.name, kind = p.kind, phone = p.phone, note = p.note,
    )

    /**
     * This is the widest mapping. It links up to four other rows (account, destination account,
     * category, party) by sync key. The manual base amount and FX rate are passed through
     * unchanged, so any conversion they imply is left to whoever reads the DTO.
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

    /**
     * seedKey keeps its name, unlike the renamed SyncKey references. The start date, end date and
     * the two flags are copied without checking their values.
     */
    private fun toDto(r: RecurringRuleEntity): RecurringRuleDto = RecurringRuleDto(
        syncKey = r.syncKey, label = r.label, direction = r.direction, amount = r.amount,
        currencyCode = r.currencyCode, accountKey = r.accountSyncKey, categoryKey = r.categorySyncKey,
        partyKey = r.partySyncKey, note = r.note, frequency = r.frequency,
        startDate = r.startDate, endDate = r.endDate, isAutoPost = r.isAutoPost,
        isActive = r.isActive, seedKey = r.seedKey,
    )

    /**
     * A budget can point at an account and a category through their sync keys. Period and amount
     * are copied unchanged.
     */
    private fun toDto(b: BudgetEntity): BudgetDto = BudgetDto(
        syncKey = b.syncKey, name = b.name, period = b.period, amount = b.amount,
        currencyCode = b.currencyCode, accountKey = b.accountSyncKey, categoryKey = b.categorySyncKey,
        isArchived = b.isArchived,
    )

    /**
     * The entity type is TemplateEntity, but it maps to TransactionTemplateDto. Tags are copied in
     * whatever form the entity stores them.
     */
    private fun toDto(t: TemplateEntity): TransactionTemplateDto = TransactionTemplateDto(
        syncKey = t.syncKey, name = t.name, direction = t.direction, amount = t.amount,
        currencyCode = t.currencyCode, accountKey = t.accountSyncKey, destAccountKey = t.destAccountSyncKey,
        categoryKey = t.categorySyncKey, partyKey = t.partySyncKey, tags = t.tags, note = t.note,
    )

    /**
     * transactionKey points at a transaction's sync key, so it stays meaningful only alongside the
     * transaction DTOs.
     */
    private fun toDto(d: DebtEntity): DebtDto = DebtDto(
        syncKey = d.syncKey, transactionKey = d.transactionSyncKey, partyKey = d.partySyncKey,
        direction = d.direction, amount = d.amount, currencyCode = d.currencyCode,
        asOfDate = d.asOfDate, note = d.note,
    )

    /**
     * accountKey is the only reference to another row here. The group size, base amount and flags
     * describe the rotating group itself.
     */
    private fun toDto(r: RoscaEntity): RoscaDto = RoscaDto(
        syncKey = r.syncKey, name = r.name, frequency = r.frequency, groupSize = r.groupSize,
        baseAmount = r.baseAmount, currencyCode = r.currencyCode, startDate = r.startDate,
        hasBail = r.hasBail, hasStaggered = r.hasStaggered, timezone = r.timezone,
        roscaKind = r.roscaKind, accountKey = r.accountSyncKey, status = r.status,
    )

    /**
     * sourceRuleKey is passed through under its own name, while the ROSCA and transaction links go
     * through the SyncKey-to-Key rename.
     */
    private fun toDto(e: RoscaEventEntity): RoscaEventDto = RoscaEventDto(
        syncKey = e.syncKey, roscaKey = e.roscaSyncKey, roundNumber = e.roundNumber,
        paidCount = e.paidCount, amount = e.amount, asOfDate = e.asOfDate,
        eventType = e.eventType, sourceRuleKey = e.sourceRuleKey, transactionKey = e.transactionSyncKey,
        note = e.note,
    )

    /**
     * A member joins a ROSCA to a party through two sync keys. Position and expected payment are
     * copied unchanged.
     */
    private fun toDto(m: RoscaMemberEntity): RoscaMemberDto = RoscaMemberDto(
        syncKey = m.syncKey, roscaKey = m.roscaSyncKey, partyKey = m.partySyncKey,
        position = m.position, expectedPayment = m.expectedPayment, currencyCode = m.currencyCode,
    )

    /**
     * A payment is located by roscaKey and roundNumber together, plus memberKey for the payer.
     */
    private fun toDto(p: RoscaMemberPaymentEntity): RoscaMemberPaymentDto = RoscaMemberPaymentDto(
        syncKey = p.syncKey, roscaKey = p.roscaSyncKey, roundNumber = p.roundNumber,
        memberKey = p.memberSyncKey, paidAmount = p.paidAmount, paidDate = p.paidDate, note = p.note,
    )

    /**
     * Only the holding's identity fields are mapped. Prices come from the separate quote mapping
     * below.
     */
    private fun toDto(h: AssetHoldingEntity): AssetHoldingDto = AssetHoldingDto(
        syncKey = h.syncKey, type = h.type, name = h.name, symbol = h.symbol, currencyCode = h.currencyCode,
    )

    /**
     * holdingKey ties each dated price quote back to its holding's sync key.
     */
    private fun toDto(q: AssetPriceEntity): AssetPriceQuoteDto = AssetPriceQuoteDto(
        syncKey = q.syncKey, holdingKey = q.holdingSyncKey, date = q.date, pricePerUnit = q.pricePerUnit,
    )

    /**
     * A remittance can reference another remittance through parentRemittanceKey and an earlier
     * transaction through originalParentTransactionKey. The sent and received amounts, the FX rate
     * and the fees are copied separately and are not reconciled against each other.
     */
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
}
