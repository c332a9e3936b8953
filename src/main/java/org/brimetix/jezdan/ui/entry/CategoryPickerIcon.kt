/*
 * Draws the 18-sized leading icon of a category picker entry as a composable lambda taking a
 * composer and change bits. A suggested entry always shows the lightbulb vector. Otherwise the
 * category's icon name is looked up in CategoryIcons.byName, and a generic category vector is used
 * when the name is null or unknown. When the change bits allow skipping, the previous output is
 * kept.
 */
package org.brimetix.jezdan.ui.entry

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.icons.outlined.BedKt
import androidx.compose.material.icons.outlined.KeyKt
import androidx.compose.material3.IconKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

import kotlin.Unit

import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.ui.common.CategoryIcons

class CategoryPickerIcon(@JvmField val suggested: Boolean, @JvmField val category: CategoryEntity) : Function2<Any?, Any?, Any> {
    override fun invoke(composerValue: Any?, changedValue: Any?): Any {
        val composer = composerValue as ComposerImpl
        val changed = (changedValue as Number).toInt()
        // With changed equal to 2 the masked value is 2 and drawing may be skipped; a set low bit
        // always forces it.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val imageVector: ImageVector = when {
                // The suggested flag takes priority, so a suggested category never shows its own
                // icon.
                suggested -> KeyKt.getLightbulb()
                else ->
                    category.icon?.let { CategoryIcons.byName[it] }
                        ?: BedKt.getCategory()
            }
            IconKt.Icon_ww6aTOc_2(imageVector, null, SizeKt.size_3ABfNKs(Modifier, 18f), 0L, composer, 432, 8)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
