/*
 * Wraps a two-argument callback and one transaction into a no-argument action, so that a click is
 * reported as the transaction's id and TxType. Invoking it reads both values from the entity at
 * call time, not at construction, and returns Unit.
 */
package org.brimetix.jezdan.ui.wallets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.brimetix.jezdan.data.db.TxType;
import org.brimetix.jezdan.data.db.entity.TransactionEntity;

public final class TransactionClickAction implements Function0 {
    public final int kind;
    public final Function2 onTransactionClick;
    public final TransactionEntity transaction;

    public TransactionClickAction(Function2 onTransactionClick, TransactionEntity transaction, int kind) {
        this.kind = kind;
        this.onTransactionClick = onTransactionClick;
        this.transaction = transaction;
    }

    @Override
    public final Object invoke() {
        // The 0 case and the default case do the same work, so any kind value gives the same call
        // to onTransactionClick.
        switch (this.kind) {
            case 0:
                Function2 function2 = this.onTransactionClick;
                TransactionEntity transactionEntity = this.transaction;
                String id = transactionEntity.getId();
                TxType type = transactionEntity.getType();
                function2.invoke(id, type);
                return Unit.INSTANCE;
            default:
                Function2 function22 = this.onTransactionClick;
                TransactionEntity transactionEntity2 = this.transaction;
                String id2 = transactionEntity2.getId();
                TxType type2 = transactionEntity2.getType();
                function22.invoke(id2, type2);
                return Unit.INSTANCE;
        }
    }
}
