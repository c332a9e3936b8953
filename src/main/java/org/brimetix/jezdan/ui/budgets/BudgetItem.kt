package org.brimetix.jezdan.ui.budgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import org.brimetix.jezdan.data.repo.BudgetProgress
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.ui.theme.jezdanCard

// Moved here from ui/rates/RateRowContent.kt, where it was misfiled.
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
