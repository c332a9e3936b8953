package org.brimetix.jezdan.data.db.dao

import androidx.sqlite.SQLiteConnection

import org.brimetix.jezdan.data.db.entity.RoscaEventEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberPaymentEntity

/**
 * Writes a list of rosca rows through one of the adapters of [dao]:
 * 0 upserts members, 1 inserts member payments, 2 inserts events, anything else inserts members.
 */
@Suppress("UNCHECKED_CAST")
public class RoscaDaoListWriter(
	public val dao: RoscaDao_Impl,
	public val entities: ArrayList<*>,
	public val operation: Int,
) : Function1<SQLiteConnection, Unit> {
	/**
	 * The list cast is unchecked, so a list of the wrong entity type passes it. It then fails with
	 * a ClassCastException only when a row is bound. The member and event insert branches replace
	 * a row with an existing id and the payment insert aborts on one, while branch 0 updates it.
	 */
	override fun invoke(`_connection`: SQLiteConnection) {
		when (operation) {
			0 -> dao.__upsertAdapterOfRoscaMemberEntity.upsert(`_connection`, entities as List<RoscaMemberEntity>)
			1 -> dao.__insertAdapterOfRoscaMemberPaymentEntity.insert(`_connection`, entities as List<RoscaMemberPaymentEntity>)
			2 -> dao.__insertAdapterOfRoscaEventEntity.insert(`_connection`, entities as List<RoscaEventEntity>)
			else -> dao.__insertAdapterOfRoscaMemberEntity.insert(`_connection`, entities as List<RoscaMemberEntity>)
		}
	}
}
