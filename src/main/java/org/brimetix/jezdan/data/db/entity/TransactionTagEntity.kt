/*
 * Room join row that pairs one transaction with one tag. The composite key rejects a repeated
 * pair, and the tag_id index serves lookups by tag.
 */
package org.brimetix.jezdan.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/** Links a tag to a transaction. */
@Entity(
    tableName = "transaction_tags",
    primaryKeys = ["transaction_id", "tag_id"],
    indices = [Index("tag_id")],
)
data class TransactionTagEntity(
    @ColumnInfo(name = "transaction_id") val transactionId: String,
    @ColumnInfo(name = "tag_id") val tagId: String,
)
