package org.brimetix.jezdan.ui.rosca

import org.brimetix.jezdan.data.db.entity.RoscaEventEntity
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.data.repo.RoscaMemberStatus
import org.brimetix.jezdan.data.repo.RoscaPosition
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.NumeralStyle

/**
 * Events and member statuses are grouped by rosca id; currencies are looked up by code.
 */
data class RoscaUiState(
    val positions: List<RoscaPosition>,
    val eventsByRosca: Map<String, List<RoscaEventEntity>>,
    val membersByRosca: Map<String, List<RoscaMemberStatus>>,
    val accounts: List<AccountWithBalance>,
    val currencyByCode: Map<String, CurrencyInfo>,
    val numeralStyle: NumeralStyle,
    val baseCurrency: String,
)
