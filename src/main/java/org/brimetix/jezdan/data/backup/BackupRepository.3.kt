package org.brimetix.jezdan.data.backup

import org.brimetix.jezdan.data.db.JezdanDatabase
import org.brimetix.jezdan.data.db.PartyKind
import org.brimetix.jezdan.data.db.entity.AppMetaEntity
import org.brimetix.jezdan.data.db.entity.BudgetCategoryEntity
import org.brimetix.jezdan.data.db.entity.PartyEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberPaymentEntity

class BackupRepository(
    val db: JezdanDatabase,
) {
    // Clears the stored tables and writes a backup's rows back into the database, table by table.
    private suspend fun wipeAndInsert(data: BackupData) {
        // Rows are cleared with raw SQL on the writable database, so nothing is kept from before
        // the restore except app meta, which is not in this list.
        val sql = db.openHelper.writableDatabase
        for (table in listOf(
            "transactions",
            "accounts",
            "categories",
            "parties",
            "exchange_rates",
            "budgets",
            "budget_categories",
            "recurring_rules",
            "templates",
            "currencies",
            "debts",
            "roscas",
            "rosca_events",
            "rosca_members",
            "rosca_member_payments",
            "asset_holdings",
            "asset_prices",
            "remittances",
        )) {
            // Table names come only from the fixed list above and are never taken from the backup.
            sql.execSQL("DELETE FROM $table")
        }

        // Order follows the ids rows carry: parties before rosca members (partyId), budgets before
        // budget links, and roscas, then members, then payments (roscaId, memberId).
        db.currencyDao().upsert(data.currencies.map { it.toEntity() })
        db.categoryDao().upsert(data.categories.map { it.toEntity() })
        db.accountDao().upsert(data.accounts.map { it.toEntity() })
        // valueOf needs the exact enum name, case included; an unknown kind string throws
        // IllegalArgumentException.
        data.parties.forEach { p ->
            db.partyDao().upsert(
                PartyEntity(
                    id = p.id,
                    name = p.name,
                    kind = PartyKind.valueOf(p.kind),
                    phone = p.phone,
                    note = p.note,
                    createdAt = p.createdAt,
                    modifiedAt = p.modifiedAt,
                    deletedAt = p.deletedAt,
                ),
            )
        }
        db.exchangeRateDao().upsert(data.rates.map { it.toEntity() })
        db.transactionDao().upsert(data.transactions.map { it.toEntity() })

        data.budgets.forEach { db.budgetDao().upsert(it.toEntity()) }
        // Each budget–category pair becomes one link row; a budget with no pairs gets no links.
        db.budgetDao().upsertLinks(data.budgetCategories.map { BudgetCategoryEntity(it.budgetId, it.categoryId) })

        data.recurringRules.forEach { db.recurringRuleDao().upsert(it.toEntity()) }
        data.templates.forEach { db.templateDao().upsert(it.toEntity()) }
        data.debts.forEach { db.debtDao().upsert(it.toEntity()) }

        data.roscas.forEach { db.roscaDao().upsert(it.toEntity()) }
        db.roscaDao().upsertEvents(data.roscaEvents.map { it.toEntity() })
        db.roscaDao().upsertMembers(data.roscaMembers.map { m ->
            RoscaMemberEntity(
                id = m.id,
                roscaId = m.roscaId,
                partyId = m.partyId,
                displayName = m.displayName,
                turnNo = m.turnNo,
                isMe = m.isMe,
                phone = m.phone,
                note = m.note,
                createdAt = m.createdAt,
                modifiedAt = m.modifiedAt,
                deletedAt = m.deletedAt,
            )
        })
        data.roscaMemberPayments.forEach { p ->
            db.roscaDao().upsertPayment(
                RoscaMemberPaymentEntity(
                    id = p.id,
                    roscaId = p.roscaId,
                    memberId = p.memberId,
                    cycleNo = p.cycleNo,
                    paidMinor = p.paidMinor,
                    paidOn = p.paidOn,
                    createdAt = p.createdAt,
                    modifiedAt = p.modifiedAt,
                    deletedAt = p.deletedAt,
                ),
            )
        }

        // Same exact-name rule as party kind: an unrecognised asset kind throws and no later rows
        // are written.
        data.assetHoldings.forEach { h ->
            db.assetDao().upsertHolding(
                org.brimetix.jezdan.data.db.entity.AssetHoldingEntity(
                    id = h.id,
                    name = h.name,
                    kind = org.brimetix.jezdan.data.db.AssetKind.valueOf(h.kind),
                    quantityMilli = h.quantityMilli,
                    note = h.note,
                    isArchived = h.isArchived,
                    createdAt = h.createdAt,
                    modifiedAt = h.modifiedAt,
                    deletedAt = h.deletedAt,
                ),
            )
        }
        data.assetPrices.forEach { p ->
            db.assetDao().upsertPrice(
                org.brimetix.jezdan.data.db.entity.AssetPriceEntity(
                    id = p.id,
                    kind = org.brimetix.jezdan.data.db.AssetKind.valueOf(p.kind),
                    currencyCode = p.currencyCode,
                    unitPriceMinor = p.unitPriceMinor,
                    effectiveOn = p.effectiveOn,
                    note = p.note,
                    createdAt = p.createdAt,
                    modifiedAt = p.modifiedAt,
                    deletedAt = p.deletedAt,
                ),
            )
        }
        data.remittances.forEach { db.remittanceDao().upsert(it.toEntity()) }

        // Meta is not cleared first, so keys absent from the backup stay as they were. With a
        // backup of {install_id, theme}, only theme is written and this install keeps its own
        // install_id.
        db.appMetaDao().putAll(
            data.meta
                .filterKeys { it != "install_id" } // keep the current install's id
                .map { (k, v) -> AppMetaEntity(k, v) },
        )
    }
}
