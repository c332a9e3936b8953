package org.brimetix.jezdan.data.backup;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;

/**
 * Per-category counts from a merge; plus() combines partial results.
 */
public final class MergeStats {
    public final int added;
    public final int deleted;
    public final int keptLocal;
    public final int naturalKeyLosers;
    public final int unifiedWallets;
    public final int updated;

    // Each bit set in mask replaces the matching argument with 0; unifiedWallets is always 0
    public MergeStats(int added, int updated, int keptLocal, int deleted, int naturalKeyLosers, int mask, int marker) {
        // Mask bits: 1 added, 2 updated, 4 keptLocal, 8 deleted, 16 naturalKeyLosers. For example,
        // (3, 2, 1, 0, 0, 5, 0) gives added 0, updated 2 and keptLocal 0.
        added = (mask & 1) != 0 ? 0 : added;
        updated = (mask & 2) != 0 ? 0 : updated;
        keptLocal = (mask & 4) != 0 ? 0 : keptLocal;
        deleted = (mask & 8) != 0 ? 0 : deleted;
        naturalKeyLosers = (mask & 16) != 0 ? 0 : naturalKeyLosers;
        this.added = added;
        this.updated = updated;
        this.keptLocal = keptLocal;
        this.deleted = deleted;
        this.naturalKeyLosers = naturalKeyLosers;
        this.unifiedWallets = 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MergeStats)) {
            return false;
        }
        MergeStats mergeStats = (MergeStats) other;
        return this.added == mergeStats.added && this.updated == mergeStats.updated && this.keptLocal == mergeStats.keptLocal && this.deleted == mergeStats.deleted && this.naturalKeyLosers == mergeStats.naturalKeyLosers && this.unifiedWallets == mergeStats.unifiedWallets;
    }

    public final int hashCode() {
        // Covers all six fields compared in equals; add any new field to both.
        return Integer.hashCode(this.unifiedWallets) + IntIntPair$$ExternalSyntheticOutline0.m(this.naturalKeyLosers, IntIntPair$$ExternalSyntheticOutline0.m(this.deleted, IntIntPair$$ExternalSyntheticOutline0.m(this.keptLocal, IntIntPair$$ExternalSyntheticOutline0.m(this.updated, Integer.hashCode(this.added) * 31, 31), 31), 31), 31);
    }

    /**
     * Builds a new instance field by field and leaves both operands unchanged. (1,2,0,0,0,0) plus
     * (0,1,1,0,0,0) gives (1,3,1,0,0,0). Int overflow wraps silently.
     */
    public final MergeStats plus(MergeStats mergeStats) {
        return new MergeStats(this.added + mergeStats.added, this.updated + mergeStats.updated, this.keptLocal + mergeStats.keptLocal, this.deleted + mergeStats.deleted, this.naturalKeyLosers + mergeStats.naturalKeyLosers, this.unifiedWallets + mergeStats.unifiedWallets);
    }

    public final String toString() {
        return "MergeStats(added=" + this.added + ", updated=" + this.updated + ", keptLocal=" + this.keptLocal + ", deleted=" + this.deleted + ", naturalKeyLosers=" + this.naturalKeyLosers + ", unifiedWallets=" + this.unifiedWallets + ")";
    }

    /**
     * Sets all six fields directly, including unifiedWallets. Passing seven ints selects the
     * masked constructor instead.
     */
    public MergeStats(int added, int updated, int keptLocal, int deleted, int naturalKeyLosers, int unifiedWallets) {
        this.added = added;
        this.updated = updated;
        this.keptLocal = keptLocal;
        this.deleted = deleted;
        this.naturalKeyLosers = naturalKeyLosers;
        this.unifiedWallets = unifiedWallets;
    }
}
