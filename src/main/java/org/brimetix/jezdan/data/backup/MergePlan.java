package org.brimetix.jezdan.data.backup;

import java.util.List;

import org.brimetix.jezdan.MainActivity$$ExternalSyntheticOutline0;

/**
 * Merge outcome: records to upsert, records to tombstone, and their counts.
 */
public final class MergePlan {
    public final MergeStats stats;
    public final List toTombstone;
    public final List toUpsert;

    /**
     * Keeps the given lists without copying them, so later changes to those lists show through the
     * plan.
     */
    public MergePlan(List toUpsert, List toTombstone, MergeStats stats) {
        this.toUpsert = toUpsert;
        this.toTombstone = toTombstone;
        this.stats = stats;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof MergePlan) || !this.toUpsert.equals(((MergePlan) other).toUpsert) || !this.toTombstone.equals(((MergePlan) other).toTombstone) || !this.stats.equals(((MergePlan) other).stats)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Uses the same three members as equals, so equal plans share a hash.
        return this.stats.hashCode() + MainActivity$$ExternalSyntheticOutline0.m(this.toTombstone, this.toUpsert.hashCode() * 31, 31);
    }

    public final String toString() {
        return "MergePlan(toUpsert=" + this.toUpsert + ", toTombstone=" + this.toTombstone + ", stats=" + this.stats + ")";
    }
}
