/*
 * Tallies of what a merge did, in six counters that all default to zero, so each merge step can
 * report only its own counts.
 */
package org.brimetix.jezdan.data.backup

data class MergeStats(
    val added: Int = 0,
    val updated: Int = 0,
    val keptLocal: Int = 0,
    val deleted: Int = 0,
    val naturalKeyLosers: Int = 0,
    val unifiedWallets: Int = 0,
) {
    /**
     * Adds the two tallies counter by counter, so the stats of separate merge steps can be summed
     * into one total.
     */
    operator fun plus(mergeStats: MergeStats): MergeStats {
        return MergeStats(this.added + mergeStats.added, this.updated + mergeStats.updated, this.keptLocal + mergeStats.keptLocal, this.deleted + mergeStats.deleted, this.naturalKeyLosers + mergeStats.naturalKeyLosers, this.unifiedWallets + mergeStats.unifiedWallets)
    }
}
