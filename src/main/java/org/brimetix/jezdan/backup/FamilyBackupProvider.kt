package org.brimetix.jezdan.backup

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.ParcelFileDescriptor
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlin.concurrent.thread

/**
 * Hands the app's family data to the store app's backup flow, which can't
 * read this app's storage by itself.
 *
 * Format id "jezdan-1".
 *
 * Exported payload is a single .zip bundling the db plus every shared
 * preference file.
 *
 * Caller auth: only the store package is allowed to call this; its
 * signing-cert SHA-256 must match a known value before anything is served.
 */
class FamilyBackupProvider : ContentProvider() {
    override fun onCreate(): Boolean = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val caller = callingPackage
        // Accept only the store package signed with the expected certificate.
        val trusted = caller != null && caller == ALLOWED_CALLER && run {
            val context = context ?: return@run false
            try {
                val pm = context.packageManager
                val cert: ByteArray = if (Build.VERSION.SDK_INT >= 28) {
                    val info = pm.getPackageInfo(caller, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
                        ?: return@run false
                    // Only the first certificate of whichever array is picked here is hashed and
                    // compared; any other signer is ignored.
                    val signers = (if (info.hasMultipleSigners()) info.apkContentsSigners
                    else info.signingCertificateHistory) ?: return@run false
                    signers.firstOrNull()?.toByteArray() ?: return@run false
                } else {
                    @Suppress("DEPRECATION")
                    val signatures = pm.getPackageInfo(caller, PackageManager.GET_SIGNATURES).signatures
                        ?: return@run false
                    signatures.firstOrNull()?.toByteArray() ?: return@run false
                }
                // The digest is rendered as 64 lowercase hex characters, and the comparison
                // ignores case, so an uppercase constant would still match.
                MessageDigest.getInstance("SHA-256").digest(cert)
                    .joinToString("") { "%02x".format(it) }
                    .equals(ALLOWED_CALLER_CERT_SHA256, ignoreCase = true)
            } catch (_: Exception) {
                false
            }
        }
        // An untrusted caller gets the same null as an unknown method, so it cannot tell the two
        // cases apart.
        if (!trusted) return null
        return when (method) {
            "describe" -> Bundle().apply { putString("format", FORMAT) }
            "export" -> {
                // The whole archive is built before any pipe exists, so a failed export returns
                // null instead of a truncated stream.
                val zip = try {
                    exportZip()
                } catch (_: Exception) {
                    return null
                }
                // Stream the zip through a pipe; the pump thread closes the
                // write end once everything has been written.
                val out = Bundle()
                val pipe = ParcelFileDescriptor.createReliablePipe()
                // Writing happens off the calling thread because the read end only reaches the
                // caller once call() returns. A payload larger than the pipe buffer would
                // otherwise block forever.
                thread(name = "jezdan-backup-pump") {
                    try {
                        ParcelFileDescriptor.AutoCloseOutputStream(pipe[1]).use { it.write(zip) }
                    } catch (_: IOException) {
                        // The reader went away before the whole archive was written.
                    }
                }
                out.putParcelable("pfd", pipe[0])
                out.putString("format", FORMAT)
                out
            }
            "import" -> {
                val format = extras?.getString("format")
                // A missing format is accepted; only a different, non-null format is rejected.
                if (format != null && format != FORMAT) return Bundle().apply { putBoolean("ok", false) }
                val pfd = extras?.getParcelable<ParcelFileDescriptor>("pfd")
                    ?: return Bundle().apply { putBoolean("ok", false) }
                val bytes = try {
                    ParcelFileDescriptor.AutoCloseInputStream(pfd).use { it.readBytes() }
                } catch (_: Exception) {
                    return Bundle().apply { putBoolean("ok", false) }
                }
                val ok = try { importZip(bytes) } catch (_: Exception) { false }
                Bundle().apply { putBoolean("ok", ok) }
            }
            else -> null
        }
    }

