package org.brimetix.jezdan.ui.settings

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.brimetix.jezdan.ui.theme.JezdanSpacing

/**
 * All currencies with a search field; each row's switch activates or deactivates it (the base
 * currency stays on). Names show in Arabic under an Arabic locale, in English otherwise.
 */
@Composable
fun CurrenciesScreen(vm: SettingsViewModel = hiltViewModel()) {
    val state = vm.state.collectAsStateWithLifecycle()
    val query = remember { mutableStateOf("") }
    val english = LocalConfiguration.current.locales[0].language != "ar"
    val q = query.value.trim()
    val shown = state.value.currencies.filter {
        q.isEmpty() || it.code.contains(q, ignoreCase = true) || it.nameEn.contains(q, ignoreCase = true) ||
            it.nameAr.contains(q)
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = JezdanSpacing.screen),
        content = CurrenciesListContent(shown, state.value.currencies.count { it.isActive }, state, query, vm, english),
    )
}
