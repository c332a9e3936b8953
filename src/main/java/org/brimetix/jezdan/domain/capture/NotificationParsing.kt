/*
 * Turns the text of one payment notification into a CapturedTransaction, or returns null when it
 * cannot be read with confidence. The text must show exactly one direction and must not be a
 * transfer naming both ends. It must also yield exactly one plausible amount. That amount, the
 * first matching currency marker and the first usable counterparty then go into the result, which
 * has HIGH confidence only when a currency was found.
 */
package org.brimetix.jezdan.domain.capture

import java.util.Locale

// Reads direction, amount, currency and counterparty from the notification text.
fun parseNotification(text: String): CapturedTransaction? {
    if (text.isBlank()) return null
    val lower = text.lowercase(Locale.ROOT)
    // Both direction lists are matched case-insensitively as plain substrings, so a marker found
    // inside a longer word also counts.
    val isOutgoing = NotificationParser.OUTGOING.any { lower.contains(it.lowercase(Locale.ROOT)) }
    val isIncoming = NotificationParser.INCOMING.any { lower.contains(it.lowercase(Locale.ROOT)) }
    // Exactly one direction must be recognised.
    if (isOutgoing == isIncoming) return null

    // A transfer naming both a source and a destination is skipped.
    if (lower.contains("\u062a\u062d\u0648\u064a\u0644") || lower.contains("transfer")) {
        val hasFrom = text.contains("\u0645\u0646 ") || lower.contains(" from ")
        val hasTo = text.contains("\u0625\u0644\u0649 ") || text.contains("\u0627\u0644\u0649 ") ||
            lower.contains(" to ")
        if (hasFrom && hasTo) return null
    }

    // Blank matches are dropped first; when none are left, the whole parse fails.
    val matches = NotificationParser.AMOUNT.findAll(text).filter { it.value.isNotBlank() }.toList()
    val picked = if (matches.isEmpty()) {
        null
    } else {
        // First choice: matches that sit near a currency, do not look like dates and are long
        // enough. Exactly one wins; several make the amount ambiguous and give null.
        val strict = matches.filter {
            NotificationParser.`pickAmount$nearCurrency`(text, it) &&
                !NotificationParser.`pickAmount$looksLikeDate`(text, it) &&
                NotificationParser.`pickAmount$longEnough`(text, it)
        }
        when {
            strict.size == 1 -> strict.single()
            // The fallback runs only when no match passes the strict test. It drops dates, numbers
            // with a reference word in the 16 characters before them, and short numbers, then
            // accepts a single survivor only.
            strict.isEmpty() -> matches.filter { match ->
                if (NotificationParser.`pickAmount$looksLikeDate`(text, match)) return@filter false
                // Numbers right after a reference word are not amounts.
                val before = text.substring(maxOf(match.range.first - 16, 0), match.range.first)
                    .lowercase(Locale.ROOT)
                NotificationParser.REF_WORDS.none { before.contains(it) } &&
                    NotificationParser.`pickAmount$longEnough`(text, match)
            }.singleOrNull()
            else -> null
        }
    } ?: return null

    // Group 1 is the whole part; keeping only digits after normalizeDigits drops any separators
    // inside it.
    val whole = NotificationParser.normalizeDigits(picked.groupValues[1]).filter { it.isDigit() }
    if (whole.isEmpty()) return null
    val fraction = NotificationParser.normalizeDigits(picked.groupValues.getOrNull(2) ?: "").filter { it.isDigit() }
    // scale ends at 100, so the fraction is read as exactly two decimals. For example, "12.5"
    // gives 1200 + 50 = 1250, and "12.567" is truncated to 1256.
    var scale = 1L
    repeat(2) { scale *= 10 }
    // A whole part too large for Long overflows multiplyExact or addExact; runCatching turns that
    // into null, and the text is rejected just as a zero amount is.
    val amountMinor = runCatching {
        val minor = if (fraction.isEmpty()) 0L else fraction.padEnd(2, '0').take(2).toLong()
        Math.addExact(Math.multiplyExact(whole.toLong(), scale), minor)
    }.getOrNull()
    if (amountMinor == null || amountMinor <= 0L) return null

    val currency = NotificationParser.CURRENCY_MARKERS.firstOrNull { it.pattern.containsMatchIn(text) }?.currency
    // Markers are tried in this order, and for each one only its first occurrence is examined. The
    // first marker whose following text yields a valid name wins.
    val counterparty = listOf("\u0644\u062f\u0649 ", " at ", " to ", " from ", "\u0625\u0644\u0649 ", "\u0645\u0646 ")
        .firstNotNullOfOrNull { marker ->
            val at = text.indexOf(marker, ignoreCase = true)
            if (at < 0) return@firstNotNullOfOrNull null
            var tail = text.substring(at + marker.length).trim()
            // The name ends at the first digit, newline or listed punctuation mark.
            val stop = tail.indexOfFirst {
                it == '.' || it == ',' || it == '\n' || it == '\u060c' || it.isDigit()
            }
            if (stop >= 0) tail = tail.substring(0, stop)
            val name = tail.trim()
            // A name is accepted only if it has 2 to 40 characters, at least one letter and at
            // most four space-separated words; otherwise the next marker is tried.
            name.takeIf { it.length in 2..40 && it.any { c -> c.isLetter() } && it.split(' ').size <= 4 }
        }

    // The source text is kept only up to its first 300 characters.
    return CapturedTransaction(
        amountMinor,
        currency,
        isOutgoing,
        counterparty,
        text.take(300),
        if (currency != null) Confidence.HIGH else Confidence.MEDIUM,
    )
}
