/*
 * Draws the body of an add dialog straight from Compose states the caller owns. Kind 0 shows two
 * chip rows over the same list to pick a pair, a rate field and a market/official choice; any
 * other kind shows a name field, currency chips, account-type chips and a balance field. The class
 * keeps no state: each tap or keystroke writes into the matching MutableState, and the caller
 * reads the picks from those states when the dialog is confirmed.
 */
package org.brimetix.jezdan.ui.rates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.AccountType
import org.brimetix.jezdan.domain.rates.RateType
import org.brimetix.jezdan.ui.common.AmountField
import org.brimetix.jezdan.ui.theme.JezdanSpacing

// Dialog body for adding a rate (kind 0) or a wallet (any other kind); the last two states hold different types per kind
class RatesScreenLambda8(private val kind: Int, private val items: List<String>, private val textState: MutableState<String>, private val selectedState: MutableState<String>, private val typeState: MutableState<*>, private val rateTypeState: MutableState<*>) {

    /**
     * The casts are unchecked, so a state passed with the wrong type for this kind goes unnoticed
     * until its value is read or written as the expected type.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // For this kind, typeState holds the rate text typed into the amount field, not an
                // account type.
                val rateText = typeState as MutableState<String>
                val rateType = rateTypeState as MutableState<RateType>
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(stringResource(R.string.rates__pair), style = MaterialTheme.typography.labelMedium)
                    // First row picks the left side of the pair; the chip whose item equals
                    // textState is shown as selected.
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.xs)) {
                        items(items) { c ->
                            FilterChip(selected = textState.value == c, onClick = {
                                textState.value = c
                            }, label = { Text(c) })
                        }
                    }
                    Spacer(Modifier.height(JezdanSpacing.xs))
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.xs)) {
                        // Second row picks the right side. The chip equal to the first choice is
                        // disabled, so while it stays disabled it can't be tapped to build a pair
                        // like USD/USD.
                        items(items) { c ->
                            FilterChip(selected = selectedState.value == c, onClick = {
                                selectedState.value = c
                            }, label = { Text(c) }, enabled = c != textState.value)
                        }
                    }
                    Spacer(Modifier.height(JezdanSpacing.sm))
                    // The label is built from both picks, e.g. textState "USD" and selectedState
                    // "EUR" give "1 USD = EUR", so the typed number is the amount of the second
                    // item per one of the first.
                    AmountField(value = rateText.value, onValueChange = {
                        rateText.value = it
                    }, modifier = Modifier.fillMaxWidth(fraction = 1.0f), label = {
                        Text("1 ${textState.value} = ${selectedState.value}")
                    })
                    Spacer(Modifier.height(JezdanSpacing.sm))
                    Row(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.xs), verticalAlignment = Alignment.Top) {
                        // Exactly one of the two chips shows as selected, because each click
                        // overwrites the single rateType value.
                        FilterChip(selected = rateType.value == RateType.MARKET, onClick = {
                            rateType.value = RateType.MARKET
                        }, label = { Text(stringResource(R.string.rates__market)) })
                        FilterChip(selected = rateType.value == RateType.OFFICIAL, onClick = {
                            rateType.value = RateType.OFFICIAL
                        }, label = { Text(stringResource(R.string.rates__official)) })
                    }
                }
            }
            else -> {
                // In this branch the states swap roles: typeState carries the account type and
                // rateTypeState carries the opening balance text.
                val accountType = typeState as MutableState<AccountType>
                val balance = rateTypeState as MutableState<String>
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    OutlinedTextField(value = textState.value, onValueChange = {
                        textState.value = it
                    }, modifier = Modifier.fillMaxWidth(fraction = 1.0f), label = { Text(stringResource(R.string.wallets__name)) }, singleLine = true)
                    Spacer(Modifier.height(JezdanSpacing.sm))
                    Text(stringResource(R.string.wallets__currency), style = MaterialTheme.typography.labelMedium)
                    Row(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.xs), verticalAlignment = Alignment.Top) {
                        // Only the first four items get chips. With six items, a selectedState
                        // holding the fifth or sixth shows no chip as selected.
                        items.take(4).forEach { currency ->
                            FilterChip(selected = selectedState.value == currency, onClick = {
                                selectedState.value = currency
                            }, label = { Text(currency) })
                        }
                    }
                    Spacer(Modifier.height(JezdanSpacing.sm))
                    Text(stringResource(R.string.wallets__type), style = MaterialTheme.typography.labelMedium)
                    Row(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.xs), verticalAlignment = Alignment.Top) {
                        // Only these three account types are offered, and each chip label is the
                        // enum constant name as written.
                        val accountTypes = listOf(AccountType.CASH, AccountType.EWALLET, AccountType.BANK)
                        accountTypes.forEach { type ->
                            FilterChip(selected = accountType.value == type, onClick = {
                                accountType.value = type
                            }, label = { Text(type.name) })
                        }
                    }
                    Spacer(Modifier.height(JezdanSpacing.sm))
                    // Unlike the rate field, this amount field allows negative input, so a wallet
                    // can start with a balance below zero.
                    AmountField(value = balance.value, onValueChange = {
                        balance.value = it
                    }, modifier = Modifier.fillMaxWidth(fraction = 1.0f), label = { Text(stringResource(R.string.wallets__balance)) }, allowNegative = true)
                }
            }
        }
    }
}
