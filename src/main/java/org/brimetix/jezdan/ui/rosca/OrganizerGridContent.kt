package org.brimetix.jezdan.ui.rosca

import androidx.compose.runtime.Composable
import org.brimetix.jezdan.data.repo.RoscaPosition

/** Composes [OrganizerGrid] again with the captured position, state and view model. */
class OrganizerGridContent(
    private val position: RoscaPosition,
    private val state: RoscaUiState,
    private val model: RoscaViewModel,
) {
    /**
     * Always draws the values captured at construction; newer state needs a new instance.
     */
    @Composable
    operator fun invoke() {
        OrganizerGrid(position, state, model)
    }
}
