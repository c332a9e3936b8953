/*
 * Bundles a rosca member with the set of cycle numbers paid and the total paid in minor units,
 * compared by value.
 */
package org.brimetix.jezdan.data.repo;

import java.util.Set;

import org.brimetix.jezdan.data.db.entity.RoscaMemberEntity;

public final class RoscaMemberStatus {

    public final RoscaMemberEntity member;

    /**
     * Set equality ignores order, so {1, 2} and {2, 1} give equal statuses; the set reference is
     * stored exactly as passed in.
     */
    public final Set<Integer> paidCycles;

    public final long paidTotalMinor;

    public RoscaMemberStatus(RoscaMemberEntity member, Set<Integer> paidCycles, long paidTotalMinor) {
        this.member = member;
        this.paidCycles = paidCycles;
        this.paidTotalMinor = paidTotalMinor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RoscaMemberStatus)) return false;
        RoscaMemberStatus that = (RoscaMemberStatus) o;
        // member and paidCycles must be non-null, because equals and hashCode dereference both
        // without a check.
        return member.equals(that.member) && paidCycles.equals(that.paidCycles) && paidTotalMinor == that.paidTotalMinor;
    }

    @Override
    public int hashCode() {
        int result = member.hashCode();
        result = 31 * result + paidCycles.hashCode();
        result = 31 * result + Long.hashCode(paidTotalMinor);
        return result;
    }

    @Override
    public String toString() {
        return "RoscaMemberStatus(member=" + member + ", paidCycles=" + paidCycles + ", paidTotalMinor=" + paidTotalMinor + ")";
    }

}
