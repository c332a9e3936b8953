package org.brimetix.jezdan.ui.theme;

import androidx.compose.ui.graphics.Color;

/** Income / expense / transfer + budget-status colors. */
public final class JezdanMoneyColors {
  /**
   * Colors are stored as packed Compose color longs, not Color objects. That is why equals and
   * toString go through the Color helpers.
   */
  public final long income;
  public final long expense;
  public final long transfer;
  public final long overBudget;
  public final long warning;

  public JezdanMoneyColors(
      long income,
      long expense,
      long transfer,
      long overBudget,
      long warning) {
    this.income = income;
    this.expense = expense;
    this.transfer = transfer;
    this.overBudget = overBudget;
    this.warning = warning;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof JezdanMoneyColors)) {
      return false;
    }
    final JezdanMoneyColors that = (JezdanMoneyColors) other;
    // Fields are compared one at a time with Color equality, and the method returns on the first
    // mismatch.
    if (!androidx.compose.ui.graphics.Color.equals_impl0(this.income, that.income)) {
      return false;
    }
    if (!androidx.compose.ui.graphics.Color.equals_impl0(this.expense, that.expense)) {
      return false;
    }
    if (!androidx.compose.ui.graphics.Color.equals_impl0(this.transfer, that.transfer)) {
      return false;
    }
    if (!androidx.compose.ui.graphics.Color.equals_impl0(this.overBudget, that.overBudget)) {
      return false;
    }
    if (!androidx.compose.ui.graphics.Color.equals_impl0(this.warning, that.warning)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = Long.hashCode(this.income);
    result = (31 * result) + Long.hashCode(this.expense);
    result = (31 * result) + Long.hashCode(this.transfer);
    result = (31 * result) + Long.hashCode(this.overBudget);
    result = (31 * result) + Long.hashCode(this.warning);
    return result;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("JezdanMoneyColors(income=");
    // toString_impl gives a readable color instead of the raw packed number.
    sb.append(Color.toString_impl(this.income));
    sb.append(", expense=");
    sb.append(Color.toString_impl(this.expense));
    sb.append(", transfer=");
    sb.append(Color.toString_impl(this.transfer));
    sb.append(", overBudget=");
    sb.append(Color.toString_impl(this.overBudget));
    sb.append(", warning=");
    sb.append(Color.toString_impl(this.warning));
    sb.append(")");
    return sb.toString();
  }
  public static final JezdanMoneyColors Light;
  public static final JezdanMoneyColors Dark;

  static {
    // Expense reuses the theme's on-surface color rather than a literal, so it follows any change
    // to ColorKt.OnSurfaceLight. Transfer has the same value as the second Light chart color.
    Light =
        new JezdanMoneyColors(
            androidx.compose.ui.graphics.ColorKt.Color(4281236827L),
            ColorKt.OnSurfaceLight,
            androidx.compose.ui.graphics.ColorKt.Color(4284246922L),
            androidx.compose.ui.graphics.ColorKt.Color(4283067274L),
            androidx.compose.ui.graphics.ColorKt.Color(4287259926L));
    // Expense follows ColorKt.OnSurfaceDark. Income, transfer and warning have the same values as
    // Dark chart colors but are separate literals.
    Dark =
        new JezdanMoneyColors(
            androidx.compose.ui.graphics.ColorKt.Color(4285518758L),
            ColorKt.OnSurfaceDark,
            androidx.compose.ui.graphics.ColorKt.Color(4288326857L),
            androidx.compose.ui.graphics.ColorKt.Color(4287606990L),
            androidx.compose.ui.graphics.ColorKt.Color(4292915807L));
  }
}
