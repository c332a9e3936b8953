/*
 * Builds small lambdas for widget UI: graphics-layer blocks that fade or lift content, and a
 * formatter for an account's balance line.
 */
package org.brimetix.jezdan.widget

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.data.settings.JezdanSettings
import org.brimetix.jezdan.ui.common.formatMinor

private fun (() -> Float).fadeLayer(opaque: Boolean): GraphicsLayerScope.() -> Unit = {
    alpha = if (opaque) 1f else this@fadeLayer()
}

/**
 * Reads floatValue inside the layer block, so the offset is taken whenever the layer is applied.
 */
private fun MutableFloatState.liftLayer(lifted: Boolean): GraphicsLayerScope.() -> Unit = {
    translationY = if (lifted) this@liftLayer.floatValue else 0f
    shadowElevation = if (lifted) 8.dp.toPx() else 0f
}

/**
 * Shows bullets instead of the amount if either the masked argument or the blurAmounts setting is
 * true.
 */
private fun JezdanSettings.balanceLine(masked: Boolean): (AccountWithBalance) -> CharSequence = {
    "${it.account.name}  ${if (!masked && !blurAmounts) formatMinor(it.balanceMinor, it.currency, numeralStyle) else "••••"}"
}
