/*
 * Lays out one rate row: a weighted text column with the conversion and a caption of date, rate
 * type and learned flag, beside an edit button that passes the row to the view model's
 * onRateClicked.
 */
package org.brimetix.jezdan.ui.rates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.brimetix.jezdan.R
import org.brimetix.jezdan.domain.rates.RateType
import org.brimetix.jezdan.ui.common.formatDate
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.theme.LocalJezdanAmountStyles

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
        // Weight 1f lets the text column take the space left over after the button, which keeps
        // the button at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            // Reads as a one-unit conversion, e.g. base EUR, display 1.08 and quote USD give "1
            // EUR = 1.08 USD".
            Text(
                text = "1 ${row.baseCode} = ${row.display} ${row.quoteCode}",
                style = LocalJezdanAmountStyles.current.row,
            )
            Spacer(Modifier.height(3.dp))
            Text(
                text = buildString {
                    // The caption joins its parts with " · " in a fixed order: formatted date,
                    // then the type label, then the learned label if it applies.
                    append(formatDate(row.effectiveOn))
                    append(" · ")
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
                    // The learned label and its separator appear only for rows flagged learned, so
                    // other captions end after the type.
                    if (row.learned) {
                        append(" · ")
                        append(stringResource(R.string.rates__learned))
                    }
                },
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        TextButton(onClick = { vm.onRateClicked(row) }) { Text(stringResource(R.string.rates__edit)) }
    }
}
