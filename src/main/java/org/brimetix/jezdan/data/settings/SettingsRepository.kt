/*
 * Stores app settings as text key/value rows in app_meta and exposes them as a single
 * JezdanSettings flow. Writes go through put, or dao.putAll for backup results. Each emission of
 * the observed rows is parsed again into a full settings object, and any missing or unparsable
 * value falls back to a default. The setters store enum names, so the reader's valueOf can turn
 * them back into constants.
 */
package org.brimetix.jezdan.data.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.brimetix.jezdan.data.db.dao.AppMetaDao
import org.brimetix.jezdan.data.db.entity.AppMetaEntity
import org.brimetix.jezdan.data.repo.AppMetaRepository
import org.brimetix.jezdan.domain.money.NumeralStyle
import org.brimetix.jezdan.domain.rates.RateType

/** Reads and writes the app settings kept in app_meta. */
class SettingsRepository(
    val dao: AppMetaDao,
) {
    /**
     * Re-emits whenever the observed rows emit. associate keeps the last row for a key that
     * appears twice.
     */
    val settings: Flow<JezdanSettings> =
        dao.observeAll().map { rows ->
            val byKey = rows.associate { it.key to it.value }
            // Returns the raw text, or null only when the key is absent. A key cleared through put
            // holds "" and comes back as "", not null.
            fun string(key: String) = byKey[key]

            // Only the exact lowercase text "true" or "false" is parsed. "TRUE", "1" or a missing
            // key all yield the default.
            fun bool(
                key: String,
                default: Boolean,
            ): Boolean =
                when (byKey[key]) {
                    "true" -> true
                    "false" -> false
                    else -> default
                }
            // For an absent enum key, valueOf("") throws and runCatching returns the default. An
            // unknown or renamed constant name falls back to the default the same way.
            JezdanSettings(
                baseCurrency = byKey[AppMetaRepository.Settings.BASE_CURRENCY] ?: "SYP",
                rateType = runCatching { RateType.valueOf(byKey[AppMetaRepository.Settings.RATE_TYPE] ?: "") }.getOrDefault(RateType.MARKET),
                numeralStyle = runCatching { NumeralStyle.valueOf(byKey[AppMetaRepository.Settings.NUMERAL_STYLE] ?: "") }.getOrDefault(NumeralStyle.WESTERN),
                themeMode = runCatching { ThemeMode.valueOf(byKey[AppMetaRepository.Settings.THEME_MODE] ?: "") }.getOrDefault(ThemeMode.SYSTEM),
                blurAmounts = bool(AppMetaRepository.Settings.BLUR_AMOUNTS, default = false),
                strictLock = bool(AppMetaRepository.Settings.STRICT_LOCK, default = false),
                onboardingDone = bool(AppMetaRepository.Settings.ONBOARDING_DONE, default = false),
                backupFolderUri = string(AppMetaRepository.Settings.BACKUP_FOLDER_URI),
                lastBackupAt = byKey["last_backup_at"]?.toLongOrNull(),
                lastBackupOk =
                    bool(
                        "last_backup_ok",
                        default = true,
                    ),
                backupPromptDismissedAt = byKey[AppMetaRepository.Settings.BACKUP_PROMPT_DISMISSED_AT]?.toLongOrNull(),
                autoBackupEnabled =
                    bool(
                        AppMetaRepository.Settings.AUTO_BACKUP_ENABLED,
                        default = false,
                    ),
                weeklySummaryEnabled =
                    bool(
                        AppMetaRepository.Settings.WEEKLY_SUMMARY_ENABLED,
                        default = true,
                    ),
                lastWeeklySummaryOn = byKey[AppMetaRepository.Settings.LAST_WEEKLY_SUMMARY_ON]?.toIntOrNull(),
                defaultAccountId = string(AppMetaRepository.Settings.QUICKENTRY_DEFAULT_ACCOUNT),
                walletFilter = string(AppMetaRepository.Settings.QUICKENTRY_WALLET_FILTER),
                sumWalletsAuto = bool(AppMetaRepository.Settings.QUICKENTRY_SUM_WALLETS_AUTO, default = false),
                captureNotificationsEnabled =
                    bool(
                        AppMetaRepository.Settings.CAPTURE_NOTIFICATIONS_ENABLED,
                        default = false,
                    ),
                categoryChipsByUsage =
                    bool(
                        AppMetaRepository.Settings.CATEGORY_CHIPS_BY_USAGE,
                        default = false,
                    ),
                reportCategoriesByAmount =
                    bool(
                        AppMetaRepository.Settings.REPORT_CATEGORIES_BY_AMOUNT,
                        default = false,
                    ),
                installId = string(AppMetaRepository.Settings.INSTALL_ID),
                seedVersion = byKey[AppMetaRepository.Settings.SEED_VERSION]?.toIntOrNull() ?: 0,
            )
        }

    /**
     * A null value is stored as an empty string, because the row always holds text.
     */
    suspend fun put(
        key: String,
        value: String?,
    ) = dao.put(AppMetaEntity(key, value.orEmpty()))

    /** Backup outcome persistence. */
    suspend fun recordBackup(
        at: Long,
        ok: Boolean,
    ) = dao.putAll(
        listOf(
            AppMetaEntity("last_backup_at", at.toString()),
            AppMetaEntity("last_backup_ok", ok.toString()),
        ),
    )

    /**
     * Stores the constant's name, which settings reads back through ThemeMode.valueOf. Renaming a
     * constant makes older stored values fall back to SYSTEM.
     */
    suspend fun setTheme(mode: ThemeMode) = put(AppMetaRepository.Settings.THEME_MODE, mode.name)

    suspend fun setNumerals(style: NumeralStyle) = put(AppMetaRepository.Settings.NUMERAL_STYLE, style.name)

    suspend fun setBaseCurrency(code: String) = put(AppMetaRepository.Settings.BASE_CURRENCY, code)

    suspend fun setRateType(type: RateType) = put(AppMetaRepository.Settings.RATE_TYPE, type.name)

    /**
     * Writes the same "true" text that bool in settings recognises.
     */
    suspend fun setOnboardingDone() = put(AppMetaRepository.Settings.ONBOARDING_DONE, "true")

    /**
     * Passing null stores "", which settings then reports as backupFolderUri = "".
     */
    suspend fun setBackupFolder(uri: String?) = put(AppMetaRepository.Settings.BACKUP_FOLDER_URI, uri)
}
