/*
 * Draws the body of one ROSCA position card inside a column supplied by the caller. It shows a
 * title row with cycle counts and an expand toggle, then a headline and colour that depend on the
 * side, a progress bar, and an optional date for my turn. Only while expanded, it adds one row per
 * event and, for organizers, the organizer grid. Figures come from position, while state supplies
 * the numeral style, events keyed by ROSCA id, and accounts. The class keeps no state of its own
 * and never flips expanded itself: it only reports taps through onToggle and onEventClick, so the
 * layout changes when the caller builds it again with new values.
 */
package org.brimetix.jezdan.ui.rosca

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.RoscaEventKind
import org.brimetix.jezdan.data.db.RoscaEventStatus
import org.brimetix.jezdan.data.db.entity.RoscaEventEntity
import org.brimetix.jezdan.data.repo.RoscaPosition
import org.brimetix.jezdan.data.repo.RoscaSide
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.ui.common.formatDateShort
import org.brimetix.jezdan.ui.common.formatMinor
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.theme.LocalJezdanMoneyColors
import androidx.compose.ui.res.stringResource

/**
 * The Column block of a ROSCA card: header, side-specific headline,
 * progress bar, "my turn" date, and (when expanded) cycle list +
 * organizer grid.
 */
internal class RoscaCardColumnContent(
    private val position: RoscaPosition,
    private val info: CurrencyInfo,
    private val state: RoscaUiState,
    private val expanded: Boolean,
    private val viewModel: RoscaViewModel,
    private val onToggle: () -> Unit,
    private val onEventClick: (RoscaEventEntity) -> Unit,
) {

    /**
     * Declared as an operator so an instance can be called like a function, for example
     * content(this) from a ColumnScope. The scope only serves as the receiver for run, and the
     * inner Column adds its own md padding.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        scope.run {
            Column(Modifier.padding(JezdanSpacing.md)) {
                // SpaceBetween puts the name and cycle block at the start of the row and the
                // toggle button at the end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column {
                        Text(text = position.rosca.name, style = MaterialTheme.typography.titleMedium)
                        Spacer(Modifier.height(3.dp))
                        // The format arguments go paid count first, then total, so they must keep
                        // the placeholder order of rosca__cycles.
                        Text(
                            text = stringResource(
                                R.string.rosca__cycles,
                                position.paidCycles,
                                position.totalCycles,
                            ),
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                    // The icon follows the expanded value this instance was built with, not the
                    // tap. It switches only after the caller handles onToggle and composes the
                    // card again.
                    TextButton(onClick = onToggle) {
                        if (expanded) {
                            Icon(Icons.Filled.ExpandLess, contentDescription = null)
                        } else {
                            Icon(Icons.Filled.ExpandMore, contentDescription = null)
                        }
                    }
                }

                Spacer(Modifier.height(JezdanSpacing.sm))
                val side = position.side
                // Exhaustive over RoscaSide, like the colour choice below it, so a new side needs
                // a branch in both. CREDITOR shows the amount paid in, DEBTOR the amount still
                // owed, and SETTLED shows no amount.
                val headline = when (side) {
                    RoscaSide.CREDITOR -> stringResource(
                        R.string.rosca__side_creditor,
                        formatMinor(position.paidInMinor, info, state.numeralStyle),
                    )
                    RoscaSide.DEBTOR -> stringResource(
                        R.string.rosca__side_debtor,
                        formatMinor(position.remainingToPayMinor, info, state.numeralStyle),
                    )
                    RoscaSide.SETTLED -> stringResource(R.string.rosca__side_settled)
                }
                // Each side maps to one colour. Creditor uses the income colour, debtor the
                // over-budget colour, and settled the muted onSurfaceVariant.
                val color = when (side) {
                    RoscaSide.CREDITOR -> LocalJezdanMoneyColors.current.income
                    RoscaSide.DEBTOR -> LocalJezdanMoneyColors.current.overBudget
                    RoscaSide.SETTLED -> MaterialTheme.colorScheme.onSurfaceVariant
                }
                Text(text = headline, style = MaterialTheme.typography.bodyLarge, color = color)

                Spacer(Modifier.height(JezdanSpacing.sm))
                // Progress is passed as a lambda that returns paid divided by total. For example,
                // 3 paid of 12 cycles gives 0.25. The zero check returns 0f when totalCycles is 0,
                // instead of dividing by zero.
                LinearProgressIndicator(
                    progress = {
                        if (position.totalCycles > 0) {
                            position.paidCycles.toFloat() / position.totalCycles
                        } else 0f
                    },
                    modifier = Modifier.fillMaxWidth(),
                )

                // The turn date appears only when myTurnDueOn is non-null. It is narrowed with
                // toInt for formatDateShort, while event dates below are passed as they are.
                val myTurn = position.myTurnDueOn
                if (myTurn != null) {
                    Text(
                        text = stringResource(
                            R.string.rosca__my_turn,
                            formatDateShort(myTurn.toInt()),
                        ),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.padding(top = JezdanSpacing.xs),
                    )
                }

                // Everything from here down is drawn only while expanded is true.
                if (expanded) {
                    Spacer(Modifier.height(JezdanSpacing.md))
                    // A ROSCA id with no entry in eventsByRosca becomes an empty list, so no cycle
                    // rows are drawn. Rows appear in the order the list holds.
                    val events = state.eventsByRosca[position.rosca.id].orEmpty()
                    for (ev in events) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 2.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Only the PAY kind uses the pay wording. Every other kind falls to
                            // the receive wording, and both take the cycle number and the
                            // formatted due date.
                            Text(
                                text = if (ev.kind == RoscaEventKind.PAY) {
                                    stringResource(
                                        R.string.rosca__cycle_pay,
                                        ev.cycleNo,
                                        formatDateShort(ev.dueOn),
                                    )
                                } else {
                                    stringResource(
                                        R.string.rosca__cycle_receive,
                                        ev.cycleNo,
                                        formatDateShort(ev.dueOn),
                                    )
                                },
                                style = MaterialTheme.typography.bodyMedium,
                            )
                            // A DONE event shows a static label in the income colour. Any other
                            // status gets a check button that passes the event to onEventClick.
                            if (ev.status == RoscaEventStatus.DONE) {
                                Text(
                                    text = stringResource(R.string.rosca__done),
                                    style = MaterialTheme.typography.labelMedium,
                                    color = LocalJezdanMoneyColors.current.income,
                                )
                            } else {
                                // The button is disabled when state.accounts is empty, so events
                                // can only be acted on once at least one account exists.
                                TextButton(
                                    onClick = { onEventClick(ev) },
                                    enabled = state.accounts.isNotEmpty(),
                                ) {
                                    Icon(Icons.Filled.Check, contentDescription = null)
                                }
                            }
                        }
                    }
                    // The organizer grid shows only when the card is expanded and the ROSCA is
                    // marked as organized by me. It gets the same position and state, plus the
                    // view model.
                    if (position.rosca.iAmOrganizer) {
                        Spacer(Modifier.height(JezdanSpacing.md))
                        OrganizerGrid(
                            position = position,
                            state = state,
                            viewModel = viewModel,
                        )
                    }
                }
            }
        }
    }
}
