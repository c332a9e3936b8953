/*
 * String constants naming the app_meta rows where the settings live. Nothing here reads or writes
 * those rows; callers such as SettingsRepository.put take these keys.
 */
package org.brimetix.jezdan.data.repo

/** Keys of the app_meta rows that hold the app settings. */
object AppMetaRepository {
    /**
     * The string value is the stored key, not the constant name, and several differ
     * (AUTO_BACKUP_ENABLED is stored as auto_backup, QUICKENTRY_WALLET_FILTER as
     * home_wallet_filter). Changing a value leaves rows saved under the old key unread.
     */
    object Settings {
        const val BASE_CURRENCY = "base_currency"
        const val RATE_TYPE = "rate_type"
        const val NUMERAL_STYLE = "numeral_style"
        const val THEME_MODE = "theme_mode"
        const val BLUR_AMOUNTS = "blur_amounts"
        const val STRICT_LOCK = "strict_lock"
        const val ONBOARDING_DONE = "onboarding_done"
        const val BACKUP_FOLDER_URI = "backup_folder_uri"
        const val BACKUP_PROMPT_DISMISSED_AT = "backup_prompt_dismissed_at"
        const val AUTO_BACKUP_ENABLED = "auto_backup"
        const val WEEKLY_SUMMARY_ENABLED = "weekly_summary"
        const val LAST_WEEKLY_SUMMARY_ON = "last_weekly_summary_on"
        const val QUICKENTRY_DEFAULT_ACCOUNT = "default_account_id"
        const val QUICKENTRY_WALLET_FILTER = "home_wallet_filter"
        const val QUICKENTRY_SUM_WALLETS_AUTO = "sum_wallets_auto"
        const val CAPTURE_NOTIFICATIONS_ENABLED = "capture_notifications_enabled"
        const val CATEGORY_CHIPS_BY_USAGE = "category_chips_by_usage"
        const val REPORT_CATEGORIES_BY_AMOUNT = "report_categories_by_amount"
        const val INSTALL_ID = "install_id"
        const val SEED_VERSION = "seed_version"
    }
}
