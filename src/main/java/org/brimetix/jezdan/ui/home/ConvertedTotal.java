/*
 * Holds one currency's expense and income totals in minor units, together with the currency codes
 * that could not be converted and an optional conversion quality. Equality and hashing cover all
 * five fields.
 */
package org.brimetix.jezdan.ui.home;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.brimetix.jezdan.domain.money.CurrencyInfo;
import org.brimetix.jezdan.domain.rates.ConversionQuality;

/** A total converted to one currency. */
public final class ConvertedTotal {
  public final CurrencyInfo currency;
  public final long expenseMinor;
  public final long incomeMinor;
  /** Currency codes that could not be converted. */
  public final ArrayList unconvertedCodes;
  /**
   * May be null; hashCode maps null to 0 so a null quality still hashes.
   */
  @Nullable public final ConversionQuality quality;

  public ConvertedTotal(
      CurrencyInfo currency,
      long expenseMinor,
      long incomeMinor,
      ArrayList unconvertedCodes,
      @Nullable ConversionQuality quality) {
    this.currency = currency;
    this.expenseMinor = expenseMinor;
    this.incomeMinor = incomeMinor;
    // The list is stored as passed in, so later changes to it by the caller show up in equals,
    // hashCode and toString.
    this.unconvertedCodes = unconvertedCodes;
    this.quality = quality;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ConvertedTotal)) return false;
    final ConvertedTotal other = (ConvertedTotal) o;
    // Quality is compared by reference rather than with equals, and currency must be non-null or
    // this throws.
    return currency.equals(other.currency)
        && expenseMinor == other.expenseMinor
        && incomeMinor == other.incomeMinor
        && unconvertedCodes.equals(other.unconvertedCodes)
        && quality == other.quality;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order with the usual multiplier of 31, matching the fields
    // that equals compares.
    int result = currency.hashCode();
    result = 31 * result + java.lang.Long.hashCode(expenseMinor);
    result = 31 * result + java.lang.Long.hashCode(incomeMinor);
    result = 31 * result + unconvertedCodes.hashCode();
    result = 31 * result + (quality == null ? 0 : quality.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "ConvertedTotal(" + "currency=" + currency + ", " + "expenseMinor=" + expenseMinor + ", " + "incomeMinor=" + incomeMinor + ", " + "unconvertedCodes=" + unconvertedCodes + ", " + "quality=" + quality + ")";
  }
}
