/*
 * Runs a three-page first-run flow in a pager the user cannot swipe. The chosen currency and the
 * typed wallet name are kept in OnboardingScreen itself, and the pages report edits back through
 * callbacks. The first two pages move forward with an animated scroll, and the last page sends the
 * final name and currency to vm.finish. The view model's state supplies only the currency list.
 * The page count of three is written in rememberPagerState, in the when over pages and in
 * PageDots, so all three must change together.
 */
package org.brimetix.jezdan.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import org.brimetix.jezdan.R
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.theme.LocalJezdanAmountStyles

/**
 * First-run pager: welcome, base currency, first wallet. Finishing the last page creates the
 * wallet and marks onboarding done.
 */
@Composable
fun OnboardingScreen(vm: OnboardingViewModel = hiltViewModel()) {
  // Only uiState.currencies is read here, and it feeds the money page's list.
  val uiState by vm.state.collectAsStateWithLifecycle()
  // animateScrollToPage is a suspend call, so the button callbacks launch it in this
  // composition-bound scope.
  val scope = rememberCoroutineScope()
  // The lambda gives the page count, which must match the when branches below and the three dots
  // in PageDots.
  val pagerState = rememberPagerState { 3 }
  // This state starts as "SYP" and is submitted as is if the user never taps a card. remember does
  // not keep it across activity recreation.
  val currencyState = remember { mutableStateOf("SYP") }
  // An empty name is valid here, because submit falls back to the default label.
  val walletNameState = remember { mutableStateOf("") }
  // The default wallet name follows the chosen currency, e.g. "SYP wallet".
  val label = stringResource(R.string.entry__new_wallet_name, currencyState.value)
  // The Column's weight lets the pager fill the height that is left above the dots.
  Surface(Modifier.fillMaxSize()) {
    Column(Modifier.fillMaxSize().padding(JezdanSpacing.screen)) {
      // The pages move only through their buttons.
      HorizontalPager(pagerState, Modifier.weight(1f), userScrollEnabled = false) { page ->
        // Page 0 is the welcome page and page 1 the money page. Any other index shows the wallet
        // page.
        when (page) {
          // Page 1 is reached only through this button, because user scrolling is disabled.
          0 -> WelcomePage(onNext = { scope.launch { pagerState.animateScrollToPage(1) } })
          1 -> MoneyPage(
            currencies = uiState.currencies.map { Pair(it.code, it.symbol) },
            selected = currencyState.value,
            onChange = { currencyState.value = it },
            onNext = { scope.launch { pagerState.animateScrollToPage(2) } },
          )
          else -> WalletPage(
            name = walletNameState.value,
            onNameChange = { walletNameState.value = it },
            defaultLabel = label,
            // A blank name takes the default label.
            onSubmit = { vm.finish(walletNameState.value.trim().ifEmpty { label }, currencyState.value) },
          )
        }
      }
      // The dots follow pagerState.currentPage, so they update as the pager animates between
      // pages.
      PageDots(pagerState.currentPage)
    }
  }
}

/**
 * The scroll keeps the button reachable on short screens, and spacedBy with CenterVertically
 * centres the content when it fits.
 */
@Composable
fun WelcomePage(onNext: () -> Unit) {
  Column(
    Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.spacedBy(JezdanSpacing.lg, Alignment.CenterVertically),
  ) {
    Text(stringResource(R.string.app_name), style = MaterialTheme.typography.displaySmall)
    // Privacy notice: a row with a lock icon beside a title/body column.
    Card(Modifier.fillMaxWidth()) {
      Row(Modifier.padding(JezdanSpacing.md), verticalAlignment = Alignment.CenterVertically) {
        // The icon is decorative, so the title text beside it carries the meaning.
        Icon(Icons.Outlined.Lock, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(JezdanSpacing.sm))
        Column {
          Text(stringResource(R.string.onboarding__privacy_title), style = MaterialTheme.typography.titleSmall)
          Text(
            stringResource(R.string.onboarding__privacy_body),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
          )
        }
      }
    }
    // The button only advances the pager and saves nothing.
    PrimaryButton(stringResource(R.string.lock__continue), onNext)
  }
}

