/*
 * Renders one of two entry-sheet forms, picked by classId: a category form with a name field, icon
 * badge and change-icon row, or a wealth form with a name field, asset-kind chips and an amount
 * field. Both forms share the same three MutableState holders. Their values are cast to String or
 * AssetKind? when read, so each state must hold the type the chosen form expects. Each callback is
 * created inside remember, so one instance is kept across recompositions. invoke picks the form
 * and passes the composer and change flags straight through to it.
 */
package org.brimetix.jezdan.ui.entry

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.AssetKind
import org.brimetix.jezdan.ui.JezdanAppStateCallback
import org.brimetix.jezdan.ui.common.AmountField
import org.brimetix.jezdan.ui.common.CategoryIconBadge
import org.brimetix.jezdan.ui.debts.DebtsScreenStateAction
import org.brimetix.jezdan.ui.home.HomeScreenSelectAction
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.wealth.WealthScreenKindContent
import org.brimetix.jezdan.ui.wealth.WealthScreenStateCallback
import org.brimetix.jezdan.ui.wealth.amountFieldLabel
import org.brimetix.jezdan.ui.wealth.assetNameFieldLabel

/**
 * The states are star-projected and the callback objects are cast to function types, so type
 * errors surface only as runtime cast failures, not at compile time.
 */
@Suppress("UNCHECKED_CAST")
class EntrySheetLambda24(
    private val nameState: MutableState<*>,
    private val kindState: MutableState<*>,
    private val iconState: MutableState<*>,
    private val classId: Int,
) : Function2<Composer, Int, Unit> {

    // Name field with the category icon badge and a clickable "change icon" row.
    private val categoryContent: @Composable () -> Unit = {
        Column {
            // nameState must hold a non-null String here, because a null or other type fails the
            // cast.
            OutlinedTextField(
                value = nameState.value as String,
                onValueChange = remember { JezdanAppStateCallback(nameState, 17) as (String) -> Unit },
                label = categoryNameFieldLabel,
                singleLine = true,
            )
            Spacer(Modifier.height(JezdanSpacing.sm))
            // clickable comes before padding in the chain, so the tap area includes the vertical
            // padding around the badge and label.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = remember { DebtsScreenStateAction(kindState, 17) as () -> Unit })
                    .padding(vertical = JezdanSpacing.xs),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // In this form iconState holds the icon key passed to the badge, drawn at size 36.
                CategoryIconBadge(iconState.value as String, size = 36)
                Spacer(Modifier.size(JezdanSpacing.sm))
                Text(
                    text = stringResource(R.string.categories__change_icon),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }

    // Name field, asset kind chips laid out two per row, and the amount field.
    private val wealthContent: @Composable () -> Unit = {
        Column {
            OutlinedTextField(
                value = nameState.value as String,
                onValueChange = remember { WealthScreenStateCallback(nameState, 0) as (String) -> Unit },
                modifier = Modifier.fillMaxWidth(),
                label = assetNameFieldLabel,
                singleLine = true,
            )
            Spacer(Modifier.height(JezdanSpacing.sm))
            Text(
                text = stringResource(R.string.wealth__unit),
                style = MaterialTheme.typography.labelMedium,
            )
            Column {
                // The order of this list sets the order of the chips on screen.
                val kinds = listOf(
                    AssetKind.GOLD_LIRA_RASHADI,
                    AssetKind.GOLD_LIRA_ENGLISH,
                    AssetKind.GOLD_GRAM_21K,
                    AssetKind.GOLD_GRAM_24K,
                    AssetKind.SILVER_GRAM,
                )
                // chunked(2) splits the five kinds into rows of 2, 2 and 1, so the last row holds
                // only SILVER_GRAM.
                for (rowKinds in kinds.chunked(2)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.xs)) {
                        for (kind in rowKinds) {
                            // selected compares against a nullable kind, so when kindState is null
                            // no chip shows as selected.
                            FilterChip(
                                selected = (kindState.value as AssetKind?) == kind,
                                onClick = remember(kind) { HomeScreenSelectAction(9, kind, kindState) as () -> Unit },
                                label = WealthScreenKindContent(kind, 1) as @Composable () -> Unit,
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.height(JezdanSpacing.sm))
            // In this form iconState holds the amount text, not an icon key, so the same holder
            // carries a different meaning in each form.
            AmountField(
                iconState.value as String,
                remember { WealthScreenStateCallback(iconState, 7) as (String) -> Unit },
                Modifier.fillMaxWidth(),
                amountFieldLabel,
            )
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        // classId 0 selects the category form. Any other value, including negative ones, selects
        // the wealth form.
        val content = if (classId == 0) categoryContent else wealthContent
        // At runtime a composable lambda is a (Composer, Int) function.
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
