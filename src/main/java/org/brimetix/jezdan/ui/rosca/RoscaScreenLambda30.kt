/*
 * Supplies the label inside a row: for classId 0 it shows the done text while editing and the
 * details text otherwise, and for any other classId the silver price prompt when isEditing is true
 * and the gold price prompt when false.
 */
package org.brimetix.jezdan.ui.rosca

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.res.stringResource
import org.brimetix.jezdan.R

class RoscaScreenLambda30(
    private val classId: Int,
    private val isEditing: Boolean,
) : Function3<RowScope, ComposerImpl, Int, Unit> {
    override fun invoke(scope: RowScope, composer: ComposerImpl, changed: Int) {
        when (classId) {
            0 -> {
                // The label is composed only when composer.shouldExecute agrees given the changed
                // flags; otherwise skipToGroupEnd keeps the earlier output.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        stringResource(if (isEditing) R.string.common__done else R.string.rosca__details, composer),
                        null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Text(
                        stringResource(
                            if (isEditing) R.string.zakat__enter_silver_price else R.string.zakat__enter_gold_price,
                            composer,
                        ),
                        null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
