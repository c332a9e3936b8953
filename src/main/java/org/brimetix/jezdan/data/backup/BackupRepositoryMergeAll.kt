package org.brimetix.jezdan.data.backup

suspend fun BackupRepository.mergeAccounts(list: List<AccountDto>) { for (a in list) db.accountDao().upsert(a.toEntity()) }
suspend fun BackupRepository.mergeParties(list: List<PartyDto>) {
    // PartyKind.valueOf throws on a kind string that names no constant, which stops the loop with
    // earlier rows already written. deletedAt is copied as is, so soft-deleted parties stay
    // deleted.
    for (p in list) db.partyDao().upsert(
        org.brimetix.jezdan.data.db.entity.PartyEntity(
            id = p.id, name = p.name, kind = org.brimetix.jezdan.data.db.PartyKind.valueOf(p.kind),
            phone = p.phone, note = p.note, createdAt = p.createdAt, modifiedAt = p.modifiedAt,
            deletedAt = p.deletedAt,
        ))
}
suspend fun BackupRepository.mergeRecurringRules(list: List<RecurringRuleDto>) { for (r in list) db.recurringRuleDao().upsert(r.toEntity()) }
suspend fun BackupRepository.mergeBudgets(list: List<BudgetDto>) { for (b in list) db.budgetDao().upsert(b.toEntity()) }
suspend fun BackupRepository.mergeTemplates(list: List<TemplateDto>) { for (t in list) db.templateDao().upsert(t.toEntity()) }
suspend fun BackupRepository.mergeDebts(list: List<DebtDto>) { for (d in list) db.debtDao().upsert(d.toEntity()) }
suspend fun BackupRepository.mergeRoscas(list: List<RoscaDto>) { for (r in list) db.roscaDao().upsert(r.toEntity()) }
suspend fun BackupRepository.mergeAssetHoldings(list: List<AssetHoldingDto>) {
    // AssetKind.valueOf throws on an unknown kind, ending the merge partway. quantityMilli is
    // stored unchanged, with no conversion.
    for (h in list) db.assetDao().upsertHolding(
        org.brimetix.jezdan.data.db.entity.AssetHoldingEntity(
            id = h.id, name = h.name, kind = org.brimetix.jezdan.data.db.AssetKind.valueOf(h.kind),
            quantityMilli = h.quantityMilli, note = h.note, isArchived = h.isArchived,
            createdAt = h.createdAt, modifiedAt = h.modifiedAt, deletedAt = h.deletedAt,
        ))
}
