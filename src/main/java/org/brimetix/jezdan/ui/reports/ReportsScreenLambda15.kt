/*
 * Paints a ring chart: a full baseColor circle as the track, then one round-capped arc per
 * positive value, each spanning value / total of 360 degrees clockwise from the top, with colors
 * reused by index when there are fewer colors than values.
 */
package org.brimetix.jezdan.ui.reports

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class ReportsScreenLambda15(
    private val total: Float,
    private val baseColor: Color,
    private val values: ArrayList<Float>,
    private val colors: ArrayList<Color>,
) : kotlin.jvm.functions.Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope): Unit {
        val thickness: Float
        val topLeft: Offset
        val arcSize: Size
        thickness = Size(
            width = scope.size.width,
            height = scope.size.height,
        ).minDimension * 0.16f
        // The stroke is centred on the arc path, so insetting by half the width (16% of the
        // shorter side) keeps the ring inside the area: 200x100 gives width 16, origin (8, 8) and
        // an arc box of 184x84.
        topLeft = Offset(thickness / 2f, thickness / 2f)
        arcSize = Size(
            width = scope.size.width - thickness,
            height = scope.size.height - thickness,
        )
        scope.drawArc(
            color = baseColor,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            style = Stroke(
                width = thickness,
            ),
        )
        var angle = ((-90.0).toFloat())
        values.forEachIndexed { idx, v ->
            val sweep = v / total * 360f
            if (sweep <= 0f) {
                return@forEachIndexed
            }
            // Segments leave a 3 degree gap but never shrink below a minimal visible arc.
            val minimum = if (sweep > 3f) {
                1f
            } else {
                sweep
            }
            // A sweep of 90 draws 87, a sweep of 3.5 draws 1, and a sweep of 2 draws 2. The start
            // is then shifted by half the trimmed amount, which centres the arc in its slot.
            val drawn = if (sweep - 3f < minimum) {
                minimum
            } else {
                sweep - 3f
            }
            scope.drawArc(
                color = colors[idx % colors.size],
                startAngle = angle + (sweep - drawn) / 2f,
                sweepAngle = drawn,
                useCenter = false,
                topLeft = topLeft,
                size = arcSize,
                style = Stroke(
                    width = thickness,
                    cap = StrokeCap.Round,
                ),
            )
            // Advancing by the full sweep rather than the drawn length keeps each later segment at
            // its proportional position, whatever trimming happened.
            angle += sweep
        }
    }
}
