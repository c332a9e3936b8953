package org.brimetix.jezdan.data.backup;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;

/**
 * Counts of restored records plus createdAt; two summaries are equal only when all five fields
 * match.
 */
public final class BackupSummary {
    public final int accounts;
    public final int categories;
    public final long createdAt;
    public final int rates;
    public final int transactions;

    /**
     * Argument order differs from field order: transactions comes first and createdAt last, so
     * positional calls must follow it.
     */
    public BackupSummary(int transactions, int accounts, int categories, int rates, long createdAt) {
        this.transactions = transactions;
        this.accounts = accounts;
        this.categories = categories;
        this.rates = rates;
        this.createdAt = createdAt;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackupSummary)) {
            return false;
        }
        BackupSummary backupSummary = (BackupSummary) obj;
        return this.transactions == backupSummary.transactions && this.accounts == backupSummary.accounts && this.categories == backupSummary.categories && this.rates == backupSummary.rates && this.createdAt == backupSummary.createdAt;
    }

    public final int hashCode() {
        // Hashes exactly the fields equals compares, so equal summaries hash alike; change both
        // together.
        return Long.hashCode(this.createdAt) + IntIntPair$$ExternalSyntheticOutline0.m(this.rates, IntIntPair$$ExternalSyntheticOutline0.m(this.categories, IntIntPair$$ExternalSyntheticOutline0.m(this.accounts, Integer.hashCode(this.transactions) * 31, 31), 31), 31);
    }

    public final String toString() {
        return "BackupSummary(transactions=" + this.transactions + ", accounts=" + this.accounts + ", categories=" + this.categories + ", rates=" + this.rates + ", createdAt=" + this.createdAt + ")";
    }
}
