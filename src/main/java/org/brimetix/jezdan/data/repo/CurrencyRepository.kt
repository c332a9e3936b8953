/*
 * Exposes observed currency lists and a map from currency code to display info. Activation changes
 * go straight to the DAO, with the time defaulting to the current clock.
 */
package org.brimetix.jezdan.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.brimetix.jezdan.data.db.dao.CurrencyDao
import org.brimetix.jezdan.data.db.entity.CurrencyEntity
import org.brimetix.jezdan.domain.money.CurrencyInfo

class CurrencyRepository(val dao: CurrencyDao) {
    val all: Flow<List<CurrencyEntity>> = dao.observeAll()
    val active: Flow<List<CurrencyEntity>> = dao.observeActive()

    val infoByCode: Flow<Map<String, CurrencyInfo>> = dao.observeAll().map { rows ->
        rows.associate {
            // Built from every row, so inactive currencies still resolve by code.
            it.code to CurrencyInfo(exponent = it.exponent, displayDecimals = it.displayDecimals, code = it.code, symbol = it.symbol)
        }
    }

    suspend fun setActive(code: String, active: Boolean, now: Long = System.currentTimeMillis()) =
        dao.setActive(code, active, now)
}
