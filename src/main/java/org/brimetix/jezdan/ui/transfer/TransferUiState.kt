package org.brimetix.jezdan.ui.transfer

import java.time.LocalDate
import org.brimetix.jezdan.data.repo.AccountWithBalance
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.MoneyFormatter
import org.brimetix.jezdan.domain.money.NumeralStyle

data class TransferUiState(
    val accounts: List<AccountWithBalance> = emptyList(),
    val fromId: String? = null,
    val toId: String? = null,
    /** Amount as typed in the `from` account's currency. */
    val amountText: String = "",
    /** Entered or derived exchange rate. */
    val rateText: String = "",
    /** Amount entered by the user in the `to` account's currency (cross only). */
    val receivedText: String = "",
    val derived: TransferField = TransferField.RECEIVED,
    /** The side the user typed most recently. */
    val lastEdited: TransferField = TransferField.AMOUNT,
    /** True when rateText was pre-filled rather than typed by the user. */
    val ratePrefilled: Boolean = false,
    val note: String = "",
    val occurredOn: Int = LocalDate.now().toEpochDay().toInt(),
    val numeralStyle: NumeralStyle = NumeralStyle.WESTERN,
    /** Non-null when editing an existing transfer. `editingOriginalFromId`/
     *  `editingOriginalAmount` hold the pre-edit values. */
    val editingId: String? = null,
    val editingOriginalFromId: String? = null,
    val editingOriginalAmount: Long? = null,
    val saving: Boolean = false,
    val savedId: String? = null,
) {
    /**
     * Looked up on every access; null when the id is unset or absent from accounts.
     */
    val from: AccountWithBalance? get() = accounts.firstOrNull { it.account.id == fromId }
    val to: AccountWithBalance? get() = accounts.firstOrNull { it.account.id == toId }

    /** Entered amount in the `from` account's minor units, or null if unset or not positive. */
    val amountMinor: Long?
        get() = MoneyFormatter.parseToMinor(
            from?.currency?.exponent ?: 2, amountText,
        )?.takeIf { it > 0L }

    val crossCurrency: Boolean
        get() {
            val fromCur = from?.currency
            val toCur = to?.currency
            // Compared by currency code, and false while either account is missing, which is what
            // lets rateInverted use from!! without risk.
            return fromCur != null && toCur != null && fromCur.code != toCur.code
        }

    /** True for a cross-currency transfer sent from an SYP account. */
    val rateInverted: Boolean
        get() = crossCurrency && from!!.currency.code == CurrencyInfo.SYP.code

    /**
     * What lands in the `to` account: the amount itself, or, when
     * cross-currency, the user's direct entry in the `to` currency.
     */
    val receivedMinor: Long?
        get() = if (!crossCurrency) {
            // Same currency, so what lands equals what is sent and receivedText is ignored.
            amountMinor
        } else {
            MoneyFormatter.parseToMinor(
                to?.currency?.exponent ?: 2, receivedText,
            )?.takeIf { it > 0L }
        }

    /**
     * Both sides must resolve to positive amounts; in a cross-currency transfer that means
     * receivedText must be filled too, and fromId != toId rules out sending to the same account.
     */
    val canSave: Boolean
        get() = !saving && from != null && to != null &&
            fromId != toId && amountMinor != null && receivedMinor != null
}

/** The three linked fields of a cross-currency transfer; the order decides which one is derived. */
enum class TransferField { AMOUNT, RATE, RECEIVED }
