/*
 * Row counts of a backup's main tables, with the backup's creation time.
 */
package org.brimetix.jezdan.data.backup

data class BackupSummary(
    val transactions: Int,
    val accounts: Int,
    val categories: Int,
    val rates: Int,
    val createdAt: Long,
)
