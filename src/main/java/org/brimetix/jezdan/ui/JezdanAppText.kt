package org.brimetix.jezdan.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.brimetix.jezdan.R
import org.brimetix.jezdan.ui.theme.JezdanSpacing

/**
 * Title resource for a route pattern. Keys are raw route patterns (not
 * resolved URIs) so a templated route like `"wallet/{walletId}"` matches
 * directly. A null or unknown route shows the home title.
 */
private val String?.InAppRoutesTitle: Int
  get() = when (this) {
    "support" -> R.string.support__title
    "wallet/{walletId}" -> R.string.wallet_detail__title
    "wealth" -> R.string.wealth__title
    "debts" -> R.string.debts__title
    "rates" -> R.string.rates__title
    "currencies" -> R.string.currencies__title
    "rosca" -> R.string.rosca__title
    "budgets" -> R.string.budgets__title
    "reports" -> R.string.reports__title
    "wallets" -> R.string.wallets__title
    "categories" -> R.string.categories__title
    "settings" -> R.string.settings__title
    "transactions" -> R.string.transactions__title
    else -> R.string.home__title
  }

/**
 * Top app bar titled after the current route.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun JezdanAppTopBar(route: String?): Unit {
  // The route must be the raw pattern, such as "wallet/{walletId}" and not "wallet/42"; a resolved
  // URI or a null route falls back to the home title.
  TopAppBar(title = { JezdanAppTitle(route.InAppRoutesTitle) })
}

@Composable
private fun JezdanAppTitle(titleRes: Int): Unit {
  // The colour is set explicitly rather than inherited from the app bar's content colour.
  Text(text = stringResource(titleRes), color = MaterialTheme.colorScheme.onSurface)
}

@Composable
internal fun JezdanAppSectionLabel(text: String): Unit {
  // The padding uses the shared spacing tokens so section labels line up with other spaced
  // content.
  Text(
    text = text,
    style = MaterialTheme.typography.labelMedium,
    modifier = Modifier.padding(
      horizontal = JezdanSpacing.md,
      vertical = JezdanSpacing.xs,
    ),
  )
}

@Composable
internal fun JezdanAppText(text: String): Unit {
  Text(text = text)
}
