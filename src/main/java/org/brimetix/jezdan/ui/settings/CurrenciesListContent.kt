/*
 * Adds the currency settings rows to a lazy list. It emits a header item with a pick hint and a
 * search field bound to query, then one row per given entity with its name, code, symbol and an
 * active switch, then a trailing spacer. Switch changes go to model.setActive. The base currency,
 * read from uiState on each row, gets a disabled switch and an extra label.
 */
package org.brimetix.jezdan.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.entity.CurrencyEntity
import org.brimetix.jezdan.ui.theme.JezdanSpacing

/**
 * The english flag chooses nameEn over nameAr for each row title. Rows come from entities exactly
 * as passed in.
 */
class CurrenciesListContent(
    private val entities: List<CurrencyEntity>,
    private val hintCount: Int,
    private val uiState: State<SettingsUiState>,
    private val query: MutableState<String>,
    private val model: SettingsViewModel,
    private val english: Boolean,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Hint and search field above the list.
        scope.item {
            Spacer(Modifier.height(JezdanSpacing.sm))
            // The hint's two format arguments are hintCount and the total size of the currency
            // list in uiState, not the number of rows shown.
            Text(
                stringResource(R.string.currencies__pick_hint, hintCount, uiState.value.currencies.size),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(JezdanSpacing.sm))
            // Typing only writes into query. This content does not itself narrow entities.
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.currencies__search)) },
                singleLine = true,
            )
            Spacer(Modifier.height(JezdanSpacing.xs))
        }
        // Rows are keyed by currency code so each row stays tied to its currency when the list
        // changes. Two entities with the same code would give duplicate keys, which the lazy list
        // rejects.
        scope.items(entities, key = { it.code }) { entity ->
            val isBase = entity.code == uiState.value.settings.baseCurrency
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = JezdanSpacing.xs),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    Text(
                        if (english) entity.nameEn else entity.nameAr,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // For the base currency the second line reads code, dot, symbol, dash, base
                    // label. Every other row gets an empty suffix and shows just code and symbol.
                    val baseSuffix = if (isBase) {
                        "  \u2014  " + stringResource(R.string.currencies__base)
                    } else {
                        ""
                    }
                    Text(
                        entity.code + " \u00b7 " + entity.symbol + baseSuffix,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                // The base currency cannot be switched off.
                Switch(
                    checked = entity.isActive,
                    onCheckedChange = { model.setActive(entity.code, it) },
                    enabled = !isBase,
                )
            }
            // A divider follows every row, including the last one.
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        }
        // Bottom spacing after the final divider.
        scope.item {
            Spacer(Modifier.height(JezdanSpacing.sm))
        }
    }
}
