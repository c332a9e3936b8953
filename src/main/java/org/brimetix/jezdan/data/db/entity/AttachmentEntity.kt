package org.brimetix.jezdan.data.db.entity

/** Metadata for a file attached to a transaction; the file itself is at [relPath]. */
data class AttachmentEntity(
    val id: String,
    val transactionId: String,
    val relPath: String,
    val mime: String,
    val bytes: Long,
    val sha256: String,
    val createdAt: Long,
    val modifiedAt: Long,
    val deletedAt: Long? = null,
)
