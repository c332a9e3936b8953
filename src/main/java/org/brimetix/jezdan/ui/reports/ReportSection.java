/*
 * Holds one currency's report totals and its category rows as an immutable value object. Equality
 * and hashing compare the currency, both totals and the row list element by element.
 */
package org.brimetix.jezdan.ui.reports;

import java.util.List;

import org.brimetix.jezdan.domain.money.CurrencyInfo;

/** One currency's slice of the report: single-currency totals and its rows. */
public final class ReportSection {
  public final CurrencyInfo currency;
  /**
   * Both totals are in the section's own currency, with no conversion applied.
   */
  public final long totalExpense;
  public final long totalIncome;
  /**
   * The list is stored as passed in, so equality depends on its current contents and order.
   */
  public final List<CategoryRow> rows;

  public ReportSection(CurrencyInfo currency, long totalExpense, long totalIncome, List<CategoryRow> rows) {
    this.currency = currency;
    this.totalExpense = totalExpense;
    this.totalIncome = totalIncome;
    this.rows = rows;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ReportSection)) return false;
    final ReportSection other = (ReportSection) o;
    // A null currency or rows list makes equals and hashCode throw.
    return currency.equals(other.currency)
        && totalExpense == other.totalExpense
        && totalIncome == other.totalIncome
        && rows.equals(other.rows);
  }

  @Override
  public int hashCode() {
    int result = currency.hashCode();
    result = 31 * result + java.lang.Long.hashCode(totalExpense);
    result = 31 * result + java.lang.Long.hashCode(totalIncome);
    result = 31 * result + rows.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "ReportSection(" + "currency=" + currency + ", " + "totalExpense=" + totalExpense + ", " + "totalIncome=" + totalIncome + ", " + "rows=" + rows + ")";
  }
}
