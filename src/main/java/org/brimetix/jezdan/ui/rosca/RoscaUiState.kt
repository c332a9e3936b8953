package org.brimetix.jezdan.ui.rosca

import org.brimetix.jezdan.data.repo.RoscaPosition
import org.brimetix.jezdan.domain.money.NumeralStyle

/**
 * The maps and account list are untyped, so readers cast their entries.
 */
data class RoscaUiState(
    val positions: List<RoscaPosition>,
    val eventsByRosca: Map<*, *>,
    val membersByRosca: Map<*, *>,
    val accounts: List<*>,
    val currencyByCode: Map<*, *>,
    val numeralStyle: NumeralStyle,
    val baseCurrency: String,
)
