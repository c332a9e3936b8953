/*
 * Wraps the category DAO: it exposes observed category streams and writes new, renamed, re-iconed
 * and reordered rows through upsert. Each edit reads the current row first, does nothing when the
 * id is missing or the value is unchanged, and stamps modifiedAt with the caller's time. New
 * categories are placed after the last one of their kind.
 */
package org.brimetix.jezdan.data.repo

import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.dao.CategoryDao
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.seed.DefaultSeed

class CategoryRepository(val dao: CategoryDao) {
    val active: Flow<List<CategoryEntity>> = dao.observeActive()
    val archived: Flow<List<CategoryEntity>> = dao.observeArchived()
    /**
     * Built from observeAll rather than the active stream, so archived categories can also be
     * looked up by id.
     */
    val byId: Flow<Map<String, CategoryEntity>> = dao.observeAll().map { rows ->
        rows.associateBy { it.id }
    }

    /** Active categories of [kind], in their sort order. */
    fun byKind(kind: CategoryKind): Flow<List<CategoryEntity>> = active.map { rows -> rows.filter { it.kind == kind } }

    /** Active categories of the kind named [kindName], most used since [sinceDay] first. */
    fun frequent(kindName: String, sinceDay: Int): Flow<List<CategoryEntity>> = dao.observeFrequent(sinceDay, kindName)

    suspend fun create(name: String, kind: CategoryKind, icon: String?, now: Long = System.currentTimeMillis()): String {
        val id = UUID.randomUUID().toString()
        val order = nextSortOrder(kind)
        dao.upsert(
            CategoryEntity(
                id = id,
                null,
                name = name,
                kind = kind,
                icon = icon,
                null,
                sortOrder = order,
                createdAt = now,
                modifiedAt = now,
            ),
        )
        return id
    }

    suspend fun nextSortOrder(kind: CategoryKind): Int {
        // The category with this fixed id is not counted in the ordering.
        val max = dao.getAll()
            .filter { it.kind == kind && it.id != DefaultSeed.SETTLEMENT_ID }
            .maxOfOrNull { it.sortOrder }
        // Example: existing orders 0, 1 and 4 for the kind give 5; no rows of the kind give -1 + 1
        // = 0.
        return (max ?: -1) + 1
    }

    suspend fun rename(id: String, name: String, now: Long) {
        val trimmed = name.trim()
        // A name that is blank after trimming is ignored rather than stored.
        if (trimmed.isEmpty()) return
        val current = dao.getById(id) ?: return
        if (current.name == trimmed) return
        // Besides the new name and time, the copy sets seedKey to null.
        dao.upsert(current.copy(name = trimmed, modifiedAt = now, seedKey = null))
    }

    suspend fun setIcon(id: String, icon: String?, now: Long) {
        val current = dao.getById(id) ?: return
        if (current.icon == icon) return
        dao.upsert(current.copy(icon = icon, modifiedAt = now))
    }

    suspend fun reorder(orderedIds: List<String>, now: Long) {
        val all = dao.getAll().associateBy { it.id }
        // Each list position becomes that row's sortOrder, and unknown ids still use up their
        // index: ["a", "x", "b"] with "x" missing gives a=0 and b=2. Rows already at their index
        // are left out, and the rest are written in one batch.
        val updates = orderedIds.mapIndexedNotNull { index, id ->
            val current = all[id] ?: return@mapIndexedNotNull null
            if (current.sortOrder == index) return@mapIndexedNotNull null
            current.copy(sortOrder = index, modifiedAt = now)
        }
        if (updates.isEmpty()) return
        dao.upsert(updates)
    }
}
