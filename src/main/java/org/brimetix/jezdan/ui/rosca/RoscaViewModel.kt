package org.brimetix.jezdan.ui.rosca

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.brimetix.jezdan.data.db.dao.RoscaDao
import org.brimetix.jezdan.data.db.entity.RoscaEventEntity
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.RoscaRepository
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.domain.money.NumeralStyle

/** Savings circles: positions with their cycle events and members, and the wallets to settle through. */
@HiltViewModel
class RoscaViewModel @Inject constructor(
    private val roscas: RoscaRepository,
    roscaDao: RoscaDao,
    accounts: AccountRepository,
    currencies: CurrencyRepository,
    settings: SettingsRepository,
) : ViewModel() {

    val state: StateFlow<RoscaUiState> = combine(
        roscas.positions,
        roscaDao.observeAllEvents(),
        roscas.memberStatuses,
        accounts.withBalances,
        combine(currencies.infoByCode, settings.settings, ::Pair),
    ) { positions, events, members, balances, (infos, s) ->
        RoscaUiState(
            positions = positions,
            eventsByRosca = events.sortedBy { it.cycleNo }.groupBy { it.roscaId },
            membersByRosca = members.groupBy { it.member.roscaId },
            accounts = balances,
            currencyByCode = infos,
            numeralStyle = s.numeralStyle,
            baseCurrency = s.baseCurrency,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        RoscaUiState(emptyList(), emptyMap(), emptyMap(), emptyList(), emptyMap(), NumeralStyle.WESTERN, "SYP"),
    )

    /** A circle starting today, one cycle a month; my turn and the member names are optional. */
    fun create(
        name: String,
        contributionMinor: Long,
        currencyCode: String,
        memberCount: Int,
        myTurnNo: Int?,
        iOrganize: Boolean,
        memberNames: List<String>,
    ) {
        viewModelScope.launch {
            roscas.create(
                name, currencyCode, contributionMinor, memberCount, myTurnNo,
                LocalDate.now().toEpochDay().toInt(), 1, iOrganize, memberNames, System.currentTimeMillis(),
            )
        }
    }

    /** Records a cycle's payment (or the payout) through the wallet and marks the event done. */
    fun markEventDone(event: RoscaEventEntity, accountId: String) {
        viewModelScope.launch { roscas.markEventDone(event.id, accountId, null, System.currentTimeMillis()) }
    }

    fun setMemberPaid(roscaId: String, memberId: String, cycle: Int, amountMinor: Long, paid: Boolean) {
        viewModelScope.launch {
            roscas.setMemberPaid(roscaId, memberId, cycle, amountMinor, paid, 0, System.currentTimeMillis())
        }
    }
}
