/*
 * Defines the serialized backup envelope, which holds version and creation metadata, optional
 * counts and the backed-up data.
 */
package org.brimetix.jezdan.data.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, a missing format key falls back to 1 and a missing counts key to an empty map;
 * installId may be null.
 */
@Serializable
data class BackupDocument(
    val format: Int = 1,
    val schema: Int,
    @SerialName("app_version") val appVersion: String,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("install_id") val installId: String?,
    val counts: Map<String, Int> = emptyMap(),
    val data: BackupData,
)
