/*
 * Maps the rows of one of two fixed SQL queries into entities for Room's suspending read path. The
 * constructor chosen sets queryId, and invoke then prepares that query on the connection it is
 * handed. It binds text and number in the order that query expects and builds one entity per
 * result row. Column positions are looked up by name once per call and reused for every row, and
 * the statement is closed on every exit path. The result is typed List<Any>, so callers cast it to
 * the entity list they expect.
 */
package org.brimetix.jezdan.data.db.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.categoryKindFrom
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.db.entity.RoscaMemberPaymentEntity

/**
 * Reads either the live payments of one rosca cycle (query 0) or the live categories
 * of one kind ordered by recent use (query 1).
 */
public class RoscaDaoListQuery private constructor(
	public val queryId: Int,
	public val text: String,
	public val number: Int,
) : Function1<SQLiteConnection, List<Any>> {

	/** Payments of the rosca [roscaId] in cycle [cycleNo]. */
	public constructor(cycleNo: Int, roscaId: String) : this(0, roscaId, cycleNo)

	/** Categories of [kind], most used since [since] first. */
	public constructor(since: Int, kind: String, dao: CategoryDao_Impl) : this(1, kind, since)

	/**
	 * Runs on whatever connection the caller supplies and opens no transaction of its own. Any
	 * queryId other than 0 takes the category branch, and only the two public constructors set it,
	 * to 0 or 1.
	 */
	override fun invoke(`$connection`: SQLiteConnection): List<Any> {
		when (queryId) {
			0 -> {
				val `_stmt`: SQLiteStatement = `$connection`.prepare("\n        SELECT * FROM rosca_member_payments\n         WHERE rosca_id = ? AND cycle_no = ? AND deleted_at IS NULL\n        ")
				return try {
					// Parameter 1 is rosca_id and parameter 2 is cycle_no, so text carries the
					// rosca id and number carries the cycle. The payment constructor passes its
					// arguments through in that order.
					`_stmt`.bindText(1, text)
					`_stmt`.bindLong(2, number.toLong())
					// Each lookup throws if SELECT * no longer returns that column, so a renamed
					// column fails here before any row is read.
					val `_columnIndexOfId`: Int = getColumnIndexOrThrow(`_stmt`, "id")
					val `_columnIndexOfRoscaId`: Int = getColumnIndexOrThrow(`_stmt`, "rosca_id")
					val `_columnIndexOfMemberId`: Int = getColumnIndexOrThrow(`_stmt`, "member_id")
					val `_columnIndexOfCycleNo`: Int = getColumnIndexOrThrow(`_stmt`, "cycle_no")
					val `_columnIndexOfPaidMinor`: Int = getColumnIndexOrThrow(`_stmt`, "paid_minor")
					val `_columnIndexOfPaidOn`: Int = getColumnIndexOrThrow(`_stmt`, "paid_on")
					val `_columnIndexOfCreatedAt`: Int = getColumnIndexOrThrow(`_stmt`, "created_at")
					val `_columnIndexOfModifiedAt`: Int = getColumnIndexOrThrow(`_stmt`, "modified_at")
					val `_columnIndexOfDeletedAt`: Int = getColumnIndexOrThrow(`_stmt`, "deleted_at")
					val `_result`: MutableList<Any> = ArrayList()
					// When no row matches, the loop never runs and an empty list is returned,
					// never null.
					while (_stmt.step()) {
						val `_tmpId`: String = _stmt.getText(`_columnIndexOfId`)
						val `_tmpRoscaId`: String = _stmt.getText(`_columnIndexOfRoscaId`)
						val `_tmpMemberId`: String = _stmt.getText(`_columnIndexOfMemberId`)
						// cycle_no is read as a 64-bit value and narrowed; a stored value outside
						// Int range would wrap rather than fail.
						val `_tmpCycleNo`: Int = _stmt.getLong(`_columnIndexOfCycleNo`).toInt()
						val `_tmpPaidMinor`: Long = _stmt.getLong(`_columnIndexOfPaidMinor`)
						// The isNull check keeps a NULL paid_on as null rather than reading it as
						// a number.
						val `_tmpPaidOn`: Int?
						if (_stmt.isNull(`_columnIndexOfPaidOn`)) {
							`_tmpPaidOn` = null
						} else {
							`_tmpPaidOn` = _stmt.getLong(`_columnIndexOfPaidOn`).toInt()
						}
						val `_tmpCreatedAt`: Long = _stmt.getLong(`_columnIndexOfCreatedAt`)
						val `_tmpModifiedAt`: Long = _stmt.getLong(`_columnIndexOfModifiedAt`)
						// The WHERE clause keeps only rows whose deleted_at is NULL, so every
						// entity built here has deletedAt null.
						val `_tmpDeletedAt`: Long?
						if (_stmt.isNull(`_columnIndexOfDeletedAt`)) {
							`_tmpDeletedAt` = null
						} else {
							`_tmpDeletedAt` = _stmt.getLong(`_columnIndexOfDeletedAt`)
						}
						`_result`.add(
							RoscaMemberPaymentEntity(
								id = `_tmpId`,
								roscaId = `_tmpRoscaId`,
								memberId = `_tmpMemberId`,
								cycleNo = `_tmpCycleNo`,
								paidMinor = `_tmpPaidMinor`,
								paidOn = `_tmpPaidOn`,
								createdAt = `_tmpCreatedAt`,
								modifiedAt = `_tmpModifiedAt`,
								deletedAt = `_tmpDeletedAt`,
							),
						)
					}
					`_result`
				} finally {
					// Runs after the list is produced or after any throw from binding, lookup or
					// mapping, so the prepared statement never outlives the call.
					_stmt.close()
				}
			}
			else -> {
				// The subquery counts each category's live transactions dated on or after the
				// bound cutoff. The LEFT JOIN keeps categories with no such use, and COALESCE
				// ranks them as 0. Example: A has 3 uses, and B and C have none with sort_order 2
				// and 1, so they come out A, C, B. Equal sort_order falls back to name.
				val `_stmt`: SQLiteStatement = `$connection`.prepare("\n        SELECT c.* FROM categories c\n          LEFT JOIN (\n              SELECT category_id, COUNT(*) AS uses\n                FROM transactions\n               WHERE deleted_at IS NULL AND category_id IS NOT NULL AND occurred_on >= ?\n               GROUP BY category_id\n          ) u ON u.category_id = c.id\n         WHERE c.deleted_at IS NULL AND c.is_archived = 0 AND c.kind = ?\n         ORDER BY COALESCE(u.uses, 0) DESC, c.sort_order, c.name\n        ")
				return try {
					// The order is reversed from query 0: parameter 1 is the occurred_on cutoff
					// from number, and parameter 2 is the kind from text.
					`_stmt`.bindLong(1, number.toLong())
					`_stmt`.bindText(2, text)
					val `_columnIndexOfId`: Int = getColumnIndexOrThrow(`_stmt`, "id")
					val `_columnIndexOfParentId`: Int = getColumnIndexOrThrow(`_stmt`, "parent_id")
					val `_columnIndexOfName`: Int = getColumnIndexOrThrow(`_stmt`, "name")
					val `_columnIndexOfKind`: Int = getColumnIndexOrThrow(`_stmt`, "kind")
					val `_columnIndexOfIcon`: Int = getColumnIndexOrThrow(`_stmt`, "icon")
					val `_columnIndexOfColor`: Int = getColumnIndexOrThrow(`_stmt`, "color")
					val `_columnIndexOfSortOrder`: Int = getColumnIndexOrThrow(`_stmt`, "sort_order")
					val `_columnIndexOfIsArchived`: Int = getColumnIndexOrThrow(`_stmt`, "is_archived")
					val `_columnIndexOfCreatedAt`: Int = getColumnIndexOrThrow(`_stmt`, "created_at")
					val `_columnIndexOfModifiedAt`: Int = getColumnIndexOrThrow(`_stmt`, "modified_at")
					val `_columnIndexOfDeletedAt`: Int = getColumnIndexOrThrow(`_stmt`, "deleted_at")
					val `_columnIndexOfSeedKey`: Int = getColumnIndexOrThrow(`_stmt`, "seed_key")
					val `_result`: MutableList<Any> = ArrayList()
					while (_stmt.step()) {
						val `_item`: CategoryEntity
						val `_tmpId`: String
						`_tmpId` = _stmt.getText(`_columnIndexOfId`)
						val `_tmpParentId`: String?
						if (_stmt.isNull(`_columnIndexOfParentId`)) {
							`_tmpParentId` = null
						} else {
							`_tmpParentId` = _stmt.getText(`_columnIndexOfParentId`)
						}
						val `_tmpName`: String
						`_tmpName` = _stmt.getText(`_columnIndexOfName`)
						val `_tmpKind`: CategoryKind
						`_tmpKind` = categoryKindFrom(_stmt.getText(`_columnIndexOfKind`))
						val `_tmpIcon`: String?
						if (_stmt.isNull(`_columnIndexOfIcon`)) {
							`_tmpIcon` = null
						} else {
							`_tmpIcon` = _stmt.getText(`_columnIndexOfIcon`)
						}
						val `_tmpColor`: Int?
						if (_stmt.isNull(`_columnIndexOfColor`)) {
							`_tmpColor` = null
						} else {
							// color is read as a 64-bit value and narrowed to Int, keeping only
							// its low 32 bits.
							`_tmpColor` = _stmt.getLong(`_columnIndexOfColor`).toInt()
						}
						val `_tmpSortOrder`: Int
						`_tmpSortOrder` = _stmt.getLong(`_columnIndexOfSortOrder`).toInt()
						val `_tmpIsArchived`: Boolean
						val `_tmp`: Int
						// Any nonzero value counts as archived, but the WHERE clause keeps only
						// is_archived = 0, so every entity returned has isArchived false.
						`_tmp` = _stmt.getLong(`_columnIndexOfIsArchived`).toInt()
						_tmpIsArchived = `_tmp` != 0
						val `_tmpCreatedAt`: Long
						`_tmpCreatedAt` = _stmt.getLong(`_columnIndexOfCreatedAt`)
						val `_tmpModifiedAt`: Long
						`_tmpModifiedAt` = _stmt.getLong(`_columnIndexOfModifiedAt`)
						val `_tmpDeletedAt`: Long?
						if (_stmt.isNull(`_columnIndexOfDeletedAt`)) {
							`_tmpDeletedAt` = null
						} else {
							`_tmpDeletedAt` = _stmt.getLong(`_columnIndexOfDeletedAt`)
						}
						val `_tmpSeedKey`: String?
						if (_stmt.isNull(`_columnIndexOfSeedKey`)) {
							`_tmpSeedKey` = null
						} else {
							`_tmpSeedKey` = _stmt.getText(`_columnIndexOfSeedKey`)
						}
						_item =
							CategoryEntity(
								id = `_tmpId`,
								parentId = `_tmpParentId`,
								name = `_tmpName`,
								kind = `_tmpKind`,
								icon = `_tmpIcon`,
								color = `_tmpColor`,
								sortOrder = `_tmpSortOrder`,
								isArchived = `_tmpIsArchived`,
								createdAt = `_tmpCreatedAt`,
								modifiedAt = `_tmpModifiedAt`,
								deletedAt = `_tmpDeletedAt`,
								seedKey = `_tmpSeedKey`,
							)
						`_result`.add(`_item`)
					}
					`_result`
				} finally {
					_stmt.close()
				}
			}
		}
	}
}
