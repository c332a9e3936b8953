package org.brimetix.jezdan.ui.rates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.entity.TemplateEntity
import org.brimetix.jezdan.data.repo.BudgetProgress
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.rates.RateType
import org.brimetix.jezdan.ui.budgets.BudgetCardContent
import org.brimetix.jezdan.ui.budgets.BudgetsUiState
import org.brimetix.jezdan.ui.common.formatDate
import org.brimetix.jezdan.ui.entry.EntryViewModel
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.theme.LocalJezdanAmountStyles
import org.brimetix.jezdan.ui.theme.jezdanCard

/**
 * One rate line: the conversion, a caption with date and type, and an edit button at the end.
 */
@Composable
internal fun LazyItemScope.RateRowItem(
    row: RateRow,
    vm: RatesViewModel,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = JezdanSpacing.sm),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight lets the text take the remaining width, so the edit button keeps its natural
        // size at the right.
        Column(modifier = Modifier.weight(1f)) {
            // row.display is shown as given. For example, EUR, "1.08" and USD read "1 EUR = 1.08
            // USD".
            Text(
                text = "1 ${row.baseCode} = ${row.display} ${row.quoteCode}",
                style = LocalJezdanAmountStyles.current.row,
            )
            Spacer(Modifier.height(3.dp))
            Text(
                text = buildString {
                    // The caption reads "date · type", with " · learned" added only for learned
                    // rates.
                    append(formatDate(row.effectiveOn))
                    append(" · ")
                    // Every type other than MARKET gets the official label.
                    append(
                        stringResource(
                            if (row.type ==
                                RateType.MARKET
                            ) {
                                R.string.rates__type_market
                            } else {
                                R.string.rates__type_official
                            },
                        ),
                    )
                    if (row.learned) {
                        append(" · ")
                        append(stringResource(R.string.rates__learned))
                    }
                },
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // The whole row goes to the view model, which decides how editing proceeds.
        TextButton(onClick = { vm.onRateClicked(row) }) { Text(stringResource(R.string.rates__edit)) }
    }
}

@Composable
internal fun LazyItemScope.BudgetItem(
    progress: BudgetProgress,
    state: State<BudgetsUiState>,
) {
    // Falls back to a bare two-decimal currency when the code is not in the catalog.
    val currency = state.value.currencyByCode[progress.budget.currencyCode]
        ?: CurrencyInfo(2, 2, progress.budget.currencyCode, "")
    // The container color is transparent, so the card draws no default fill of its own.
    Card(
        modifier = Modifier.fillMaxWidth().jezdanCard(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
    ) {
        BudgetCardContent(progress, state, currency)
    }
}

@Composable
internal fun LazyItemScope.TemplateChip(
    template: TemplateEntity,
    vm: EntryViewModel,
) {
    AssistChip(
        onClick = { vm.applyTemplate(template) },
        label = { Text(template.name) },
        leadingIcon = { Icon(Icons.Default.Star, contentDescription = null) },
    )
}
