/*
 * Saves the category sort choice as a string setting inside a coroutine, so callers return at
 * once.
 */
package org.brimetix.jezdan.ui.reports

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ReportsViewModel.setByAmount(on: Boolean) {
    viewModelScope.launch { settings.put("report_categories_by_amount", on.toString()) }
}
