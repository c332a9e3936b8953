package org.brimetix.jezdan.data.repo

import org.brimetix.jezdan.data.db.dao.TransactionDao_Impl

/**
 * Exposes the transaction DAO as a public property and declares no methods.
 */
class PredictionRepository(val transactions: TransactionDao_Impl)
