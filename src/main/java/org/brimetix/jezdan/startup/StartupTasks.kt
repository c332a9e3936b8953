/*
 * Runs the work needed each time the app opens: seeding and relabelling default categories,
 * catching up recurring entries, then an optional once-a-day backup into a user-chosen document
 * tree. runOnOpen fixes the order, so categories exist and carry localized names before
 * recurrences are replayed. The backup writes one file per day named from the local date, reuses
 * and de-duplicates same-day files, and then prunes older backups. Any failure inside the backup
 * is swallowed and recorded through the settings repository.
 */
package org.brimetix.jezdan.startup

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import org.brimetix.jezdan.data.backup.BackupRepository
import org.brimetix.jezdan.data.db.JezdanDatabase
import org.brimetix.jezdan.data.repo.RecurrenceRunner
import org.brimetix.jezdan.data.seed.DefaultSeed
import org.brimetix.jezdan.data.settings.SettingsRepository
import org.brimetix.jezdan.language.seedNameResolver

class StartupTasks(
    private val context: Context,
    private val db: JezdanDatabase,
    private val settings: SettingsRepository,
    private val recurrence: RecurrenceRunner,
    private val backup: BackupRepository,
) {

    /**
     * Captures one timestamp so seeding and the same-day backup check both use the same instant.
     */
    suspend fun runOnOpen() {
        val now = System.currentTimeMillis()
        val localize = seedNameResolver(context)
        DefaultSeed.seedIfNeeded(db, now, localize)
        // Runs even when nothing was seeded, so existing seeded names follow the current language.
        DefaultSeed.localizeSeededNames(db, localize)
        // Passes today's local epoch day, so the catch-up targets the current calendar date.
        recurrence.catchUp(LocalDate.now().toEpochDay().toInt(), System.currentTimeMillis())
        maybeAutoBackup(now)
    }

    /** Relabels the seeded categories in the current language, e.g. after a restore or merge. */
    suspend fun normalizeSeedNames() {
        DefaultSeed.localizeSeededNames(db, seedNameResolver(context))
    }

    /** Attempts a daily auto-backup if enabled and a folder is configured. */
    private suspend fun maybeAutoBackup(now: Long) {
        val s = settings.settings.first()
        if (!s.autoBackupEnabled) return
        val uriStr = s.backupFolderUri ?: return
        val treeUri = Uri.parse(uriStr) ?: return
        val today = LocalDate.now().toEpochDay().toInt()
        // Converts milliseconds to whole days since the epoch in UTC, e.g. 172,800,000 gives day
        // 2.
        val lastDay = s.lastBackupAt?.let { (it / 86_400_000L).toInt() }
        if (lastDay != null && (now / 86_400_000L).toInt() == lastDay) return // already backed up today
        try {
            val tree = DocumentFile.fromTreeUri(context, treeUri) ?: return
            if (!tree.canWrite()) { settings.recordBackup(now, false); return }
            val prefix = "jezdan-${LocalDate.ofEpochDay(today.toLong())}"

            // Every file whose name starts with today's prefix counts as today's backup; the first
            // is overwritten.
            val existing = tree.listFiles().filter { it.queryName()?.startsWith(prefix) == true }
            val target = existing.firstOrNull() ?: run {
                val name = "$prefix.jezdan"
                val created = tree.createFile("application/octet-stream", name) ?: return
                created
            }

            // Removes extra same-day copies so only the reused target remains.
            existing.drop(1).forEach { dup -> dup.delete() }

            // Mode "wt" truncates, so a reused file is fully replaced rather than appended to.
            context.contentResolver.openOutputStream(target.uri, "wt")?.use { stream ->
                backup.writeTo(stream, "0.2.20-alpha", null)
            }

            prune(tree, today)
        } catch (e: Throwable) {
            // Catches every Throwable, so a backup error never aborts the rest of the opening
            // sequence.
            settings.recordBackup(now, false)
        }
    }

    /** Keeps the 7 most recent backups plus the newest backup of each of the 4 most recent weeks; deletes the rest. */

    private fun DocumentFile.queryName(): String? = name

    private fun prune(tree: DocumentFile, todayEpochDay: Int) {
        val all = tree.listFiles()
        val pairs = all.filter { f -> f.queryName()?.startsWith("jezdan-") == true }
            .mapNotNull { f ->
                val name = f.queryName() ?: return@mapNotNull null
                // Ten characters is the length of an ISO date such as 2024-01-31; names that don't
                // parse are skipped and never deleted.
                val datePart = name.removePrefix("jezdan-").take(10)
                val d = runCatching { LocalDate.parse(datePart).toEpochDay().toInt() }.getOrNull() ?: return@mapNotNull null
                d to f
            }
            .sortedByDescending { it.first }
        // Keeps are tracked by day, so several files with the same date are kept or deleted
        // together.
        val keepEpochDays = mutableSetOf<Int>()
        // last 7 daily keep
        pairs.take(7).forEach { keepEpochDays.add(it.first) }
        // weekly
        pairs.groupBy { (it.first - todayEpochDay) / 7 }.toSortedMap(compareByDescending { it }).values.take(4)
            .forEach { group -> group.maxByOrNull { it.first }?.let { keepEpochDays.add(it.first) } }
        // With today at day 100, a file from day 94 falls in group 0 and day 93 in group -1,
        // because division truncates toward zero.
        pairs.filterNot { keepEpochDays.contains(it.first) }.forEach { (_, f) -> f.delete() }
    }
}
