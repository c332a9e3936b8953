/*
 * Renders one of several small composable pieces, chosen by classId, against a single MutableState
 * passed in at construction. Compose calls invoke with a Composer and change flags; invoke hands
 * them to the content lambda, which runs Content, which branches on classId. Depending on the
 * branch, the state's value is read as a String, an Int? or a TransferUiState, or the state is
 * only handed to a click-handler object. The caller must pair each classId with a state holding
 * the matching type, because every read is an unchecked cast.
 */
package org.brimetix.jezdan.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import org.brimetix.jezdan.MainActivityLambda11
import org.brimetix.jezdan.R
import org.brimetix.jezdan.ui.categories.iconPickerDismissLabel
import org.brimetix.jezdan.ui.common.formatDate
import org.brimetix.jezdan.ui.debts.DebtsScreenKtLambda6
import org.brimetix.jezdan.ui.debts.dueDateConfirmLabel
import org.brimetix.jezdan.ui.debts.dueDateDismissLabel
import org.brimetix.jezdan.ui.entry.entryDialogConfirmLabel
import org.brimetix.jezdan.ui.entry.entryDialogDismissLabel
import org.brimetix.jezdan.ui.entry.entryPickerConfirmLabel
import org.brimetix.jezdan.ui.entry.entryPickerDismissLabel
import org.brimetix.jezdan.ui.entry.entrySheetCloseLabel
import org.brimetix.jezdan.ui.rosca.RoscaScreenKtLambda7
import org.brimetix.jezdan.ui.rosca.roscaDialogDismissLabel
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.transfer.TransferUiState
import org.brimetix.jezdan.ui.transfer.transferDialogConfirmLabel
import org.brimetix.jezdan.ui.transfer.transferDialogDismissLabel
import org.brimetix.jezdan.ui.wallets.walletsDialogDismissLabel

/**
 * state is the only data every branch touches, and classId is fixed for the object's lifetime, so
 * one instance always renders the same branch.
 */
internal class JezdanAppKtLambda12(private val state: MutableState<Any?>, private val classId: Int) : Function2<Any?, Any?, Unit> {
    // At runtime a composable lambda is a (Composer, Int) -> Unit, which lets this class act as one.
    private val content: @Composable () -> Unit = { Content() }

