/*
 * Holds income, expense and a modifier so that IncomeExpenseBar gets identical values whenever
 * this block is invoked again; the changed mask and the flags value are ignored.
 */
package org.brimetix.jezdan.ui.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class HomeScreenKtExternalSyntheticLambda13(
    val income: Long,
    val expense: Long,
    val modifier: Modifier,
    @Suppress("UNUSED_PARAMETER") flags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        IncomeExpenseBar(income, expense, modifier, composer, updateChangedFlags(1))
    }
}
