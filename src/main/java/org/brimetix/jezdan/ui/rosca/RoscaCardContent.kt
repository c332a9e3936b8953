/*
 * Holds the six arguments for RoscaCard when constructed, so the card can be passed along as an
 * object and drawn later by invoking it. Each invoke forwards those same values to RoscaCard
 * unchanged.
 */
package org.brimetix.jezdan.ui.rosca

import androidx.compose.runtime.Composable
import org.brimetix.jezdan.data.db.entity.RoscaEventEntity
import org.brimetix.jezdan.data.repo.RoscaPosition

/**
 * Re-invokes the ROSCA card with the captured arguments.
 */
internal class RoscaCardContent(
    private val position: RoscaPosition,
    private val state: RoscaUiState,
    private val expanded: Boolean,
    private val onToggle: () -> Unit,
    private val onEventClick: (RoscaEventEntity) -> Unit,
    private val viewModel: RoscaViewModel,
) {

    @Composable
    operator fun invoke() {
        RoscaCard(
            position = position,
            state = state,
            expanded = expanded,
            onToggle = onToggle,
            onEventClick = onEventClick,
            viewModel = viewModel,
        )
    }
}
