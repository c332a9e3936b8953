package org.brimetix.jezdan.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Icon slot of a tab's navigation item.
 */
internal fun JezdanAppTabContent(
  tab: Tab,
): @Composable () -> Unit {
  return {
    // No content description, since the tab's text comes from the separate label slot.
    Icon(
      imageVector = tab.icon,
      contentDescription = null,
    )
  }
}

/**
 * Label slot of a tab's navigation item.
 */
internal fun JezdanAppTabLabel(
  tab: Tab,
): @Composable () -> Unit {
  return {
    Text(stringResource(tab.labelRes))
  }
}
