/*
 * Builds the text and colour of one amount and draws them as a single Text. The text is either a
 * masked form or a signed, formatted amount. The colour comes from the override, then the
 * transaction type, and is otherwise left unspecified.
 */
package org.brimetix.jezdan.ui.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.NumeralStyle
import org.brimetix.jezdan.ui.theme.LocalJezdanAmountStyles
import org.brimetix.jezdan.ui.theme.LocalJezdanMoneyColors

/**
 * An amount in [currency]. [type] gives the sign and colour (income +, expense −, transfer
 * neutral); [color] overrides the colour. When [blurred], the digits are masked.
 */
@Composable
fun AmountText(
    minor: Long,
    currency: CurrencyInfo,
    modifier: Modifier = Modifier,
    type: TxType? = null,
    style: TextStyle = LocalJezdanAmountStyles.current.row,
    numeralStyle: NumeralStyle = NumeralStyle.WESTERN,
    blurred: Boolean = false,
    color: Color? = null,
) {
    val colors = LocalJezdanMoneyColors.current
    // The masked form keeps only the currency symbol and shows no sign, but the type colour still
    // applies.
    val text = if (blurred) {
        "•••• " + currency.symbol
    } else {
        // Expense uses a typographic minus sign, not a hyphen; transfers and a null type get no
        // sign.
        val sign = when (type) {
            TxType.INCOME -> "+"
            TxType.EXPENSE -> "−"
            else -> ""
        }
        sign + formatMinor(minor, currency, numeralStyle)
    }
    // With no override and no type, the colour is Unspecified, so Text takes the colour from the
    // style or the local content colour.
    val tint = color ?: when (type) {
        TxType.INCOME -> colors.income
        TxType.EXPENSE -> colors.expense
        TxType.TRANSFER -> colors.transfer
        else -> Color.Unspecified
    }
    Text(text, modifier = modifier, style = style, color = tint)
}
