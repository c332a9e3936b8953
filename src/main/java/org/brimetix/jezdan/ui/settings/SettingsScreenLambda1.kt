/*
 * Handles two settings callbacks, chosen by classId: 0 is the app-lock toggle and any other value
 * saves a newly entered PIN. Switching the lock on writes nothing and only sets forceEnroll, which
 * asks for a PIN. The PIN branch then stores a salted hash, publishes the new lockState and clears
 * forceEnroll. Switching the lock off removes the stored PIN keys and publishes Pair(false,
 * false).
 */
package org.brimetix.jezdan.ui.settings

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import java.security.SecureRandom
import kotlin.Pair
import kotlin.Unit
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.jvm.functions.Function1
import org.brimetix.jezdan.lock.LockStore

internal class SettingsScreenLambda1(
    private val model: SettingsViewModel,
    private val forceEnroll: MutableState<Boolean>,
    private val classId: Int,
) : Function1<Any?, Unit> {
    @OptIn(ExperimentalEncodingApi::class)
    override fun invoke(arg: Any?) {
        when (classId) {
            0 -> {
                // With classId 0, arg must be a Boolean, or the cast throws ClassCastException.
                if (arg as Boolean) {
                    forceEnroll.value = true
                } else {
                    // Turning the lock off forgets the PIN and the biometric choice.
                    val editor: SharedPreferences.Editor = model.lock.prefs.edit()
                    editor.remove("pin_hash")
                    editor.remove("pin_salt")
                    editor.remove("biometric")
                    editor.apply()
                    model.lockState.value = Pair(false, false)
                }
            }
            else -> {
                // Every classId other than 0 expects the entered PIN as a String.
                val pin = arg as String
                val lock: LockStore = model.lock
                // Fresh random salt for every new PIN.
                val salt = ByteArray(16)
                // Sixteen random bytes, so the same PIN stored twice gives different hashes.
                SecureRandom().nextBytes(salt)
                val editor: SharedPreferences.Editor = lock.prefs.edit()
                editor.putString("pin_salt", Base64.Default.encode(salt))
                // The salt and hash go in one editor, so apply() writes both together.
                editor.putString("pin_hash", Base64.Default.encode(LockStore.derive(pin, salt)))
                editor.apply()
                // This branch never touches "biometric", so an earlier choice carries into the new
                // lock state.
                model.lockState.value = Pair(true, lock.prefs.getBoolean("biometric", false))
                // Clearing the flag only after saving means the enrollment ends once a PIN exists.
                forceEnroll.value = false
            }
        }
    }
}
