/*
 * The outcome of merging rows of type T: the rows to upsert, the ids to tombstone, and the
 * tallies.
 */
package org.brimetix.jezdan.data.backup

data class MergePlan<T>(
    val toUpsert: List<T>,
    val toTombstone: List<String>,
    val stats: MergeStats,
)
