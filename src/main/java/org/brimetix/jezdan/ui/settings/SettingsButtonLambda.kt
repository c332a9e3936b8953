package org.brimetix.jezdan.ui.settings

import androidx.compose.runtime.Composable
import org.brimetix.jezdan.ui.onboarding.PrimaryButton

/** Recomposes either a [NavRow] (kind 0) or a [PrimaryButton] with the same label and action. */
class SettingsButtonLambda(
    private val label: String,
    private val onClick: () -> Unit,
    changed: Int,
    private val kind: Int,
) {

    @Composable
    operator fun invoke() {
        // Only kind 0 gives a NavRow. Every other value, negative ones included, gives a
        // PrimaryButton.
        when (kind) {
            0 -> NavRow(label, onClick)
            else -> PrimaryButton(label, onClick)
        }
    }
}
