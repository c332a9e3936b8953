/*
 * Gates the app behind a lock screen with two ways in, each ending in the caller's onUnlocked
 * callback. Biometrics are offered only when a stored preference allows them, the host is
 * MainActivity and the device reports a usable sensor. When offered, the prompt opens on entry and
 * again on request. The PIN path keeps typed digits in Compose state and checks them with the
 * store on a background dispatcher, while the shared wrong and checking flags drive the error text
 * and the button state.
 */
package org.brimetix.jezdan.lock

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.brimetix.jezdan.MainActivity
import org.brimetix.jezdan.R
import org.brimetix.jezdan.ui.theme.JezdanSpacing

/**
 * Full-screen app lock: offers the biometric prompt when it is enabled and usable on this device,
 * with the app PIN always available as the other way in.
 */
@Composable
fun LockScreen(store: LockStore, onUnlocked: () -> Unit) {
    // Holds only digits, at most 12, because the field filters every edit; for example, typing or
    // pasting "12a34" stores "1234".
    var pin by remember { mutableStateOf("") }
    // Set after a failed check and cleared by the next edit, so the error text shows only until
    // the user types again.
    var wrong by remember { mutableStateOf(false) }
    // True while verifyPin runs; it disables the button so the same PIN cannot be submitted twice
    // at once.
    var checking by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // BiometricPrompt needs a FragmentActivity host; when the context is not MainActivity this is
    // null and only the PIN path is offered.
    val activity = context as? MainActivity
    // Computed once when the screen enters composition: biometrics enabled in the settings and
    // usable on this device.
    val canUseBiometrics = remember {
        // Defaults to off when the "biometric" key has never been written.
        val enabled = store.prefs.getBoolean("biometric", false)
        enabled && activity != null &&
            BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }

    // Read here because stringResource works only during composition, while showBiometricPrompt
    // runs from an effect and a click handler.
    val promptTitle = stringResource(R.string.lock__prompt_title)
    val promptSubtitle = stringResource(R.string.lock__prompt_subtitle)
    val promptNegativeText = stringResource(R.string.lock__pin)

    // Shows the system biometric prompt; a successful authentication unlocks the app.
    fun showBiometricPrompt() {
        if (canUseBiometrics && activity != null) {
            val exec = ContextCompat.getMainExecutor(context)
            // Only success is handled: errors, cancellation and the negative button reach the
            // callback's default no-op methods, which leave the PIN field as the way in.
            val prompt = BiometricPrompt(activity, exec, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    onUnlocked()
                }
            })
            // Allows weak biometrics without device credential, so the builder requires negative
            // button text, which is labelled as the PIN option.
            val info =
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle(promptTitle)
                    .setSubtitle(promptSubtitle)
                    .setAllowedAuthenticators(Authenticators.BIOMETRIC_WEAK)
                    .setNegativeButtonText(promptNegativeText)
                    .build()
            prompt.authenticate(info)
        }
    }
    // Prompt once on entry.
    LaunchedEffect(canUseBiometrics) { showBiometricPrompt() }

    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(JezdanSpacing.screen),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = promptTitle, style = MaterialTheme.typography.headlineSmall)
            Spacer(Modifier.height(JezdanSpacing.xs))
            Text(
                text = promptSubtitle,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )

            Spacer(Modifier.height(JezdanSpacing.lg))

            // Numeric-only PIN field, masked, modest width.
            OutlinedTextField(
                value = pin,
                onValueChange = { raw ->
                    pin = raw.filter { it.isDigit() }.take(12)
                    wrong = false
                },
                singleLine = true,
                label = { Text(promptNegativeText) },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                isError = wrong,
                modifier = Modifier.width(220.dp),
            )
            if (wrong) {
                Text(
                    text = stringResource(R.string.lock__pin_wrong),
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(top = JezdanSpacing.xs),
                )
            }

            Spacer(Modifier.height(JezdanSpacing.md))

            // Enabled for 4 to 12 digits when no check is running; with 3 digits the button stays
            // disabled.
            Button(
                onClick = {
                    checking = true
                    scope.launch {
                        // Runs the check off the main thread; the rest of the coroutine resumes in
                        // the composition's scope to update state.
                        val ok = withContext(Dispatchers.Default) { store.verifyPin(pin) }
                        checking = false
                        // A failed check only flags the field; the typed PIN stays so it can be
                        // edited.
                        if (ok) onUnlocked() else wrong = true
                    }
                },
                enabled = pin.length >= 4 && !checking,
            ) { Text(stringResource(R.string.lock__continue)) }

            // Lets the user bring the biometric prompt back on demand.
            if (canUseBiometrics) {
                // Shown only under the same condition that lets showBiometricPrompt do anything,
                // so the button never appears without a working prompt.
                TextButton(onClick = { showBiometricPrompt() }) { Text(stringResource(R.string.lock__use_fingerprint)) }
            }
        }
    }
}
