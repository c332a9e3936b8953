/*
 * Pure builders that turn repository lists and the current JezdanSettings into screen states. They
 * read no flows themselves, so a caller such as CategoriesViewModel combines its sources and calls
 * them on each emission.
 */
package org.brimetix.jezdan.data.repo

import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.db.entity.CurrencyEntity
import org.brimetix.jezdan.data.settings.JezdanSettings
import org.brimetix.jezdan.ui.categories.CategoriesUiState
import org.brimetix.jezdan.ui.transfer.TransferUiState
import org.brimetix.jezdan.ui.wallets.WalletsUiState

/**
 * Keeps only the categories whose kind equals the tab, in their incoming order. Every call marks
 * the state as loaded.
 */
internal fun categoriesUiState(
  tab: CategoryKind,
  categories: List<CategoryEntity>,
  settings: JezdanSettings,
): CategoriesUiState =
  CategoriesUiState(tab, categories.filter { it.kind == tab }, settings.categoryChipsByUsage, loaded = true)

/**
 * Replaces only accounts and numeral style; copy carries every other field of current over
 * unchanged.
 */
internal fun transferUiState(
  current: TransferUiState,
  accounts: List<AccountWithBalance>,
  settings: JezdanSettings,
): TransferUiState = current.copy(
  accounts = accounts,
  numeralStyle = settings.numeralStyle,
)

internal fun walletsUiState(
  accounts: List<AccountWithBalance>,
  currencies: List<CurrencyEntity>,
  settings: JezdanSettings,
): WalletsUiState {
  // Only the codes are passed on, in the order given.
  val codes = currencies.map { it.code }
  return WalletsUiState(accounts, codes, settings.numeralStyle, settings.blurAmounts)
}
