package org.brimetix.jezdan.data.repo

import org.brimetix.jezdan.data.db.entity.RoscaEntity

/** Where you stand in one rosca, including what's left to pay in. */
data class RoscaPosition(
    val rosca: RoscaEntity,
    val paidCycles: Int,
    val totalCycles: Int,
    val paidInMinor: Long,           // dues you have settled into this pot
    val receivedMinor: Long,         // the pot, if it has landed on you
    val remainingToPayMinor: Long,
    val nextDueOn: Int?,
    val myTurnDueOn: Int?,           // your turn's due day, if known
    val side: RoscaSide,
)
