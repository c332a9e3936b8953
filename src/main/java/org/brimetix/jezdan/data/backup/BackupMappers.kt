/*
 * Converts database rows into serializable backup records and back again, field by field, one
 * extension function per direction. toDto copies every value and turns each enum into its constant
 * name, and a null enum becomes a null string. toEntity copies the values back and rebuilds each
 * enum with valueOf. An unknown or misspelled name makes valueOf throw IllegalArgumentException,
 * so no row is built for that record. Ids, timestamps and minor-unit amounts pass through
 * untouched, so a round trip returns the same values.
 */
package org.brimetix.jezdan.data.backup

import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.data.db.BudgetPeriod
import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.DebtDirection
import org.brimetix.jezdan.data.db.DebtRole
import org.brimetix.jezdan.data.db.DebtStatus
import org.brimetix.jezdan.data.db.RateTypeDb
import org.brimetix.jezdan.data.db.RecurrenceFreq
import org.brimetix.jezdan.data.db.RecurrenceMode
import org.brimetix.jezdan.data.db.RemittanceSide
import org.brimetix.jezdan.data.db.RoscaEventKind
import org.brimetix.jezdan.data.db.RoscaEventStatus
import org.brimetix.jezdan.data.db.RoscaStatus
import org.brimetix.jezdan.data.db.TxStatus
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.data.db.entity.AccountEntity
import org.brimetix.jezdan.data.db.entity.AssetHoldingEntity
import org.brimetix.jezdan.data.db.entity.AssetPriceEntity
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

// Row <-> backup DTO mappers. Enums travel as their names; valueOf needs the exact name.

