/*
 * Draws one of several composables from a single Int, with label choosing which one. Labels 0, 3
 * and 4 treat the Int as a string resource id. Label 1 uses it as a format argument. Labels 2 and
 * 5 and the default hand it to DaysLeftBadge, PageDots or Section.
 */
package org.brimetix.jezdan.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import org.brimetix.jezdan.R
import org.brimetix.jezdan.ui.budgets.DaysLeftBadge
import org.brimetix.jezdan.ui.onboarding.PageDots
import org.brimetix.jezdan.ui.settings.Section
import org.brimetix.jezdan.ui.theme.JezdanSpacing

/**
 * Shared composable content taking one Int; [label] selects what is drawn.
 */
class JezdanAppLambda21(
    private val value: Int,
    private val label: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Accepts a changed value to match other call sites but drops it.
     */
    constructor(value: Int, changed: Int, label: Int) : this(value, label)

    override operator fun invoke(composer: Composer, changed: Int) {
        when (label) {
            0 -> {
                // shouldExecute reads the low bits of changed to decide whether to draw. Otherwise
                // skipToGroupEnd keeps the previous output for this group.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    Text(text = stringResource(value))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // value fills the format placeholder of budgets__days_left rather than naming
                    // a resource.
                    Text(
                        text = stringResource(R.string.budgets__days_left, value),
                        modifier = Modifier.padding(horizontal = JezdanSpacing.md, vertical = JezdanSpacing.xs),
                        style = MaterialTheme.typography.labelMedium
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                // No skip check here; DaysLeftBadge receives the composer and makes its own
                // decision.
                DaysLeftBadge(value, composer, updateChangedFlags(1))
            }
            3 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Identical to label 0 except that the text is limited to one line.
                    Text(text = stringResource(value), maxLines = 1)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    Text(text = stringResource(value))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                PageDots(value, composer, updateChangedFlags(49))
            }
            else -> {
                // Any label other than 0 to 5 draws a Section.
                Section(value, composer, updateChangedFlags(1))
            }
        }
    }

}