    /**
     * Both arguments arrive untyped, so a composer that is not a Composer or a changed value that
     * is not an Int fails with a ClassCastException before any UI is emitted.
     */
    override operator fun invoke(composer: Any?, changed: Any?) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
    }

    // classId selects which of the merged composable bodies to render.
    @Composable
    private fun Content() {
        // Any classId outside 0 to 15, including negative values, falls through to the last
        // branch.
        when (classId) {
            0 -> {
                Column {
                    Text(
                        text = stringResource(R.string.backup__passphrase_hint),
                        style = MaterialTheme.typography.bodySmall
                    )
                    // Padding on an otherwise empty Spacer leaves a vertical gap of
                    // JezdanSpacing.sm between the hint and the field.
                    Spacer(Modifier.padding(top = JezdanSpacing.sm))
                    // The handler is remembered with state as its key, so it is rebuilt only when
                    // a different state object is passed in. The value cast is to non-null String,
                    // so a null or non-String value throws here.
                    @Suppress("UNCHECKED_CAST")
                    OutlinedTextField(
                        value = state.value as String,
                        onValueChange = remember(state) { JezdanAppKtLambda14(state, 9) } as (String) -> Unit,
                        visualTransformation = PasswordVisualTransformation(),
                        singleLine = true
                    )
                }
            }

            1 -> {
                // With no key, remember builds this handler once for this spot in the composition
                // and reuses it on every recomposition.
                @Suppress("UNCHECKED_CAST")
                TextButton(
                    onClick = remember { MainActivityLambda11(state, 19) } as () -> Unit,
                    content = iconPickerDismissLabel
                )
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                TextButton(
                    onClick = remember { MainActivityLambda11(state, 29) } as () -> Unit,
                    content = dueDateConfirmLabel
                )
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                TextButton(
                    onClick = remember { DebtsScreenKtLambda6(state, 4) } as () -> Unit,
                    content = dueDateDismissLabel
                )
            }

            4 -> {
                // The value is cast to Int?, so null is accepted. For example, null shows the
                // debts__due_none resource text, while a non-null value is passed to formatDate.
                val dueDate = state.value as Int?
                val label = dueDate?.let { formatDate(it) } ?: stringResource(R.string.debts__due_none)
                Text(label)
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                TextButton(
                    onClick = remember { DebtsScreenKtLambda6(state, 10) } as () -> Unit,
                    content = entryPickerConfirmLabel
                )
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                TextButton(
                    onClick = remember { DebtsScreenKtLambda6(state, 18) } as () -> Unit,
                    content = entryPickerDismissLabel
                )
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                TextButton(
                    onClick = remember { DebtsScreenKtLambda6(state, 19) } as () -> Unit,
                    content = entryDialogConfirmLabel
                )
            }

            8 -> {
                @Suppress("UNCHECKED_CAST")
                TextButton(
                    onClick = remember { DebtsScreenKtLambda6(state, 21) } as () -> Unit,
                    content = entryDialogDismissLabel
                )
            }

            9 -> {
                @Suppress("UNCHECKED_CAST")
                TextButton(
                    onClick = remember { DebtsScreenKtLambda6(state, 20) } as () -> Unit,
                    content = entrySheetCloseLabel
                )
            }

            10 -> {
                @Suppress("UNCHECKED_CAST")
                TextButton(
                    onClick = remember { DebtsScreenKtLambda6(state, 27) } as () -> Unit,
                    content = roscaDialogDismissLabel
                )
            }

            11 -> {
                @Suppress("UNCHECKED_CAST")
                TextButton(
                    onClick = remember { RoscaScreenKtLambda7(state, 5) } as () -> Unit,
                    content = transferDialogConfirmLabel
                )
            }

            12 -> {
                // If there is no source side or it has no currency, the label is empty rather than
                // showing null.
                val symbol = (state.value as TransferUiState).from?.currency?.symbol
                Text(symbol ?: "")
            }

            13 -> {
                // rateInverted swaps which side is the base of the rate. Example: with from A and
                // to B, the base is A and the quote is B; when inverted, the base is B and the
                // quote is A.
                val rateBase = (state.value as TransferUiState).let { transfer ->
                    if (transfer.rateInverted) transfer.to else transfer.from
                }
                // A missing side or currency turns into an empty string, so the formatted rate
                // text never contains null.
                val baseSymbol = rateBase?.currency?.symbol ?: ""
                val rateQuote = (state.value as TransferUiState).let { transfer ->
                    if (transfer.rateInverted) transfer.from else transfer.to
                }
                val quoteSymbol = rateQuote?.currency?.symbol
                // The base and quote symbols fill the transfer__rate resource's two format
                // arguments in that order.
                Text(stringResource(R.string.transfer__rate, baseSymbol, quoteSymbol ?: ""))
            }

            14 -> {
                // This mirrors the source-symbol branch but reads the destination side, again
                // showing empty text when it is missing.
                val symbol = (state.value as TransferUiState).to?.currency?.symbol
                Text(symbol ?: "")
            }

            15 -> {
                @Suppress("UNCHECKED_CAST")
                TextButton(
                    onClick = remember { RoscaScreenKtLambda7(state, 4) } as () -> Unit,
                    content = transferDialogDismissLabel
                )
            }

            else -> {
                // This fallback button is shown for every unmatched classId, not only for one
                // specific value.
                @Suppress("UNCHECKED_CAST")
                TextButton(
                    onClick = remember { RoscaScreenKtLambda7(state, 14) } as () -> Unit,
                    content = walletsDialogDismissLabel
                )
            }
        }
    }
}
