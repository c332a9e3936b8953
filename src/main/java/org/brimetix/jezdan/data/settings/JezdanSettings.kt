package org.brimetix.jezdan.data.settings

import org.brimetix.jezdan.domain.money.NumeralStyle
import org.brimetix.jezdan.domain.rates.RateType

/** The settings we surface to UI. */
data class JezdanSettings(
    val baseCurrency: String = "SYP",
    val rateType: RateType = RateType.MARKET,
    val numeralStyle: NumeralStyle = NumeralStyle.WESTERN,
    val themeMode: ThemeMode = ThemeMode.SYSTEM,
    /** The blur-amounts toggle. */
    val blurAmounts: Boolean = false,
    /** The strict-lock toggle. */
    val strictLock: Boolean = false,
    /** Onboarding profile step completed-or-skipped (one-time flag). */
    val onboardingDone: Boolean = false,
    /** The picked backup folder's URI (null = none picked). */
    val backupFolderUri: String? = null,
    /** Time of the last backup attempt (null = never). */
    val lastBackupAt: Long? = null,
    /** Whether the last backup attempt succeeded. */
    val lastBackupOk: Boolean = true,
    /** When the home backup prompt was dismissed. */
    val backupPromptDismissedAt: Long? = null,
    val autoBackupEnabled: Boolean = false,
    val weeklySummaryEnabled: Boolean = true,
    /** The epoch-day a weekly summary was last posted (null = never). */
    val lastWeeklySummaryOn: Int? = null,
    /** The default quick-entry account id. */
    val defaultAccountId: String? = null,
    val walletFilter: String? = null,
    val sumWalletsAuto: Boolean = false,
    /** Capture Notifications — opt-in, default OFF. */
    val captureNotificationsEnabled: Boolean = false,
    /** Category chips ordered by usage (opt-in). */
    val categoryChipsByUsage: Boolean = false,
    /** Monthly report categories ranked by amount (opt-in). */
    val reportCategoriesByAmount: Boolean = false,
    val installId: String? = null,
    /** The seed version last recorded. */
    val seedVersion: Int = 0,
) {
    val baseCurrencyCode: String get() = baseCurrency

    /** The home wallet filter as a wallet id; null for all wallets ("ALL" or unset). */
    val selectedWalletId: String? get() = walletFilter?.takeUnless { it == "ALL" || it.isEmpty() }
}
