/*
 * Immutable pair of counts whose equality and hash depend on both counts.
 */
package org.brimetix.jezdan.data.repo;

/**
 * What a catch-up run did: how many entries were posted and how many are left pending.
 */
public final class CatchUpResult {

    public final int posted;

    public final int pending;

    public CatchUpResult(int posted, int pending) {
        this.posted = posted;
        this.pending = pending;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CatchUpResult)) return false;
        CatchUpResult that = (CatchUpResult) o;
        // Two results are equal only when both counts match, so (3, 1) and (1, 3) differ.
        return posted == that.posted && pending == that.pending;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so (0, 0) hashes to 0 and (1, 2) to 31 × 1 +
        // 2 = 33.
        int result = Integer.hashCode(posted);
        result = 31 * result + Integer.hashCode(pending);
        return result;
    }

    @Override
    public String toString() {
        return "CatchUpResult(posted=" + posted + ", pending=" + pending + ")";
    }

}