    @Throws(IOException::class)
    fun exportZip(): ByteArray {
        // Fold any pending WAL writes back into the main db file before
        // snapshotting it, so the backup doesn't miss them.
        try {
            val dbPathForCheckpoint = ctx().getDatabasePath(DB_NAME)
            if (dbPathForCheckpoint.exists()) {
                // rawQuery runs the statement only when the cursor is first stepped, so
                // moveToFirst is what actually performs the checkpoint.
                android.database.sqlite.SQLiteDatabase.openDatabase(
                    dbPathForCheckpoint.absolutePath, null,
                    android.database.sqlite.SQLiteDatabase.OPEN_READWRITE,
                ).use { it.rawQuery("PRAGMA wal_checkpoint(TRUNCATE)", null).use { c -> c.moveToFirst() } }
            }
        } catch (_: Throwable) {
            // Best-effort only.
        }
        // If the db file is absent, the archive holds only prefs, and importZip rejects such an
        // archive.
        val dbFile = ctx().getDatabasePath(DB_NAME)
        val baos = ByteArrayOutputStream()
        ZipOutputStream(baos).use { zos ->
            if (dbFile.exists()) {
                zos.putNextEntry(ZipEntry("db/$DB_NAME"))
                dbFile.inputStream().use { it.copyTo(zos) }
                zos.closeEntry()
            }
            val prefsDir = File(ctx().applicationInfo.dataDir, "shared_prefs")
                .takeIf { it.isDirectory }
            // Only regular .xml files directly inside shared_prefs are included; subdirectories
            // are skipped.
            prefsDir?.listFiles { p -> p.isFile && p.name.endsWith(".xml") }?.forEach { pf ->
                zos.putNextEntry(ZipEntry("prefs/${pf.name}"))
                pf.inputStream().use { it.copyTo(zos) }
                zos.closeEntry()
            }
        }
        return baos.toByteArray()
    }

    @Throws(IOException::class)
    fun importZip(bytes: ByteArray): Boolean {
        // Parse everything into memory first, before touching anything on disk.
        val entries = mutableMapOf<String, ByteArray>()
        ZipInputStream(ByteArrayInputStream(bytes)).use { zis ->
            var e = zis.nextEntry
            while (e != null) {
                // Directory entries are dropped, and a repeated entry name keeps the last copy.
                if (!e.isDirectory) entries[e.name] = zis.readBytes()
                zis.closeEntry()
                e = zis.nextEntry
            }
        }
        // Without a db entry, the import returns before anything on disk is changed.
        val dbBytes = entries["db/$DB_NAME"] ?: return false

        val dbFile = ctx().getDatabasePath(DB_NAME)
        dbFile.parentFile?.mkdirs()
        // Write to a sibling temp file and rename it into place rather than
        // overwriting the db in place.
        val tmp = File(dbFile.parentFile, "$DB_NAME.restore")
        tmp.outputStream().use { it.write(dbBytes) }
        // Leftover WAL sidecars from the old db must not be applied to the
        // freshly-imported one.
        File(dbFile.parentFile, "$DB_NAME-wal").delete()
        // Both sidecars are removed before the rename, so the new db never opens against the old
        // journal.
        File(dbFile.parentFile, "$DB_NAME-shm").delete()
        if (dbFile.exists()) dbFile.delete()
        // When the rename fails, the temp file is removed and the import reports false.
        if (!tmp.renameTo(dbFile)) { tmp.delete(); return false }

        entries.forEach { (name, b) ->
            if (name.startsWith("prefs/")) {
                val prefsDir = File(ctx().applicationInfo.dataDir, "shared_prefs")
                    .apply { mkdirs() }
                    .takeIf { it.isDirectory }
                // For example, "prefs/settings.xml" lands at shared_prefs/settings.xml. The
                // trailing separator in the check also rejects a sibling directory such as
                // shared_prefs2.
                val dst = File(prefsDir, name.removePrefix("prefs/"))
                // Skip entries whose name would escape the shared_prefs directory.
                if (prefsDir == null ||
                    !dst.canonicalPath.startsWith(prefsDir.canonicalPath + File.separator)
                ) return@forEach
                dst.parentFile?.mkdirs()
                dst.outputStream().use { it.write(b) }
            }
        }
        // Exit the process shortly after the import returns, so the restored
        // data is loaded fresh on the next start.
        Handler(ctx().mainLooper).postDelayed({
            // The 400 ms delay gives the result Bundle time to reach the caller before the process
            // ends.
            Runtime.getRuntime().exit(0)
        }, 400L)
        return true
    }

    /**
     * Data is served only through call(); these CRUD entry points do nothing.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?,
    ): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun update(
        uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?,
    ) = 0

    // Application context rather than this provider's own Context.
    fun ctx(): Context = context!!.applicationContext

    companion object {
        /**
         * The same value is reported by describe and export and is checked on import.
         */
        private const val FORMAT = "jezdan-1"
        private const val ALLOWED_CALLER = "org.brimetix.store"
        private const val ALLOWED_CALLER_CERT_SHA256 =
            "0d69c5d80e24e587559e9c96035dab56135a4e70dad172cda1dfb3080ee690af"
        private const val DB_NAME = "jezdan.db"
    }
}
