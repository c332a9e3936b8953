package org.brimetix.jezdan.ui.rates

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.brimetix.jezdan.data.db.RateTypeDb
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.RateRepository
import org.brimetix.jezdan.domain.rates.RateType

/**
 * Manual exchange-rate catalogue: lists stored rates and lets the user add new ones.
 */
@HiltViewModel
class RatesViewModel @Inject constructor(
    val rates: RateRepository,
    currencies: CurrencyRepository,
) : ViewModel() {

    /**
     * All stored rates, newest first, together with the codes of the active currencies.
     */
    val state: StateFlow<RatesUiState> =
        combine(rates.newestFirst, currencies.active) { entities, active ->
            // Rates are stored as micros; they are converted for display only.
            val rows = entities.map { e ->
                val cost = BigDecimal(e.rateMicro).divide(MICRO)
                // Dividing by 10^6 always terminates, so divide without a scale cannot throw. For
                // example, 1_250_000 micros shows as 1.25. toPlainString turns the stripped 1E+1
                // from 10_000_000 into 10.
                RateRow(
                    id = e.id,
                    baseCode = e.baseCode,
                    quoteCode = e.quoteCode,
                    display = (if (cost.signum() == 0) BigDecimal.ZERO else cost.stripTrailingZeros()).toPlainString(),
                    effectiveOn = e.effectiveOn,
                    type = if (e.rateType == RateTypeDb.MARKET) RateType.MARKET else RateType.OFFICIAL,
                    learned = e.source == "TRANSFER_IMPLIED",
                )
            }
            RatesUiState(rows, active.map { it.code })
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), RatesUiState(emptyList(), emptyList()))

    /**
     * Stores a rate entered by hand, effective today.
     */
    fun add(base: String, quote: String, micro: Long, type: RateType) {
        // The write is cancelled if the ViewModel is cleared before it finishes.
        viewModelScope.launch {
            // The day comes from the default time zone when the coroutine runs and is stored as an
            // epoch-day Int.
            rates.put(base, quote, micro, LocalDate.now().toEpochDay().toInt(), type)
        }
    }

    /** The rate whose edit button was tapped last; the screen offers to delete it. */
    val selected = MutableStateFlow<RateRow?>(null)

    fun onRateClicked(row: RateRow) {
        selected.value = row
    }

    /** Removes a stored rate. */
    fun delete(id: String) {
        viewModelScope.launch { rates.delete(id) }
    }

    internal companion object {
        /** Stored rates are in millionths. */
        val MICRO = BigDecimal(1_000_000)
    }
}
