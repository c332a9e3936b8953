package org.brimetix.jezdan.data.backup

import androidx.room.withTransaction
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.brimetix.jezdan.data.db.JezdanDatabase
import org.signal.argon2.Argon2Exception

class BackupRepository(
    val db: JezdanDatabase,
) {

    /**
     * Merge [incoming] records into a single table's [live] rows. A newer record wins,
     * and rows that share a natural key are collapsed, tombstoning the loser
     */
    suspend fun <T> mergeInto(
        live: ArrayList<T>,
        incoming: List<T>,
        keyOf: (T) -> String,
        updatedAt: (T) -> Long,
        deletedAt: (T) -> Long?,
        natural: (T) -> String?,
        onInsert: suspend (List<T>) -> Unit,
        onDelete: suspend (Set<String>, Long) -> Unit,
        updatedAtForDeletes: Long,
    ): MergeStats {
        val liveByKey = live.associateBy(keyOf)
        val winners = LinkedHashMap<String, T>()
        var added = 0
        var updated = 0
        var kept = 0
        var deleted = 0
        for (record in incoming) {
            val key = keyOf(record)
            val local = liveByKey[key]
            if (local == null) {
                winners[key] = record
                if (deletedAt(record) == null) {
                    added++
                    continue
                }
            } else {
                // Incoming must be strictly newer to replace; a tie keeps the local row.
                if (updatedAt(record) <= updatedAt(local)) {
                    kept++
                    continue
                }
                winners[key] = record
                // Counted as deleted only when this record newly deletes a live row; replacing an
                // existing tombstone counts as updated.
                if (deletedAt(record) == null || deletedAt(local) != null) {
                    updated++
                    continue
                }
            }
            // A winning incoming record that carries a deletion
            deleted++
        }

        val merged = buildList {
            for (record in live) {
                if (!winners.containsKey(keyOf(record))) add(record)
            }
            addAll(winners.values)
        }

        // Rows sharing a natural key: the newer one stays (on a tie, the smaller key),
        // the other one is tombstoned.
        val toTombstone = ArrayList<String>()
        val byNatural = HashMap<String, T>()
        var duplicates = 0
        for (record in merged) {
            // Tombstoned rows and rows without a natural key never take part in collapsing.
            if (deletedAt(record) != null) continue
            val naturalKey = natural(record) ?: continue
            val existing = byNatural[naturalKey]
            if (existing == null) {
                byNatural[naturalKey] = record
                continue
            }
            // Keep the newer row; on equal updatedAt keep the smaller key. Example: 5 against 7
            // keeps the 7 row, and two rows at 5 keyed "a" and "b" keep "a".
            val (keep, drop) = if (
                updatedAt(record) <= updatedAt(existing) &&
                (updatedAt(record) != updatedAt(existing) || keyOf(record) >= keyOf(existing))
            ) existing to record else record to existing
            byNatural[naturalKey] = keep
            // The loser's key is tombstoned and also removed from winners, so an incoming loser is
            // never inserted.
            toTombstone.add(keyOf(drop))
            duplicates++
            winners.remove(keyOf(drop))
        }

        val toInsert = winners.values.toList()
        val resolution = MergePlan(
            toInsert,
            toTombstone.distinct(),
            MergeStats(added, updated, kept, deleted, duplicates),
        )
        if (toInsert.isNotEmpty()) onInsert(toInsert)
        if (resolution.toTombstone.isNotEmpty()) onDelete(resolution.toTombstone.toSet(), updatedAtForDeletes)
        return resolution.stats
    }

    /**
     * Parse [bytes] into a [BackupDocument], decrypting first if needed
     */
    @Throws(IOException::class, BackupDecryptionException::class, Argon2Exception::class)
    fun readDocument(bytes: ByteArray, passphrase: CharArray?): BackupDocument {
        if (bytes.size >= 4 &&
            bytes.copyOfRange(0, 4).toString(Charsets.UTF_8) == "JRDH"
        ) {
            val pass = passphrase ?: throw BackupDecryptionException("passphrase required", null)
            val raw = ByteArrayInputStream(bytes).readBytes()
            // This throws IllegalArgumentException, not BackupDecryptionException, so restore
            // reports a short file as Unreadable.
            require(raw.size > 32) { "file too short to be a Jezdan backup" }
            val buf = ByteBuffer.wrap(raw)
            val magic = ByteArray(4).also(buf::get)
            if (magic.toString(Charsets.UTF_8) != "JRDH") {
                throw BackupDecryptionException("not an encrypted Jezdan backup", null)
            }
            val version = buf.get().toInt()
            if (version != 1) {
                throw BackupDecryptionException("backup format $version is newer than this app understands", null)
            }
            // Header layout: 4-byte magic, 1-byte version, 4-byte big-endian iterations, 1 byte
            // each for memory and parallelism, then salt and nonce, each prefixed by a 1-byte
            // length.
            val iterations = buf.getInt()
            val memoryKib = buf.get().toInt()
            val parallelism = buf.get().toInt()

            val salt = ByteArray(buf.get().toInt()).also(buf::get)
            val nonce = ByteArray(buf.get().toInt()).also(buf::get)

            val headerLen = buf.position()
            // The whole header, including the KDF parameters, salt and nonce, is authenticated as
            // AAD, so altering any of it makes decryption fail.
            val aad = raw.copyOfRange(0, headerLen)
            val ciphertext = raw.copyOfRange(headerLen, raw.size)

            val key = BackupCrypto.deriveKey(pass, salt, iterations, memoryKib, parallelism)
            val plaintext = try {
                Cipher.getInstance("AES/GCM/NoPadding").apply {
                    init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
                    updateAAD(aad)
                }.doFinal(ciphertext)
            } catch (e: Exception) {
                // GCM tag mismatch: exactly what a wrong passphrase looks like.
                // Report it as one, not a stack trace.
                throw BackupDecryptionException("wrong passphrase, or the file is damaged", e)
            } finally {
                // The derived key is zeroed whether decryption succeeds or throws.
                key.fill(0)
            }
            return decode(plaintext)
        }
        // Input without the magic prefix is decoded as a plain document; the passphrase is
        // ignored.
        return decode(bytes)
    }

    /**
     * Restore [stream]'s contents into the database, in one transaction
     * [passphrase] is required only when the file is encrypted
     */
    suspend fun restore(stream: InputStream, passphrase: CharArray?): RestoreResult {
        val document = try {
            val bytes = stream.readBytes()
            readDocument(bytes, passphrase)
        } catch (e: BackupDecryptionException) {
            return RestoreResult.NeedsPassphrase
        } catch (e: Exception) {
            return RestoreResult.Unreadable(e.message ?: e::class.simpleName.orEmpty())
        }

        // Schemas above 4 are rejected before upgrade() runs.
        if (document.schema > 4) {
            return RestoreResult.TooNew(document.schema)
        }
        val data = document.upgrade()

        return try {
            // If any insert throws, the transaction rolls back, so the wipe is undone and local
            // data stays.
            db.withTransaction {
                // First, throw away this device's data. Then pour in the backup.
                wipe()

                db.recurringCostDao().insert(data.recurring)
                db.tripDao().insert(data.trips)
                db.costDao().insert(data.costs)
                db.settlementDao().insert(data.settlements)

                db.localPrefsDao().put(data.localPrefs)
            }
            RestoreResult.Ok(document.summary())
        } catch (e: Exception) {
            RestoreResult.Unreadable(e.message ?: e::class.simpleName.orEmpty())
        }
    }
}
