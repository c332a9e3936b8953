package org.brimetix.jezdan.data.backup

/**
 * Type prefixes keep keys of different record kinds distinct when they share ids.
 */
internal fun BackupRepository.memberPaymentIdentity(
        p: RoscaMemberPaymentDto
    ) = "rosca_payment:${p.memberId}:${p.cycleNo}"

    internal fun BackupRepository.assetPriceIdentity(
        p: AssetPriceDto
    ): String = "asset_price:${p.kind}:${p.currencyCode}:${p.effectiveOn}"

    internal fun BackupRepository.rateIdentity(
        r: RateDto
    ): String = "rate:${r.baseCode}:${r.quoteCode}:${r.rateType}:${r.effectiveOn}"

    /**
     * Keyed only by transaction, so one remittance per transaction.
     */
    internal fun BackupRepository.remittanceIdentity(
        r: RemittanceDto
    ): String = "remittance:${r.transactionId}"

    internal fun BackupRepository.roscaMemberIdentity(
        m: RoscaMemberDto
    ): String = "rosca_member:${m.roscaId}:${m.turnNo}"

    internal fun BackupRepository.roscaEventIdentity(
        e: RoscaEventDto
    ): String = "rosca_event:${e.roscaId}:${e.cycleNo}:${e.kind}"
