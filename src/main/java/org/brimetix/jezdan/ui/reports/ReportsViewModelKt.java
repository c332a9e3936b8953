/*
 * Turns a list of transactions into one row per category, giving each row its summed amount and
 * its share of the overall sum, then sorts the rows. The rows are sorted in one of two ways,
 * picked by a flag. The class also holds four composable lambdas that are built once when the
 * class loads.
 */
package org.brimetix.jezdan.ui.reports;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.semantics.SemanticsSortKt$$ExternalSyntheticLambda0;
import androidx.room.util.TableInfoKt$toStringCommon$$inlined$sortedBy$1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.brimetix.jezdan.data.db.entity.CategoryEntity;
import org.brimetix.jezdan.data.db.entity.TransactionEntity;
import org.brimetix.jezdan.ui.entry.ComposableSingletons$EntrySheetKt$$ExternalSyntheticLambda2;
import org.brimetix.jezdan.ui.entry.EntryUiState$special$$inlined$sortedBy$1;
import org.brimetix.jezdan.ui.home.ComposableSingletons$HomeScreenKt$$ExternalSyntheticLambda0;

/**
 * Groups a bucket's transactions by category into rows, each with its share of the bucket's
 * total, and sorts them.
 */
public abstract class ReportsViewModelKt {
  /**
   * These are created once in the static block and then shared by every caller.
   */
  public static final ComposableLambdaImpl lambda$1551106029;
  public static final ComposableLambdaImpl lambda$111480598;
  public static final ComposableLambdaImpl lambda$981524618;
  public static final ComposableLambdaImpl lambda$1878413187;

  static {
    lambda$1551106029 =
        new ComposableLambdaImpl(1551106029, new ComposableSingletons$EntrySheetKt$$ExternalSyntheticLambda2(28), false);
    lambda$111480598 =
        new ComposableLambdaImpl(111480598, new ComposableSingletons$EntrySheetKt$$ExternalSyntheticLambda2(29), false);
    lambda$981524618 =
        new ComposableLambdaImpl(981524618, new ComposableSingletons$HomeScreenKt$$ExternalSyntheticLambda0(18), false);
    lambda$1878413187 =
        new ComposableLambdaImpl(1878413187, new ComposableSingletons$HomeScreenKt$$ExternalSyntheticLambda0(19), false);
  }

  /**
   * Every element of transactions must be a TransactionEntity and every value in categories a
   * CategoryEntity, or the casts throw. An empty list yields an empty result.
   */
  public static final List categoryRows(ArrayList transactions, Map categories, boolean ranked) {
    // The overall sum spans all categories and is the denominator for every row's ratio.
    long total = 0L;
    for (int i = 0; i < transactions.size(); i++) {
      total += ((TransactionEntity) transactions.get(i)).getAmountMinor();
    }
    // A LinkedHashMap keeps categories in the order they first appear and also accepts a null
    // categoryId as its own group.
    LinkedHashMap byCategory = new LinkedHashMap<>();
    for (int i = 0; i < transactions.size(); i++) {
      Object transaction = transactions.get(i);
      String categoryId = ((TransactionEntity) transaction).getCategoryId();
      Object group = byCategory.get(categoryId);
      if (group == null) {
        group = new ArrayList<>();
        byCategory.put(categoryId, group);
      }
      ((List) group).add(transaction);
    }
    ArrayList rows = new ArrayList<>(byCategory.size());
    for (Map.Entry entry : (Set<Map.Entry>) byCategory.entrySet()) {
      String categoryId = (String) entry.getKey();
      long amount = 0L;
      for (Object transaction : (List) entry.getValue()) {
        amount += ((TransactionEntity) transaction).getAmountMinor();
      }
      CategoryEntity category = (CategoryEntity) categories.get(categoryId);
      String name;
      // A missing category or one with a null name both fall back to a dash placeholder.
      if (category == null || (name = category.getName()) == null) {
        name = "\u2014";
      }
      // For example, 250 out of a total of 1000 gives 0.25. A zero total gives 0 instead of a
      // division by zero.
      float ratio = total == 0L ? 0.0F : (float) amount / total;
      Integer color = category != null ? category.getColor() : null;
      String icon = category != null ? category.getIcon() : null;
      rows.add(new CategoryRow(categoryId, name, amount, ratio, color, icon));
    }
    // In ranked mode the rows are ordered by a separate comparator, and the category sort order is
    // not used.
    if (ranked) {
      return CollectionsKt.sortedWith(rows, new TableInfoKt$toStringCommon$$inlined$sortedBy$1(10));
    }
    // Rows whose category no longer exists go last; the rest follow the categories' sort order.
    Function1[] selectors = {
      row -> {
        String categoryId = ((CategoryRow) row).categoryId;
        // A null categoryId counts as a missing category and gets 1, which places it after the
        // rows that have a category.
        return categoryId != null && categories.get(categoryId) != null ? 0 : 1;
      },
      row -> {
        CategoryEntity category = (CategoryEntity) categories.get(((CategoryRow) row).categoryId);
        // Integer.MAX_VALUE is a fallback for missing categories. The first selector already
        // places those rows last.
        return category != null ? category.getSortOrder() : Integer.MAX_VALUE;
      }
    };
    SemanticsSortKt$$ExternalSyntheticLambda0 byCategoryOrder =
        new SemanticsSortKt$$ExternalSyntheticLambda0(1, selectors);
    // sortedWith returns a new list and leaves rows unchanged.
    return CollectionsKt.sortedWith(rows, new EntryUiState$special$$inlined$sortedBy$1(3, byCategoryOrder));
  }
}
