/*
 * Writes the scheduling counters of one recurring rule. The constructor captures the next due
 * value, last run, count, modification time and id. Invoke, given a database connection, binds
 * them into a single UPDATE keyed by id. An id that matches no row changes nothing and raises no
 * error.
 */
package org.brimetix.jezdan.data.db.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecurringRuleUpdater implements Function1<SQLiteConnection, Unit> {

    /**
     * Nullable: a null here is bound as SQL NULL, which clears next_due_on.
     */
    public final Integer nextDueOn;

    public final int lastRunOn;

    public final int generatedCount;

    public final long modifiedAt;

    public final String id;

    public RecurringRuleUpdater(Integer nextDueOn, int lastRunOn, int generatedCount,
            long modifiedAt, String id) {
        this.nextDueOn = nextDueOn;
        this.lastRunOn = lastRunOn;
        this.generatedCount = generatedCount;
        this.modifiedAt = modifiedAt;
        this.id = id;
    }

    @Override
    public Unit invoke(SQLiteConnection _connection) {
        final Integer _tmpNextDueOn = this.nextDueOn;
        final int _tmpLastRunOn = this.lastRunOn;
        final int _tmpGeneratedCount = this.generatedCount;
        final long _tmpModifiedAt = this.modifiedAt;
        final String _tmpId = this.id;
        final SQLiteStatement _stmt = _connection.prepare("\n        UPDATE recurring_rules\n           SET next_due_on = ?, last_run_on = ?, generated_count = ?, modified_at = ?\n         WHERE id = ?\n        ");
        try {
            int _argIndex = 1;
            // Example: new RecurringRuleUpdater(null, 5, 3, t, "r1") sets next_due_on to NULL,
            // last_run_on to 5 and generated_count to 3 on row r1.
            if (_tmpNextDueOn == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _tmpNextDueOn);
            }
            _argIndex = 2;
            _stmt.bindLong(_argIndex, (long) _tmpLastRunOn);
            _argIndex = 3;
            _stmt.bindLong(_argIndex, (long) _tmpGeneratedCount);
            _argIndex = 4;
            _stmt.bindLong(_argIndex, _tmpModifiedAt);
            _argIndex = 5;
            _stmt.bindText(_argIndex, _tmpId);
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }
}
