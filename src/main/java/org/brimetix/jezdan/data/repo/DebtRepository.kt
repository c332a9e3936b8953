/*
 * Keeps debts and their linked account transactions in step. Opening a debt can record a
 * disbursing transaction. A repayment is recorded as a transaction and may settle the debt, and
 * edits and deletions are carried over to linked transactions. Reads are flows that join debts,
 * repaid sums and party names, while party names are turned into ids through findOrCreateNamed,
 * which may create a party. The time returned by delete is what undoDelete takes as deletedAt.
 */
package org.brimetix.jezdan.data.repo

import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import org.brimetix.jezdan.data.db.DebtDirection
import org.brimetix.jezdan.data.db.DebtRole
import org.brimetix.jezdan.data.db.DebtStatus
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.dao.DebtDao
import org.brimetix.jezdan.data.db.dao.PartyDao
import org.brimetix.jezdan.data.db.dao.TransactionDao
import org.brimetix.jezdan.data.db.entity.DebtEntity
import org.brimetix.jezdan.data.db.entity.PartyEntity
import org.brimetix.jezdan.data.db.entity.TransactionEntity

class DebtRepository(
    val debts: DebtDao,
    private val parties: PartyDao,
    private val transactions: TransactionDao,
    private val ledger: LedgerRepository,
) {
    /**
     * Emits again whenever debts, repaid sums or parties change; a debt whose party is not found
     * gets an empty name, and one with no repaid row gets 0.
     */
    val all: Flow<List<DebtWithProgress>> = combine(
        debts.observeDebts(),
        debts.observeRepaidRows(),
        parties.observeParties(),
    ) { list, repaidRows, partyRows ->
        val repaid = repaidRows.associate { it.debtId to it.repaidMinor }
        val nameById = partyRows.associate { it.id to it.name }
        list.map { d ->
            DebtWithProgress(
                debt = d,
                partyName = nameById[d.partyId] ?: "",
                repaidMinor = repaid[d.id] ?: 0L,
            )
        }
    }

    /** The disbursing account of each debt that has one: debt id → account id. */
    val disburseAccounts: Flow<Map<String, String>> =
        transactions.observeDisburse().map { rows ->
            rows.associate { it.debtId to it.accountId }
        }

    suspend fun getById(id: String): DebtEntity? = debts.getById(id)

    suspend fun open(
        partyName: String,
        direction: DebtDirection,
        principalMinor: Long,
        currencyCode: String,
        openedOn: Int,
        dueOn: Int?,
        note: String?,
        sourceAccountId: String?,
        now: Long,
    ): String {
        // The name is resolved first, so a name matching an existing party after trimming, exactly
        // or ignoring case, reuses that party instead of adding a duplicate.
        val partyId = findOrCreateNamed(parties, partyName, now)
        val id = UUID.randomUUID().toString()
        debts.upsert(
            DebtEntity(
                id = id,
                partyId = partyId,
                direction = direction,
                principalMinor = principalMinor,
                currencyCode = currencyCode,
                openedOn = openedOn,
                dueOn = dueOn,
                note = note,
                createdAt = now,
                modifiedAt = now,
            ),
        )
        // A disbursement is recorded only when an account is given: LENT means money left the
        // account, so EXPENSE, otherwise INCOME, and both amounts equal the principal.
        if (sourceAccountId != null) {
            transactions.insert(
                TransactionEntity(
                    id = UUID.randomUUID().toString(),
                    type = if (direction == DebtDirection.LENT) TxType.EXPENSE else TxType.INCOME,
                    amountMinor = principalMinor,
                    occurredOn = openedOn,
                    accountId = sourceAccountId,
                    partyId = partyId,
                    note = note,
                    debtId = id,
                    debtRole = DebtRole.DISBURSE,
                    debtAmountMinor = principalMinor,
                    createdAt = now,
                    modifiedAt = now,
                ),
            )
        }
        return id
    }

    suspend fun repay(
        debtId: String,
        accountId: String,
        amountMinor: Long,
        debtAmountMinor: Long,
        occurredOn: Int,
        now: Long,
    ) {
        // An unknown debt id returns quietly, without recording anything.
        val debt = debts.getById(debtId) ?: return
        // The type is the reverse of the disbursement, so repaying a LENT debt is INCOME. The
        // account amount and the amount counted against the debt are stored separately and may
        // differ.
        transactions.insert(
            TransactionEntity(
                id = UUID.randomUUID().toString(),
                type = if (debt.direction == DebtDirection.LENT) TxType.INCOME else TxType.EXPENSE,
                amountMinor = amountMinor,
                occurredOn = occurredOn,
                accountId = accountId,
                partyId = debt.partyId,
                debtId = debtId,
                debtRole = DebtRole.REPAY,
                debtAmountMinor = debtAmountMinor,
                createdAt = now,
                modifiedAt = now,
            ),
        )
        // Read after the insert, so the sum includes this repayment: with principal 10000, 6000
        // earlier and 4000 now gives 10000, and the debt is SETTLED as of occurredOn.
        val repaid = debts.sumRepaid(debtId)
        if (repaid >= debt.principalMinor) {
            debts.setStatus(debtId, DebtStatus.SETTLED.name, occurredOn, now)
        }
    }

    suspend fun update(
        debtId: String,
        partyName: String,
        principalMinor: Long,
        currencyCode: String,
        dueOn: Int?,
        note: String?,
        newSourceAccountId: String?,
        now: Long,
    ): DebtUpdateResult {
        val debt = debts.getById(debtId) ?: return DebtUpdateResult.NotFound.INSTANCE
        val repaid = debts.sumRepaid(debtId)
        // A currency change is refused once anything has been repaid; with nothing repaid it is
        // allowed.
        if (currencyCode != debt.currencyCode && repaid > 0L) return DebtUpdateResult.CurrencyLocked.INSTANCE
        val partyId = findOrCreateNamed(parties, partyName, now)
        debts.upsert(
            debt.copy(
                partyId = partyId,
                principalMinor = principalMinor,
                currencyCode = currencyCode,
                dueOn = dueOn,
                note = note,
                modifiedAt = now,
            ),
        )
        val existing = transactions.getByDebtId(debtId)
        // With a new account and an existing row, that row is moved and resized to the principal.
        // With a new account and no row, a DISBURSE row dated on openedOn is created. With no
        // account, an existing row is soft-deleted, and with neither there is nothing to do.
        when {
            newSourceAccountId != null && existing != null -> transactions.update(
                existing.copy(
                    accountId = newSourceAccountId,
                    partyId = partyId,
                    note = note,
                    amountMinor = principalMinor,
                    debtAmountMinor = principalMinor,
                    modifiedAt = now,
                ),
            )
            newSourceAccountId != null -> transactions.insert(
                TransactionEntity(
                    id = UUID.randomUUID().toString(),
                    type = if (debt.direction == DebtDirection.LENT) TxType.EXPENSE else TxType.INCOME,
                    amountMinor = principalMinor,
                    occurredOn = debt.openedOn,
                    accountId = newSourceAccountId,
                    partyId = partyId,
                    note = note,
                    debtId = debtId,
                    debtRole = DebtRole.DISBURSE,
                    debtAmountMinor = principalMinor,
                    createdAt = now,
                    modifiedAt = now,
                ),
            )
            newSourceAccountId == null && existing != null -> transactions.softDelete(existing.id, now)
        }
        val newPrincipal = principalMinor
        // Only an OPEN debt with repayments settles here, dated today. Lowering the principal from
        // 10000 to 5000 with 6000 repaid settles it, but raising the principal never reopens a
        // settled debt.
        if (debt.status == DebtStatus.OPEN && repaid > 0L && repaid >= newPrincipal) {
            val today = LocalDate.now().toEpochDay().toInt()
            debts.setStatus(debtId, DebtStatus.SETTLED.name, today, now)
        }
        return DebtUpdateResult.Ok.INSTANCE
    }

    // Returns the deletion time.
    suspend fun delete(debtId: String, now: Long): Long {
        // The same time stamps both the debt and its transactions.
        debts.deleteDebt(debtId, now)
        transactions.deleteForDebt(debtId, now)
        return now
    }

    suspend fun undoDelete(debtId: String, deletedAt: Long, now: Long) {
        debts.restoreDebt(debtId, now)
        // Takes the time delete returned for this debt.
        transactions.restoreForDebt(debtId, deletedAt, now)
    }
}

/** Id of the party named [name] (exactly, else ignoring case), or of a new PERSON by that name. */
internal suspend fun findOrCreateNamed(parties: PartyDao, name: String, now: Long): String {
    // The trimmed name is used both for matching and for any new party.
    val trimmed = name.trim()
    // Soft-deleted parties are skipped; every call loads the full party list.
    val all = parties.getAllForBackup().filter { it.deletedAt == null }
    // An exact match is preferred, so for "Bob" with parties "bob" and "Bob", "Bob" wins;
    // otherwise the first match ignoring case is taken.
    val found = all.firstOrNull { it.name == trimmed } ?: all.firstOrNull { it.name.equals(trimmed, ignoreCase = true) }
    if (found != null) return found.id
    val id = UUID.randomUUID().toString()
    parties.upsert(PartyEntity(id = id, name = trimmed, createdAt = now, modifiedAt = now))
    return id
}
