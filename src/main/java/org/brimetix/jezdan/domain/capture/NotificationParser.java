package org.brimetix.jezdan.domain.capture;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

/**
 * Static helpers that find and vet money amounts in notification text. Arabic and Western digits
 * are both accepted throughout.
 */
public abstract class NotificationParser {
    // Cue words for outgoing and incoming money, Arabic and English.
    public static final List<String> OUTGOING = CollectionsKt.listOf(
            "خصم", "سحب", "دفعت", "تم الدفع", "شراء", "مدين", "صرف", "تحويل من",
            "debit", "debited", "withdrawn", "purchase", "paid", "spent", "sent");
    public static final List<String> INCOMING = CollectionsKt.listOf(
            "إيداع", "أودع", "استلمت", "وصل", "دائن", "تحويل إلى", "حوالة واردة", "إضافة رصيد",
            "credit", "credited", "deposit", "received", "added");

    /** A currency code and the pattern that recognizes its written forms. */
    public static final class Marker {
        public final String currency;
        public final Regex pattern;

        public Marker(String currency, Regex pattern) {
            this.currency = currency;
            this.pattern = pattern;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Marker)) return false;
            Marker other = (Marker) o;
            return currency.equals(other.currency) && pattern.equals(other.pattern);
        }

        @Override
        public final int hashCode() {
            return pattern.hashCode() + currency.hashCode() * 31;
        }

        @Override
        public final String toString() {
            return "Marker(currency=" + currency + ", pattern=" + pattern + ")";
        }
    }

    /**
     * nearCurrency only asks whether any marker matches, so the order of this list does not change
     * its result.
     */
    public static final List<Marker> CURRENCY_MARKERS = CollectionsKt.listOf(
            new Marker("SYP", new Regex("ل\\.س|ليرة سورية|ليرة|\\bSYP\\b")),
            new Marker("USD", new Regex("دولار|\\bUSD\\b|\\$")),
            new Marker("EUR", new Regex("يورو|\\bEUR\\b|€")),
            new Marker("TRY", new Regex("تركية|\\bTRY\\b|₺")));

    // Integer part (optionally grouped in threousands) plus an optional one- or two-digit fraction,
    // in Western, Arabic-Indic or Eastern Arabic-Indic digits.
    public static final Regex AMOUNT = new Regex(
            "(?<![\\d\u0660-\u0669\u06f0-\u06f9])([\\d\u0660-\u0669\u06f0-\u06f9]{1,3}(?:[,\u060c\u066c ][\\d\u0660-\u0669\u06f0-\u06f9]{3})+|[\\d\u0660-\u0669\u06f0-\u06f9]{1,})" +
                    "(?:[.\u066b]([\\d\u0660-\u0669\u06f0-\u06f9]{1,2}))?");
    // A digit joined to another digit by '/', '-' or ':' — dates, times and similar.
    public static final Regex DATE_LIKE = new Regex("[\\d\u0660-\u0669\u06f0-\u06f9][/\\-:][\\d\u0660-\u0669\u06f0-\u06f9]");
    public static final List<String> REF_WORDS = CollectionsKt.listOf(
            "ref", "رقم العملية", "رقم المرجع", "مرجع", "بطاقة", "card");

    /** Maps Arabic-Indic and Eastern Arabic-Indic digits to Western digits. */
    public static String normalizeDigits(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '\u0660' && c <= '\u0669') sb.append((char) ('0' + (c - '\u0660')));
            else if (c >= '\u06f0' && c <= '\u06f9') sb.append((char) ('0' + (c - '\u06f0')));
            else sb.append(c);
        }
        return sb.toString();
    }

    // An amount qualifies when its integer part has at least three digits, or it has a
    // fraction, or a currency marker stands close to it.
    public static final boolean pickAmount$longEnough(String text, MatchResult match) {
        // Grouping separators are stripped before counting, so "1,200" counts four digits and "12"
        // counts two.
        String integerPart = normalizeDigits((String) match.getGroupValues().get(1));
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < integerPart.length(); i++) {
            char c = integerPart.charAt(i);
            if (Character.isDigit(c)) digits.append(c);
        }
        // A short number like "12" survives only with a fraction ("12.5") or a currency marker
        // nearby ("12 $"). This keeps stray small numbers from being taken as amounts.
        if (digits.length() < 3) {
            String fraction = (String) CollectionsKt.getOrNull(match.getGroupValues(), 2);
            // A missing fraction group and an empty one are treated alike.
            if ((fraction == null ? "" : fraction).length() <= 0 && !pickAmount$nearCurrency(text, match)) {
                return false;
            }
        }
        return true;
    }

    // True when the match, widened by two characters on each side, touches a date-like pattern.
    public static final boolean pickAmount$looksLikeDate(String text, MatchResult match) {
        // Range.last is inclusive, so last + 3 is the exclusive end two characters past the match:
        // a separator and the digit after it. Both bounds are clamped to the text.
        int start = Math.max(match.getRange().getFirst() - 2, 0);
        int end = Math.min(match.getRange().getLast() + 3, text.length());
        String around = text.substring(start, end);
        return DATE_LIKE.toPattern().matcher(around).find();
    }

    // True when a currency marker appears within eight characters of the match.
    public static final boolean pickAmount$nearCurrency(String text, MatchResult match) {
        // first - 8 to last + 9 (exclusive) gives eight characters on each side. For a match at
        // 10..12 that is 2..21, clamped to the text.
        int start = Math.max(match.getRange().getFirst() - 8, 0);
        int end = Math.min(match.getRange().getLast() + 9, text.length());
        String around = text.substring(start, end);
        for (Marker marker : CURRENCY_MARKERS) {
            if (marker.pattern.toPattern().matcher(around).find()) {
                return true;
            }
        }
        return false;
    }
}
