/*
 * Dispatches one stored receiver and payload pair to one of several suspend routines. These
 * routines restore a backup, show a text context menu, hold a basic menu session, rerun a
 * drag-anchor block, run a Room transaction, or emit a flow value. The casts in invoke assume the
 * receiver and payload types match what each case expects, so a mismatched construction fails with
 * a ClassCastException.
 */
package org.brimetix.jezdan.data.backup

import android.os.Looper
import android.view.ActionMode
import android.view.View

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.internal.FloatingTextActionModeCallback
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.material3.internal.restartable
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.room.RoomDatabase

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.runBlocking

/**
 * Several suspend blocks sharing one class; [classId] selects the block that runs.
 */
internal class BackupRepositoryRestoreLambda(
    private val classId: Int,
    private val receiver: Any?,
    private val payload: Any?
) {
    /**
     * Fixes classId at 4, so invoke runs the block inside a database transaction.
     */
    constructor(database: RoomDatabase, block: suspend () -> Any?) : this(4, database, block)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): Any? = when (classId) {
        0 -> restoreBackup(receiver as BackupRepository, payload as BackupData)
        1 -> provideTextContextMenu(
            receiver as AndroidTextContextMenuToolbarProvider,
            payload as TextContextMenuDataProvider
        )
        2 -> showSession(
            receiver as BasicTextContextMenuProvider,
            payload as BasicTextContextMenuProvider.SessionImpl
        )
        3 -> restartable(receiver as AnchoredDraggableState<*>, payload as suspend (Any?, Any?) -> Unit)
        4 -> withTransaction(receiver as RoomDatabase, payload as suspend () -> Any?)
        else -> collectRef(receiver as FlowCollector<Any?>, payload as Ref.ObjectRef<Any?>)
    }

    private suspend fun restoreBackup(repository: BackupRepository, snapshot: BackupData) {
        repository.wipeAndInsert(snapshot)
    }

    private suspend fun provideTextContextMenu(
        provider: AndroidTextContextMenuToolbarProvider,
        dataProvider: TextContextMenuDataProvider
    ) {
        // The observer and view are captured up front so the finally cleanup uses the same
        // instances even if provider fields change while suspended.
        val snapshotStateObserver = provider.snapshotStateObserver
        val view = provider.view
        val session = AndroidTextContextMenuToolbarProvider.TextContextMenuSessionImpl()
        val actionModeCallback =
            AndroidTextContextMenuToolbarProvider.TextActionModeCallbackImpl(
                session,
                { provider.contentRect(dataProvider) },
                { provider.updateContextMenuIfNeeded(dataProvider) },
                view
            )
        // An injector, when present, may wrap or replace the callback; otherwise the plain
        // callback is used.
        val finalCallback = provider.callbackInjector?.invoke(actionModeCallback) ?: actionModeCallback
        // View calls must happen on the view's looper thread, so from any other thread the start
        // is posted and the runnable is kept on the provider for later cancellation.
        if (Looper.myLooper() != view.handler?.looper) {
            val startRunnable =
                Runnable {
                    view.startActionMode(
                        FloatingTextActionModeCallback(finalCallback),
                        ActionMode.TYPE_FLOATING
                    )
                        ?.also { provider.actionMode = it }
                }.also { provider.startActionModeRunnable = it }
            view.post(startRunnable)
        } else {
            val mode =
                view.startActionMode(FloatingTextActionModeCallback(finalCallback), ActionMode.TYPE_FLOATING)
                    ?: return
            provider.actionMode = mode
        }
        try {
            // Suspends until something arrives on the session channel or the coroutine is
            // cancelled; either way the finally block tears the menu down.
            session.channel.receive()
        } finally {
            finishActionMode(provider, view, snapshotStateObserver)
        }
    }

    private fun finishActionMode(
        provider: AndroidTextContextMenuToolbarProvider,
        view: View,
        snapshotStateObserver: SnapshotStateObserver
    ) {
        snapshotStateObserver.clear()
        if (Looper.myLooper() != view.handler?.looper) {
            // Reuses a cached finish runnable if one exists, so repeated off-thread finishes post
            // the same object.
            val finishRunnable = provider.finishActionModeRunnable ?: Runnable { provider.actionMode?.finish(); provider.actionMode = null }.also { provider.finishActionModeRunnable = it }
            view.post(finishRunnable)
        } else {
            provider.actionMode?.finish()
            provider.actionMode = null
        }
        // Drops any still-pending start so a posted start cannot reopen the menu after it was
        // finished.
        provider.startActionModeRunnable?.let { view.removeCallbacks(it) }
    }

    private suspend fun showSession(
        provider: BasicTextContextMenuProvider,
        session: BasicTextContextMenuProvider.SessionImpl
    ) {
        try {
            // The provider exposes the session only while this call is suspended; the finally
            // block clears it on receive or cancellation.
            provider.session = session
            session.channel.receive()
        } finally {
            provider.session = null
        }
    }

    private suspend fun restartable(
        draggableState: AnchoredDraggableState<*>,
        block: suspend (Any?, Any?) -> Unit
    ) {
        // Passes a reader of the current anchors and a block that gets the state plus those
        // anchors to the restartable helper.
        restartable(
            { draggableState.anchors },
            { anchors -> block(draggableState, anchors) }
        )
    }

    private suspend fun withTransaction(database: RoomDatabase, block: suspend () -> Any?): Any? {
        database.assertNotMainThread()
        database.assertNotMainThread()
        val db = database.openHelper.writableDatabase
        if (!db.inTransaction()) {
                val invalidationTracker = database.invalidationTracker
                // Clears the thread's interrupted flag before the blocking sync below.
                Thread.interrupted()
                // Synchronizes invalidation tracking before the outermost transaction starts;
                // nested calls skip this.
                runBlocking(EmptyCoroutineContext) {
                    invalidationTracker.sync()
                }
        }
        // With write-ahead logging, a non-exclusive transaction lets readers continue while this
        // one writes.
        if (db.isWriteAheadLoggingEnabled) {
            db.beginTransactionNonExclusive()
        } else {
            db.beginTransaction()
        }
        try {
            val result = block()
            // Marked successful only if the block returns normally; an exception leaves it
            // unmarked, so endTransaction rolls back.
            database.openHelper.writableDatabase.setTransactionSuccessful()
            return result
        } finally {
            database.openHelper.writableDatabase.endTransaction()
            // Only after the outermost transaction ends are observers told to refresh, so nested
            // transactions trigger a single refresh.
            if (!database.inTransaction()) {
                val invalidationTracker = database.invalidationTracker
                invalidationTracker.implementation.refreshInvalidationAsync(
                    invalidationTracker.onRefreshScheduled,
                    invalidationTracker.onRefreshCompleted
                )
            }
        }
    }

    private suspend fun collectRef(collector: FlowCollector<Any?>, value: Ref.ObjectRef<Any?>) {
        // NULL is a sentinel for a stored null, so it is emitted as a real null; the slot is then
        // cleared so each value is emitted once.
        collector.emit(if (value.element === NULL) null else value.element)
        value.element = null
    }
}
