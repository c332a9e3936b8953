package org.brimetix.jezdan.widget

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.brimetix.jezdan.data.repo.AccountRepository
import org.brimetix.jezdan.data.repo.CurrencyRepository
import org.brimetix.jezdan.data.repo.LedgerRepository
import org.brimetix.jezdan.data.settings.SettingsRepository

/**
 * Entry point into the singleton graph for the widgets, which Hilt cannot inject. The singleton
 * component implements it; the widget renderer adds the accessors it reads.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface WidgetEntryPoint {
    fun ledgerRepository(): LedgerRepository
    fun accountRepository(): AccountRepository
    fun currencyRepository(): CurrencyRepository
    fun settingsRepository(): SettingsRepository
}
