package org.brimetix.jezdan.data.backup

import org.brimetix.jezdan.data.db.OunceToGram
import org.brimetix.jezdan.data.seed.DefaultSeed

class BackupRepository {
    companion object {
        /**
         * Grams in one troy ounce, used where this class rescales values itself rather than
         * through OunceToGram.quantity.
         */
        private const val GRAMS_PER_OUNCE = 31.1034768

        @JvmStatic
        fun summary(document: BackupDocument): BackupSummary {
            val data = document.data
            return BackupSummary(
                transactions = data.transactions.size,
                accounts = data.accounts.size,
                categories = data.categories.size,
                rates = data.rates.size,
                createdAt = document.createdAt,
            )
        }

        /**
         * Brings the data of an older backup up to the current schema.
         *
         * Before schema 3, metal currencies were counted in ounces: amounts, openings, budgets,
         * debts, roscas and remittances in a metal currency are converted to grams, rates with a
         * metal on either side are rescaled, gold-ounce prices and holdings become 24K gram ones,
         * and an ounce price whose converted (kind, currency, date) is already taken by a live
         * price is soft-deleted instead.
         *
         * Before schema 4, categories had no seed key: default categories are matched to their
         * seed by id for the settlement category, otherwise by Arabic name and kind.
         */
        @JvmStatic
        fun upgrade(document: BackupDocument): BackupData {
            var data = document.data
            val schema = document.schema
            if (schema < 3) {
                val metals = OunceToGram.METAL_CODES
                // One timestamp serves as both modifiedAt and deletedAt on every price
                // soft-deleted in this pass.
                val now = System.currentTimeMillis()

                // Ids are collected before any list is rewritten. Transactions, rules and
                // templates are then matched by account id, and budgets and remittances by their
                // own currency code.
                val accountIds = data.accounts.filter { it.currencyCode in metals }.map { it.id }.toSet()
                val debtIds = data.debts.filter { it.currencyCode in metals }.map { it.id }.toSet()
                val roscaIds = data.roscas.filter { it.currencyCode in metals }.map { it.id }.toSet()

                // This is seeded with the (kind, currency, date) of live non-ounce prices.
                // Converted ounce prices add their slot as they go, so when two ounce prices map
                // to one slot, the first in list order keeps it.
                val settled = HashSet<Triple<*, *, *>>()
                data.assetPrices.filter { it.kind != "GOLD_OUNCE" && it.deletedAt == null }
                    .forEach { settled.add(Triple(it.kind, it.currencyCode, it.effectiveOn)) }
                // Ounce prices that are already deleted are left as they are and keep their
                // GOLD_OUNCE kind.
                val priced = data.assetPrices.map { p ->
                    if (p.kind == "GOLD_OUNCE" && p.deletedAt == null) {
                        val converted = p.copy(
                            kind = "GOLD_GRAM_24K",
                            unitPriceMinor = Math.round(p.unitPriceMinor / GRAMS_PER_OUNCE),
                        )
                        // A converted price that would take an occupied slot is soft-deleted instead.
                        if (settled.add(Triple(converted.kind, converted.currencyCode, converted.effectiveOn))) converted
                        else p.copy(modifiedAt = now, deletedAt = now)
                    } else p
                }

                val currencies = data.currencies.map { c ->
                    when (c.code) {
                        "XAU" -> c.copy(nameFa = "ذهب (غرام)", nameEn = "Gold (gram)")
                        "XAG" -> c.copy(nameFa = "فضة (غرام)", nameEn = "Silver (gram)")
                        else -> c
                    }
                }

                val rates = data.rates.map { r ->
                    if (r.baseCode !in metals && r.quoteCode !in metals) r else {
                        var units = r.rateMicro
                        // A metal base is now priced per gram, so the rate divides. With 3_110_348
                        // micro per ounce, round(3_110_348 / 31.1034768) gives 100_000 per gram.
                        if (r.baseCode in metals) units = Math.round(units / GRAMS_PER_OUNCE)
                        // A metal quote multiplies instead. When both sides are metals, the rate
                        // is divided and then multiplied, rounding twice.
                        if (r.quoteCode in metals) units = Math.round(units * GRAMS_PER_OUNCE)
                        r.copy(rateMicro = units)
                    }
                }

                val accounts = data.accounts.map { a ->
                    if (a.id in accountIds) a.copy(openingBalanceMinor = OunceToGram.quantity(a.openingBalanceMinor)) else a
                }

                val transactions = data.transactions.map { t ->
                    var n = t
                    if (t.accountId in accountIds) n = n.copy(amountMinor = OunceToGram.quantity(t.amountMinor))
                    val counterMinor = t.counterAmountMinor
                    // The counter amount is converted only when the counter account is itself a
                    // metal account, whatever the main account holds.
                    if (counterMinor != null && t.counterAccountId in accountIds) n = n.copy(counterAmountMinor = OunceToGram.quantity(counterMinor))
                    val debtMinor = t.debtAmountMinor
                    if (debtMinor != null && t.debtId in debtIds) n = n.copy(debtAmountMinor = OunceToGram.quantity(debtMinor))
                    n
                }

                val budgets = data.budgets.map { b ->
                    if (b.currencyCode in metals) b.copy(amountMinor = OunceToGram.quantity(b.amountMinor)) else b
                }

                val recurringRules = data.recurringRules.map { r ->
                    var n = r
                    if (r.accountId in accountIds) n = n.copy(amountMinor = OunceToGram.quantity(r.amountMinor))
                    val counterMinor = r.counterAmountMinor
                    if (counterMinor != null && r.counterAccountId in accountIds) n = n.copy(counterAmountMinor = OunceToGram.quantity(counterMinor))
                    n
                }

                val templates = data.templates.map { t ->
                    val minor = t.amountMinor
                    if (minor == null || t.accountId !in accountIds) t else t.copy(amountMinor = OunceToGram.quantity(minor))
                }

                val debts = data.debts.map { d ->
                    if (d.id in debtIds) d.copy(principalMinor = OunceToGram.quantity(d.principalMinor)) else d
                }

                val roscas = data.roscas.map { r ->
                    if (r.id in roscaIds) r.copy(contributionMinor = OunceToGram.quantity(r.contributionMinor)) else r
                }

                val roscaEvents = data.roscaEvents.map { e ->
                    if (e.roscaId in roscaIds) e.copy(expectedMinor = OunceToGram.quantity(e.expectedMinor)) else e
                }

                val payments = data.roscaMemberPayments.map { p ->
                    if (p.roscaId in roscaIds) p.copy(paidMinor = OunceToGram.quantity(p.paidMinor)) else p
                }

                // Every GOLD_OUNCE holding is converted, whether or not it is deleted.
                val holdings = data.assetHoldings.map { h ->
                    if (h.kind != "GOLD_OUNCE") h else h.copy(
                        kind = "GOLD_GRAM_24K",
                        quantityMilli = OunceToGram.quantity(h.quantityMilli),
                    )
                }

                val remittances = data.remittances.map { r ->
                    var n = r
                    if (r.grossCurrency in metals) n = n.copy(grossMinor = OunceToGram.quantity(r.grossMinor))
                    if (r.netCurrency in metals) n = n.copy(netMinor = OunceToGram.quantity(r.netMinor))
                    n
                }

                data = data.copy(
                    currencies = currencies, rates = rates, accounts = accounts,
                    transactions = transactions, budgets = budgets,
                    recurringRules = recurringRules, templates = templates, debts = debts,
                    roscas = roscas, roscaEvents = roscaEvents, roscaMemberPayments = payments,
                    assetHoldings = holdings, assetPrices = priced, remittances = remittances,
                )
            }
            // This step also runs on data just upgraded from before schema 3. Categories that
            // already have a seed key keep it.
            if (schema < 4) {
                val categories = data.categories.map { c ->
                    if (c.seedKey != null) c else {
                        val settlement = DefaultSeed.settlementCategory
                        // The settlement category is recognised by its fixed id, the others by Arabic name and kind.
                        val key = if (c.id != "00000000-0000-4000-8000-000000000001") {
                            // The settlement seed is excluded here, so a category with its name
                            // but another id never gets its key. With no match, the key stays
                            // null.
                            DefaultSeed.allSeedCategories.firstOrNull {
                                it !== settlement && it.arabic == c.name && it.kind.name == c.kind
                            }?.key
                        } else if (c.name == settlement.arabic) settlement.key else null
                        c.copy(seedKey = key)
                    }
                }
                return data.copy(categories = categories)
            }
            return data
        }
    }
}
