package org.brimetix.jezdan.ui.settings

import androidx.compose.runtime.Composable

/** Recomposes a [ChipRow] with the arguments it was first called with. */
class SettingsChipRowLambda<T>(
    private val label: String,
    private val options: List<Pair<T, String>>,
    private val selected: T,
    private val onSelected: (T) -> Unit,
    private val optionLabel: ((T, String) -> String)?,
    changed: Int,
    private val defaultBits: Int,
) {

    @Composable
    operator fun invoke() {
        // Bit 16 marks the last parameter as left to its default by the original caller.
        if ((defaultBits and 16) != 0) {
            // This call leaves optionLabel out so that ChipRow applies its own default. All other
            // bits of defaultBits are ignored.
            ChipRow(label, options, selected, onSelected)
        } else {
            ChipRow(label, options, selected, onSelected, optionLabel)
        }
    }
}
