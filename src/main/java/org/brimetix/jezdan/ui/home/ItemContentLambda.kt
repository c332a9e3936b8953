/*
 * One Function2 class carries five different composable bodies, and classId picks which one runs.
 * Every invoke casts p1 to the composer and then dispatches on classId. Case 0 recomposes
 * PendingCard. Cases 1 to 3 find the interval holding a global index in a list, grid or pager item
 * provider and call that interval's item content with the index made relative to the interval
 * start. Case 4 recomposes DefaultCursorHandle. The primary constructor is private, so only the
 * three secondary constructors can set classId, argument and argument0.
 */
package org.brimetix.jezdan.ui.home

import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider
import androidx.compose.foundation.pager.PagerScopeImpl
import androidx.compose.foundation.text.DefaultCursorHandle
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

/**
 * argument holds a callback, an item provider or a Modifier, and argument0 holds a count, a global
 * index or a defaults value, depending on classId.
 */
class ItemContentLambda private constructor(
    private val classId: Int,
    private val argument: Any?,
    private val argument0: Int,
) : Function2<Any?, Any?, Any?> {
    // classId 0 recomposes PendingCard, 1-3 compose a lazy list, grid or pager item, 4 recomposes the cursor handle
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 is cast to ComposerImpl in every case; p2 is read only by cases 1 to 3, as the dirty
        // flags.
        val `$composer` = p1 as ComposerImpl
        when (classId) {
            0 -> {
                val callback = argument as kotlin.Function0<Unit>
                // PendingCard receives the stored count and callback. Its changed flags are always
                // updateChangedFlags(1), whatever value was given to the constructor.
                PendingCard(
                    argument0,
                    callback,
                    `$composer`,
                    Updater.updateChangedFlags(0b0001),
                )
                return Unit
            }

            1 -> {
                val it = argument as LazyListItemProviderImpl
                // Example: $dirty = 2 passes 0 and (2 and 3) != 2, which is false, so the composer
                // may skip; $dirty = 3 passes 1 and true.
                val `$dirty` = p2 as Int
                if (`$composer`.shouldExecute(
                        `$dirty` and 0b0001,
                        `$dirty` and 0b0011 != 0b0010,
                    )
                ) {
                    // The interval found by get covers argument0. For example, index 7 in an
                    // interval starting at 5 gives localIndex 2.
                    val localIndex = argument0 - it.intervalContent.intervals.get(argument0).startIndex
                    it.intervalContent.intervals.get(argument0).value.item
                        .invoke(
                            it.itemScope,
                            localIndex,
                            `$composer`,
                            0,
                        )
                } else {
                    // When the item is skipped, the group is closed and the content composed
                    // earlier is kept.
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val it = argument as LazyGridItemProviderImpl
                val `$dirty` = p2 as Int
                if (`$composer`.shouldExecute(
                        `$dirty` and 0b0001,
                        `$dirty` and 0b0011 != 0b0010,
                    )
                ) {
                    val localIndex = argument0 - it.intervalContent.intervals.get(argument0).startIndex
                    it.intervalContent.intervals.get(argument0).value.item
                        .invoke(
                            LazyGridItemScopeImpl,
                            localIndex,
                            `$composer`,
                            0b0110 or (0 shl 3),
                        )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val it = argument as PagerLazyLayoutItemProvider
                val `$dirty` = p2 as Int
                if (`$composer`.shouldExecute(
                        `$dirty` and 0b0001,
                        `$dirty` and 0b0011 != 0b0010,
                    )
                ) {
                    val localIndex = argument0 - it.intervalContent.intervals.get(argument0).startIndex
                    // Pager items run in the shared PagerScopeImpl object instead of a scope taken
                    // from the provider.
                    it.intervalContent.intervals.get(argument0).value.item
                        .invoke(
                            PagerScopeImpl,
                            localIndex,
                            `$composer`,
                            0,
                        )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // The else branch handles classId 4, and it also catches any classId above 3.
                val modifier = argument as Modifier
                DefaultCursorHandle(
                    modifier,
                    `$composer`,
                    Updater.updateChangedFlags(0b0001),
                    argument0,
                )
                return Unit
            }
        }
    }

    /**
     * $changed is not stored. count goes into argument0, and classId is fixed at 0.
     */
    constructor(count: Int, `$changed`: Int, function0: Function0<Unit>) : this(0, function0, count)
    /**
     * The caller must give classId 1, 2 or 3 to match the provider type; a mismatch fails at the
     * cast in invoke.
     */
    constructor(it: LazyLayoutItemProvider, index: Int, classId: Int) : this(classId, it, index)
    /**
     * changed is dropped, and classId is fixed at 4.
     */
    constructor(modifier: Modifier, changed: Int, defaults: Int) : this(4, modifier, defaults)
}
