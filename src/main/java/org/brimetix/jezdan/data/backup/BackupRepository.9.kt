package org.brimetix.jezdan.data.backup

import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.text.Charsets
import kotlinx.serialization.json.Json
import org.brimetix.jezdan.data.settings.SettingsRepository

public class BackupRepository(
    private val placeDao: PlaceDao,
    private val equipmentDao: EquipmentDao,
    private val tripDao: TripDao,
    private val settings: SettingsRepository,
    private val json: Json,
) {
    /**
     * Attempt to read and parse the backup from [stream] (decrypting the envelope with [passphrase]),
     * returning a summary of it.
     */
    public fun verify(stream: InputStream, passphrase: CharArray): RestoreResult {
        return try {
            val document = readDocument(stream.readBytes(), passphrase)
            if (document.schema > 4) {
                RestoreResult.TooNew(document.schema)
            } else {
                RestoreResult.Ok(summary(document))
            }
        } catch (e: BackupDecryptionException) {
            // A failed decryption is reported as needing a passphrase, not as an unreadable file.
            RestoreResult.NeedsPassphrase
        } catch (e: Exception) {
            RestoreResult.Unreadable(e.message ?: e::class.simpleName ?: "")
        }
    }

    /** Snapshot the data and write it to [output] as plain JSON, or — when [passphrase] is given —
     *  as an AES-GCM encrypted `JRDH` envelope. Records the backup on success. */
    public suspend fun writeTo(output: OutputStream, home: String, passphrase: CharArray?) {
        val doc = snapshot(home)
        val json = this.json.encodeToString(BackupDocument.serializer(), doc)
        val bytes = json.toByteArray(Charsets.UTF_8)
        if (passphrase == null) {
            output.use { it.write(bytes) }
        } else {
            val rnd = SecureRandom()
            val salt = ByteArray(16).also(rnd::nextBytes)
            // A fresh random salt and IV per backup keep the key and IV pair from repeating.
            val iv = ByteArray(12).also(rnd::nextBytes)
            val key = BackupCrypto.deriveKey(
                passphrase,
                salt,
                65536,
                3,
                4,
            )
            // Header: magic, envelope version, KDF parameters, salt and IV; authenticated as AAD.
            val header = ByteBuffer.allocate(41).apply {
                // 41 bytes = 4 magic + 1 version + 4-byte int + 2 single bytes + 1 salt length +
                // 16 salt + 1 IV length + 12 IV; any new field must grow the allocation.
                put("JRDH".toByteArray(Charsets.UTF_8))
                put(1.toByte())
                // These must stay equal to the arguments passed to deriveKey above.
                putInt(65536)
                put(3.toByte())
                put(4.toByte())
                put(salt.size.toByte())
                put(salt)
                put(iv.size.toByte())
                put(iv)
            }.array()
            val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
                init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
                // Binding the header as AAD makes any edit to its parameters, salt or IV fail the
                // GCM tag check.
                updateAAD(header)
            }
            output.use {
                it.write(header)
                it.write(cipher.doFinal(bytes))
            }
            key.fill(0)
        }
        // Reached only after the write completes; a thrown write records nothing.
        settings.recordBackup(doc.createdAt, true)
    }
}
