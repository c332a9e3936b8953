package org.brimetix.jezdan.ui

import org.brimetix.jezdan.ui.settings.SettingsViewModel

/**
 * Dismisses a pending passphrase request, if there is a view model.
 */
internal fun JezdanAppSettingsAction(model: SettingsViewModel?): () -> Unit = {
  model?.dismissPassphrase()
}

/**
 * Answers a pending passphrase request without a passphrase, if there is a view model.
 */
internal fun JezdanAppSubmitPassphraseAction(model: SettingsViewModel?): () -> Unit = {
  model?.submitPassphrase(null)
}
