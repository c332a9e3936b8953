/*
 * Acts as one single-argument function whose behaviour classId selects. Most ids cast the argument
 * and return an identifier read from it, such as an account, debt, template or transaction id, or
 * a currency code. Ids 1 and 2 return a grid span for a full line. Id 12 paints a gradient
 * background onto a DrawScope and returns Unit. Each cast throws ClassCastException if the
 * argument has the wrong type.
 */
package org.brimetix.jezdan.ui.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.db.entity.CurrencyEntity
import org.brimetix.jezdan.data.db.entity.TemplateEntity
import org.brimetix.jezdan.data.db.entity.TransactionEntity
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.data.repo.DebtWithProgress
import org.brimetix.jezdan.data.repo.RoscaPosition
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.ui.rates.RateRow
import org.brimetix.jezdan.ui.wallets.WalletHistoryRow

class HomeScreenKtExternalSyntheticLambda14(val classId: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (classId) {
            0 -> (o as AccountWithBalance).account.id
            // maxLineSpan makes the item take up every column of its grid row.
            1 -> GridItemSpan((o as LazyGridItemSpanScope).maxLineSpan)
            2 -> GridItemSpan((o as LazyGridItemSpanScope).maxLineSpan)
            // Returns the first element without a type; any Pair is accepted, whatever its
            // component types.
            3 -> (o as Pair<*, *>).first
            4 -> (o as DebtWithProgress).debt.id
            5 -> (o as DebtWithProgress).debt.id
            6 -> (o as DebtWithProgress).debt.id
            7 -> (o as AccountWithBalance).account.id
            8 -> (o as TemplateEntity).id
            9 -> (o as CategoryEntity).id
            10 -> (o as AccountWithBalance).account.id
            11 -> (o as CurrencyInfo).code
            12 -> {
                val scope = o as DrawScope
                // Coordinates are laid out on a 108-unit grid and scaled to the canvas size.
                val colors = listOf(Color(0xFF8FBE85), Color(0xFF689B62), Color(0xFF3B6B3E))
                // Draws a diagonal gradient from the top toward the bottom right: on a canvas 216
                // pixels wide, it starts at x = 40 on the top edge and ends at x = 176 on the
                // bottom edge.
                scope.drawRect(
                    Brush.linearGradient(
                        colors = colors,
                        start = Offset(scope.size.width * 20f / 108f, 0f),
                        end = Offset(scope.size.width * 88f / 108f, scope.size.height)
                    )
                )
                // Overlays a highlight near the upper left whose alpha falls to zero at its edge;
                // at width 216 the centre sits at x = 60 and the radius is 230, so the fade
                // reaches past the far side of the canvas.
                scope.drawRect(
                    Brush.radialGradient(
                        0f to Color(0x4DE0F0DC),
                        0.45f to Color(0x24E0F0DC),
                        0.85f to Color(0x0DE0F0DC),
                        1f to Color(0x00E0F0DC),
                        center = Offset(scope.size.width * 30f / 108f, scope.size.height * 20f / 108f),
                        radius = scope.size.width * 115f / 108f
                    )
                )
                // This branch draws and has no value to return, so it returns Unit to keep the
                // Any? result type.
                Unit
            }
            13 -> (o as RateRow).id
            14 -> (o as RoscaPosition).rosca.id
            15 -> (o as CurrencyEntity).code
            16 -> (o as TransactionEntity).id
            17 -> (o as AccountWithBalance).account.id
            18 -> (o as WalletHistoryRow).tx.id
            else -> (o as AccountWithBalance).account.id
        }
    }
}
