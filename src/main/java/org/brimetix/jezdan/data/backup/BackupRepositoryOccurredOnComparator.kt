package org.brimetix.jezdan.data.backup

import org.brimetix.jezdan.data.db.entity.TransactionEntity

/** Orders transactions by the day they occurred, for CSV export. */
internal fun List<TransactionEntity>.sortedByOccurredOn(): List<TransactionEntity> =
    sortedBy { it.occurredOn }
