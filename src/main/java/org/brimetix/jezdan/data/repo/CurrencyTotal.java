/*
 * Holds separate income and expense sums in minor units for one currency, compared by value; no
 * net figure is stored.
 */
package org.brimetix.jezdan.data.repo;

import org.brimetix.jezdan.domain.money.CurrencyInfo;

/** Income/expense for one currency. */
public final class CurrencyTotal {

    public final CurrencyInfo currency;

    public final long incomeMinor;

    public final long expenseMinor;

    public CurrencyTotal(CurrencyInfo currency, long incomeMinor, long expenseMinor) {
        this.currency = currency;
        this.incomeMinor = incomeMinor;
        this.expenseMinor = expenseMinor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CurrencyTotal)) return false;
        CurrencyTotal that = (CurrencyTotal) o;
        // currency must be non-null, since equals and hashCode call it without a check; the two
        // sums compare exactly.
        return currency.equals(that.currency) && incomeMinor == that.incomeMinor && expenseMinor == that.expenseMinor;
    }

    @Override
    public int hashCode() {
        int result = currency.hashCode();
        // Mixes currency, income and expense in that order, matching the fields that equals
        // compares.
        result = 31 * result + Long.hashCode(incomeMinor);
        result = 31 * result + Long.hashCode(expenseMinor);
        return result;
    }

    @Override
    public String toString() {
        return "CurrencyTotal(currency=" + currency + ", incomeMinor=" + incomeMinor + ", expenseMinor=" + expenseMinor + ")";
    }

}
