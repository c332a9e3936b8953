/*
 * Draws the up or down arrow for a category's move buttons, chosen by up. Its content description
 * comes from a string resource formatted with the category name, so each arrow names its category.
 */
package org.brimetix.jezdan.ui.categories

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.icons.outlined.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.entity.CategoryEntity

internal class MoveCategoryIcon(val entity: CategoryEntity, val up: Boolean) {
  @Composable
  operator fun invoke() {
    if (up) {
      Icon(Icons.Outlined.KeyboardArrowUp, stringResource(R.string.categories__move_up,
                      entity.name))
    } else {
      Icon(Icons.Outlined.KeyboardArrowDown, stringResource(R.string.categories__move_down,
                      entity.name))
    }
  }
}