fun CurrencyEntity.toDto() = CurrencyDto(
    code = code, nameAr = nameAr, nameEn = nameEn, symbol = symbol, exponent = exponent,
    displayDecimals = displayDecimals, symbolBeforeAmount = symbolBeforeAmount, isBuiltin = isBuiltin,
    isActive = isActive, sortOrder = sortOrder, supersededBy = supersededBy, supersedeNum = supersedeNum,
    supersedeDen = supersedeDen, createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * Currencies have no enum fields, so nothing here can fail to parse. The code, the exponent and
 * the nullable supersede fields are copied as given.
 */
fun CurrencyDto.toEntity() = CurrencyEntity(
    code = code, nameAr = nameAr, nameEn = nameEn, symbol = symbol, exponent = exponent,
    displayDecimals = displayDecimals, symbolBeforeAmount = symbolBeforeAmount, isBuiltin = isBuiltin,
    isActive = isActive, sortOrder = sortOrder, supersededBy = supersededBy, supersedeNum = supersedeNum,
    supersedeDen = supersedeDen, createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * rateType is written as its constant name. rateMicro keeps its millionths scaling, so a rate of
 * 1.5 is stored and exported as 1500000.
 */
fun ExchangeRateEntity.toDto() = RateDto(
    id = id, baseCode = baseCode, quoteCode = quoteCode, rateType = rateType.name, rateMicro = rateMicro,
    effectiveOn = effectiveOn, source = source, note = note,
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * A rate_type string that RateTypeDb does not declare throws here. If the backup entry had no
 * source, it already holds the RateDto default "USER" before it reaches this call.
 */
fun RateDto.toEntity() = ExchangeRateEntity(
    id = id, baseCode = baseCode, quoteCode = quoteCode, rateType = RateTypeDb.valueOf(rateType),
    rateMicro = rateMicro, effectiveOn = effectiveOn, source = source, note = note,
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * The account type becomes its name. The opening balance stays in minor units, so 12.50 in a
 * currency with exponent 2 travels as 1250.
 */
fun AccountEntity.toDto() = AccountDto(
    id = id, name = name, type = type.name, currencyCode = currencyCode,
    openingBalanceMinor = openingBalanceMinor, openingOn = openingOn, icon = icon, color = color,
    sortOrder = sortOrder, isArchived = isArchived, excludeFromTotals = excludeFromTotals, note = note,
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * Fields missing from the backup entry already hold the AccountDto defaults: an opening balance of
 * 0, sort order 0, not archived and not excluded from totals. The account restores with those
 * values.
 */
fun AccountDto.toEntity() = AccountEntity(
    id = id, name = name, type = AccountType.valueOf(type), currencyCode = currencyCode,
    openingBalanceMinor = openingBalanceMinor, openingOn = openingOn, icon = icon, color = color,
    sortOrder = sortOrder, isArchived = isArchived, excludeFromTotals = excludeFromTotals, note = note,
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * parentId is copied without checks, so the category tree in the backup mirrors the local one id
 * for id.
 */
fun CategoryEntity.toDto() = CategoryDto(
    id = id, parentId = parentId, name = name, kind = kind.name, icon = icon, color = color,
    sortOrder = sortOrder, isArchived = isArchived,
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt, seedKey = seedKey,
)

/**
 * The kind must match a CategoryKind constant exactly, or this throws. seedKey is kept, so a
 * seeded category still names its default after restore.
 */
fun CategoryDto.toEntity() = CategoryEntity(
    id = id, parentId = parentId, name = name, kind = CategoryKind.valueOf(kind), icon = icon, color = color,
    sortOrder = sortOrder, isArchived = isArchived,
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt, seedKey = seedKey,
)

/**
 * The party kind becomes its name. When a PartyDto is decoded from an entry with no kind, it falls
 * back to "PERSON".
 */
fun PartyEntity.toDto() = PartyDto(
    id = id, name = name, kind = kind.name, phone = phone, note = note,
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * Three enums become strings: type, status and debtRole. A row with no debt role writes null
 * rather than a string.
 */
fun TransactionEntity.toDto() = TransactionDto(
    id = id, type = type.name, accountId = accountId, counterAccountId = counterAccountId,
    amountMinor = amountMinor, counterAmountMinor = counterAmountMinor, categoryId = categoryId,
    partyId = partyId, occurredOn = occurredOn, occurredAtMillis = occurredAtMillis, note = note,
    status = status.name, recurringRuleId = recurringRuleId, originDueOn = originDueOn, debtId = debtId,
    debtRole = debtRole?.name, debtAmountMinor = debtAmountMinor, goalId = goalId, roscaEventId = roscaEventId,
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * type and status are always parsed. debtRole is parsed only when it is present, so null stays
 * null and an unknown name throws.
 */
fun TransactionDto.toEntity() = TransactionEntity(
    id = id, type = TxType.valueOf(type), accountId = accountId, counterAccountId = counterAccountId,
    amountMinor = amountMinor, counterAmountMinor = counterAmountMinor, categoryId = categoryId,
    partyId = partyId, occurredOn = occurredOn, occurredAtMillis = occurredAtMillis, note = note,
    status = TxStatus.valueOf(status), recurringRuleId = recurringRuleId, originDueOn = originDueOn, debtId = debtId,
    debtRole = debtRole?.let { DebtRole.valueOf(it) }, debtAmountMinor = debtAmountMinor, goalId = goalId,
    roscaEventId = roscaEventId, createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * The budget period becomes its name. startOn, endOn and amountMinor are copied raw, in the same
 * units the row uses.
 */
fun BudgetEntity.toDto() = BudgetDto(
    id = id, name = name, period = period.name, startOn = startOn, endOn = endOn, amountMinor = amountMinor,
    currencyCode = currencyCode, rollover = rollover, includeSubcategories = includeSubcategories,
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * BudgetPeriod.valueOf rejects any period name that the enum does not declare. The other fields
 * are copied unchanged.
 */
fun BudgetDto.toEntity() = BudgetEntity(
    id = id, name = name, period = BudgetPeriod.valueOf(period), startOn = startOn, endOn = endOn,
    amountMinor = amountMinor, currencyCode = currencyCode, rollover = rollover,
    includeSubcategories = includeSubcategories, createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * Besides type, freq and mode, the schedule state (nextDueOn, lastRunOn and generatedCount) is
 * exported as stored.
 */
fun RecurringRuleEntity.toDto() = RecurringRuleDto(
    id = id, name = name, type = type.name, accountId = accountId, counterAccountId = counterAccountId,
    amountMinor = amountMinor, counterAmountMinor = counterAmountMinor, categoryId = categoryId, partyId = partyId,
    note = note, freq = freq.name, interval = interval, byMonthDay = byMonthDay, byWeekDays = byWeekDays,
    startOn = startOn, endOn = endOn, maxCount = maxCount, mode = mode.name, nextDueOn = nextDueOn,
    lastRunOn = lastRunOn, generatedCount = generatedCount, isPaused = isPaused,
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * Three enum parses can throw here: type, freq and mode. The schedule position is copied back, so
 * the restored rule holds the same next due day and count as the rule that was backed up.
 */
fun RecurringRuleDto.toEntity() = RecurringRuleEntity(
    id = id, name = name, type = TxType.valueOf(type), accountId = accountId, counterAccountId = counterAccountId,
    amountMinor = amountMinor, counterAmountMinor = counterAmountMinor, categoryId = categoryId, partyId = partyId,
    note = note, freq = RecurrenceFreq.valueOf(freq), interval = interval, byMonthDay = byMonthDay,
    byWeekDays = byWeekDays, startOn = startOn, endOn = endOn, maxCount = maxCount,
    mode = RecurrenceMode.valueOf(mode), nextDueOn = nextDueOn, lastRunOn = lastRunOn,
    generatedCount = generatedCount, isPaused = isPaused,
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * accountId and counterAccountId are copied as they are, nulls included. The learning fields
 * (uses, isLearned and declinedAt) travel with the template.
 */
fun TemplateEntity.toDto() = TemplateDto(
    id = id, label = label, type = type.name, accountId = accountId, counterAccountId = counterAccountId,
    amountMinor = amountMinor, categoryId = categoryId, partyId = partyId, note = note, icon = icon,
    color = color, sortOrder = sortOrder, uses = uses, isLearned = isLearned, declinedAt = declinedAt,
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * Only type is parsed. Every other template field, including the usage counters, is copied back
 * directly.
 */
fun TemplateDto.toEntity() = TemplateEntity(
    id = id, label = label, type = TxType.valueOf(type), accountId = accountId, counterAccountId = counterAccountId,
    amountMinor = amountMinor, categoryId = categoryId, partyId = partyId, note = note, icon = icon,
    color = color, sortOrder = sortOrder, uses = uses, isLearned = isLearned, declinedAt = declinedAt,
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * direction and status become names. The principal stays in minor units of currencyCode.
 */
fun DebtEntity.toDto() = DebtDto(
    id = id, partyId = partyId, direction = direction.name, principalMinor = principalMinor,
    currencyCode = currencyCode, openedOn = openedOn, dueOn = dueOn, note = note, status = status.name,
    settledOn = settledOn, createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * Both direction and status must be exact constant names. settledOn and dueOn are copied back even
 * when they are null.
 */
fun DebtDto.toEntity() = DebtEntity(
    id = id, partyId = partyId, direction = DebtDirection.valueOf(direction), principalMinor = principalMinor,
    currencyCode = currencyCode, openedOn = openedOn, dueOn = dueOn, note = note,
    status = DebtStatus.valueOf(status), settledOn = settledOn,
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * Only status is an enum. The contribution, member count, turn number and period length are copied
 * as numbers.
 */
fun RoscaEntity.toDto() = RoscaDto(
    id = id, name = name, currencyCode = currencyCode, contributionMinor = contributionMinor,
    memberCount = memberCount, myTurnNo = myTurnNo, periodMonths = periodMonths, startOn = startOn,
    iAmOrganizer = iAmOrganizer, note = note, status = status.name,
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * RoscaStatus.valueOf can throw here. Every other field is restored as exported.
 */
fun RoscaDto.toEntity() = RoscaEntity(
    id = id, name = name, currencyCode = currencyCode, contributionMinor = contributionMinor,
    memberCount = memberCount, myTurnNo = myTurnNo, periodMonths = periodMonths, startOn = startOn,
    iAmOrganizer = iAmOrganizer, note = note, status = RoscaStatus.valueOf(status),
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * An event carries two enums, kind and status, and both become names. transactionId is copied as a
 * plain id.
 */
fun RoscaEventEntity.toDto() = RoscaEventDto(
    id = id, roscaId = roscaId, cycleNo = cycleNo, kind = kind.name, dueOn = dueOn,
    expectedMinor = expectedMinor, transactionId = transactionId, status = status.name,
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * Both kind and status are parsed, and either one can throw on an unknown name. cycleNo and
 * expectedMinor come back unchanged.
 */
fun RoscaEventDto.toEntity() = RoscaEventEntity(
    id = id, roscaId = roscaId, cycleNo = cycleNo, kind = RoscaEventKind.valueOf(kind), dueOn = dueOn,
    expectedMinor = expectedMinor, transactionId = transactionId, status = RoscaEventStatus.valueOf(status),
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * A member row has no enum fields, so every value is copied directly, including the isMe flag.
 */
fun RoscaMemberEntity.toDto() = RoscaMemberDto(
    id = id, roscaId = roscaId, partyId = partyId, displayName = displayName, turnNo = turnNo, isMe = isMe,
    phone = phone, note = note, createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * Payments copy every field directly. paidMinor stays in minor units, and cycleNo ties the payment
 * to a cycle of the group.
 */
fun RoscaMemberPaymentEntity.toDto() = RoscaMemberPaymentDto(
    id = id, roscaId = roscaId, memberId = memberId, cycleNo = cycleNo, paidMinor = paidMinor, paidOn = paidOn,
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * The holding kind becomes its name. quantityMilli stays in thousandths, so 2.5 units travels as
 * 2500.
 */
fun AssetHoldingEntity.toDto() = AssetHoldingDto(
    id = id, name = name, kind = kind.name, quantityMilli = quantityMilli, note = note, isArchived = isArchived,
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * The price kind becomes its name. unitPriceMinor and effectiveOn are copied as numbers.
 */
fun AssetPriceEntity.toDto() = AssetPriceDto(
    id = id, kind = kind.name, currencyCode = currencyCode, unitPriceMinor = unitPriceMinor,
    effectiveOn = effectiveOn, note = note, createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * side becomes its name. The gross and net amounts keep their own currency codes, and the fee and
 * rateMicro are copied without being recomputed.
 */
fun RemittanceEntity.toDto() = RemittanceDto(
    id = id, transactionId = transactionId, side = side.name, partyId = partyId, grossMinor = grossMinor,
    grossCurrency = grossCurrency, feeMinor = feeMinor, netMinor = netMinor, netCurrency = netCurrency,
    rateMicro = rateMicro, channel = channel, createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)

/**
 * RemittanceSide.valueOf can throw on a side name the enum lacks. All the amounts and both
 * currencies are restored exactly as exported.
 */
fun RemittanceDto.toEntity() = RemittanceEntity(
    id = id, transactionId = transactionId, side = RemittanceSide.valueOf(side), partyId = partyId,
    grossMinor = grossMinor, grossCurrency = grossCurrency, feeMinor = feeMinor, netMinor = netMinor,
    netCurrency = netCurrency, rateMicro = rateMicro, channel = channel,
    createdAt = createdAt, modifiedAt = modifiedAt, deletedAt = deletedAt,
)
