package org.brimetix.jezdan.data.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.brimetix.jezdan.data.db.dao.CurrencyDao_Impl
import org.brimetix.jezdan.data.db.entity.CurrencyEntity

class CurrencyRepository(val dao: CurrencyDao_Impl) {
    val all: Flow<List<CurrencyEntity>> = dao.observeAll()
    val active: Flow<List<CurrencyEntity>> = dao.observeActive()

    /**
     * Keyed by code; if two rows share a code, the later row in the list wins.
     */
    val infoByCode: Flow<Map<String, CurrencyEntity>> = dao.observeAll().map { rows ->
        rows.associateBy { it.code }
    }
}
