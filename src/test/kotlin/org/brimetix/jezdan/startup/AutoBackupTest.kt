/*
 * Runs the open-time startup work against an in-memory database and a document folder backed by a
 * plain directory. It checks that auto-backup writes a file for today that verifies, prunes older
 * backups and skips a second run on the same day. FolderProvider answers DocumentsContract
 * queries, creates and deletes for its authority using files in dir. The test must set dir on the
 * provider before any of these calls arrive.
 */
package org.brimetix.jezdan.startup

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.brimetix.jezdan.data.backup.BackupRepository
import org.brimetix.jezdan.data.backup.RestoreResult
import org.brimetix.jezdan.data.db.JezdanDatabase
import org.brimetix.jezdan.data.repo.RecurrenceRunner
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The folder the user picked for auto-backups: a documents provider over a plain directory, as DocumentFile calls it. */
class FolderProvider : ContentProvider() {
    lateinit var dir: File
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        val id = DocumentsContract.getDocumentId(uri)
        // A child-documents uri ends in "children" and lists every file in dir, sorted. Any other
        // uri describes only its own document id.
        val ids = if (uri.lastPathSegment == "children") dir.list()!!.sorted() else listOf(id)
        // Columns follow the caller's projection, which must be given. A requested column that is
        // absent from v is filled with null.
        return MatrixCursor(projection!!).apply {
            ids.forEach { d ->
                val v = mapOf(
                    Document.COLUMN_DOCUMENT_ID to d, Document.COLUMN_DISPLAY_NAME to d,
                    Document.COLUMN_MIME_TYPE to if (d == ROOT) Document.MIME_TYPE_DIR else "application/octet-stream",
                    Document.COLUMN_FLAGS to (Document.FLAG_DIR_SUPPORTS_CREATE or Document.FLAG_SUPPORTS_DELETE or Document.FLAG_SUPPORTS_WRITE),
                )
                addRow(projection.map { v[it] })
            }
        }
    }
    /** DocumentsContract.createDocument and deleteDocument arrive here, the document's uri under "uri". */
    @Suppress("DEPRECATION")
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        val uri = extras!!.getParcelable<Uri>("uri")!!
        // A delete carries no display name, so it returns an empty bundle at the next line. A
        // create makes an empty file with the display name and returns the new document's uri
        // under "uri". The MIME type is ignored.
        if (method == "android:deleteDocument") File(dir, DocumentsContract.getDocumentId(uri)).delete()
        val name = extras.getString(Document.COLUMN_DISPLAY_NAME) ?: return Bundle()
        File(dir, name).createNewFile()
        return Bundle().apply { putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(uri, name)) }
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object { const val ROOT = "root"; const val AUTHORITY = "org.brimetix.jezdan.test.folder" }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AutoBackupTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, JezdanDatabase::class.java).allowMainThreadQueries().build()

    @After fun close() = db.close()

    @Test fun dailyAutoBackupWritesTodaysFileAndRotatesOlderOnes() = runBlocking {
        // Starts each run from an empty folder.
        val dir = File(context.cacheDir, "backups").apply { deleteRecursively(); mkdirs() }
        Robolectric.buildContentProvider(FolderProvider::class.java).create(FolderProvider.AUTHORITY).get().dir = dir
        val today = LocalDate.now()
        fun name(daysAgo: Long) = "jezdan-${today.minusDays(daysAgo)}.jezdan"
        (1L..29L).forEach { File(dir, name(it)).writeText("old") }
        File(dir, "jezdan-notes.txt").writeText("not a backup")

        val tree = DocumentsContract.buildTreeDocumentUri(FolderProvider.AUTHORITY, FolderProvider.ROOT)
        val written = File(dir, name(0))
        // Streams opened on today's document uri go to this supplier, so the backup bytes end up
        // in written.
        shadowOf(context.contentResolver).registerOutputStreamSupplier(DocumentsContract.buildDocumentUriUsingTree(tree, name(0))) { written.outputStream() }
        val settings = SettingsRepository(db.appMetaDao())
        settings.put("auto_backup", "true")
        settings.setBackupFolder(tree.toString())
        val backup = BackupRepository(db, settings)
        val startup = StartupTasks(context, db, settings, RecurrenceRunner(db.recurringRuleDao(), db.transactionDao()), backup)
        startup.runOnOpen()

        assertTrue(backup.verify(written.inputStream(), null) is RestoreResult.Ok)
        assertEquals(true, settings.settings.first().lastBackupOk)
        // The 7 newest days, plus the newest of each of the 4 most recent weeks; an unparsable name stays.
        val kept = (0L..6L).map(::name) + listOf(name(7), name(14), name(21)) + "jezdan-notes.txt"
        // Of the 29 old files, days 8 to 13, 15 to 20 and 22 to 29 are removed. That leaves 11
        // files, counting today's and the notes file.
        assertEquals(kept.sorted(), dir.list()!!.sorted())

        written.delete()
        // Today's file has just been deleted, so another backup would recreate it through
        // createDocument. A count of 10 shows that no file was written and none was pruned.
        startup.runOnOpen() // already backed up today
        assertEquals(kept.size - 1, dir.list()!!.size)
    }
}