/** [currencies] are (code, symbol) pairs; the selected one is highlighted. */
@Composable
fun MoneyPage(
  currencies: List<Pair<String, String>>,
  selected: String,
  onChange: (String) -> Unit,
  onNext: () -> Unit,
) {
  // The column scrolls, so a long currency list still leaves the continue button reachable.
  Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(JezdanSpacing.sm)) {
    Text(stringResource(R.string.wallets__currency), style = MaterialTheme.typography.headlineSmall)
    Text(stringResource(R.string.currencies__base_hint), color = MaterialTheme.colorScheme.onSurfaceVariant)
    // Each whole card is the tap target. Tapping one sets the screen's currency even if it is
    // already selected, and a code not in this list is never highlighted.
    currencies.forEach { (code, symbol) ->
      Card(Modifier.fillMaxWidth().clickable { onChange(code) }) {
        Row(
          modifier = Modifier.padding(JezdanSpacing.md),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.SpaceBetween,
        ) {
          // Only these five codes get a localized name, and any other code is shown as it is.
          val currency =
            when (code) {
              "SYP" -> stringResource(R.string.onboarding__currency_syp)
              "USD" -> stringResource(R.string.onboarding__currency_usd)
              "EUR" -> stringResource(R.string.onboarding__currency_eur)
              "SAR" -> stringResource(R.string.onboarding__currency_sar)
              "TRY" -> stringResource(R.string.onboarding__currency_try)
              else -> code
            }
          // weight(1f) takes the free width and pushes the symbol to the row's end.
          Text(currency, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
          // The selected currency's symbol is shown in primary colour rather than onSurfaceVariant.
          Text(symbol, color = if (code == selected) {
            MaterialTheme.colorScheme.primary
          } else {
            MaterialTheme.colorScheme.onSurfaceVariant
          }, style = LocalJezdanAmountStyles.current.row)
        }
      }
    }
    PrimaryButton(stringResource(R.string.lock__continue), onNext)
  }
}

/**
 * Unlike the other pages this column does not scroll, and Done is always enabled because a blank
 * name still resolves to a label.
 */
@Composable
fun WalletPage(name: String, onNameChange: (String) -> Unit, defaultLabel: String, onSubmit: () -> Unit) {
  Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(JezdanSpacing.md, Alignment.CenterVertically)) {
    Text(stringResource(R.string.wallets__add), style = MaterialTheme.typography.headlineSmall)
    // The placeholder shows the default label while the field is empty, which is the name a blank
    // submit will use.
    OutlinedTextField(
      value = name,
      onValueChange = onNameChange,
      singleLine = true,
      label = { Text(stringResource(R.string.wallets__name)) },
      placeholder = { Text(defaultLabel) },
      modifier = Modifier.fillMaxWidth(),
    )
    PrimaryButton(stringResource(R.string.common__done), onSubmit)
  }
}

/** Three dots under the pager; the current page's dot is filled. */
@Composable
fun PageDots(page: Int) {
  Row(Modifier.fillMaxWidth().padding(JezdanSpacing.md), horizontalArrangement = Arrangement.Center) {
    // The dot count is fixed at three to match the pager's page count.
    repeat(3) { i ->
      Box(
        Modifier.padding(JezdanSpacing.xs).size(8.dp).background(
          if (i == page) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
          CircleShape,
        ),
      )
    }
  }
}

@Composable
fun PrimaryButton(label: String, onClick: () -> Unit) {
  // heightIn sets only a minimum, so a longer label can make the button taller than touchTarget.
  Button(onClick = onClick, modifier = Modifier.fillMaxWidth().heightIn(min = JezdanSpacing.touchTarget)) { Text(label) }
}
