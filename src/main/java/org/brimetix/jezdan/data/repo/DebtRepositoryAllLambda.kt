package org.brimetix.jezdan.data.repo

import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.entity.AccountEntity
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.db.entity.CurrencyEntity
import org.brimetix.jezdan.data.db.view.AccountBalanceView
import org.brimetix.jezdan.data.settings.JezdanSettings
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.ui.categories.CategoriesUiState
import org.brimetix.jezdan.ui.transfer.TransferUiState
import org.brimetix.jezdan.ui.wallets.WalletsUiState

// Accounts without a balance row fall back to their opening balance.
internal fun accountsWithBalance(
  accounts: List<AccountEntity>,
  balances: List<AccountBalanceView>,
  currencyByCode: Map<String, CurrencyInfo>,
): List<AccountWithBalance> {
  val balanceById = balances.associateBy { it.accountId }
  return accounts.map { account ->
    val view = balanceById[account.id]
    // An unknown currency code still gets a CurrencyInfo built from the code itself, so no account
    // is dropped.
    val info =
      currencyByCode[account.currencyCode] ?: CurrencyInfo(2, 2, account.currencyCode, account.currencyCode)
    AccountWithBalance(account, view?.balanceMinor ?: account.openingBalanceMinor, info)
  }
}

internal fun categoriesUiState(
  tab: CategoryKind,
  categories: List<CategoryEntity>,
  settings: JezdanSettings,
): CategoriesUiState =
  CategoriesUiState(tab, categories.filter { it.kind == tab }, settings.categoryChipsByUsage, loading = true)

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
