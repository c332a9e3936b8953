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

// Another app's constructor; verify and writeTo are in BackupRepository.kt.
public class BackupRepository(
    private val placeDao: PlaceDao,
    private val equipmentDao: EquipmentDao,
    private val tripDao: TripDao,
    private val settings: SettingsRepository,
    private val json: Json,
) {
}
