package org.brimetix.jezdan.domain.money;

import kotlin.text.Regex;
import kotlin.text.CharsKt;

/**
 * Pure helpers with no state for normalizing typed or scanned amounts.
 */
public abstract class AmountInput {
    public static final Regex CLEAN = new Regex("^-?[0-9]*(\\.[0-9]*)?$");

    /**
     * Sanitize keyboard/OCR input into the canonical decimal form `{-?\d*(\.\d*)?}`, always
     * using '.' as the decimal separator whether the input used the Arabic ٫ or Western '.'.
     * Only one separator is ever accepted. The result is cut to maxLength characters.
     * Returns the cleaned text plus the index the caret maps to in it.
     */
    public static Edit sanitize(String raw, int rawCaret, boolean allowNegative, int maxLength) {
        // Once a '.' or '٫' is present, every comma is treated as grouping.
        boolean dotAlready = false;
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '.' || c == '٫') { dotAlready = true; break; }
        }
        // A single ',' standing in for the decimal point is only plausible when everything
        // after it looks like a fractional part (at most two digits) — a 3-digit group after
        // the only comma ("1,200") is taken as a thousands separator, so the comma is dropped.
        boolean commaAsDecimal = false;
        if (!dotAlready) {
            int commas = 0;
            int lastComma = -1;
            for (int i = 0; i < raw.length(); i++) {
                char c = raw.charAt(i);
                if (c == ',' || c == '،') { commas++; lastComma = i; }
            }
            // Zero or two or more commas can only be grouping, so all of them are dropped.
            if (commas == 1) {
                String after = raw.substring(lastComma + 1);
                boolean pureDigits = true;
                for (int i = 0; i < after.length(); i++) {
                    char ch = after.charAt(i);
                    // Whitespace after the comma is tolerated, so "12, 5" still reads as 12.5.
                    if (Character.digit(ch, 10) < 0 && !CharsKt.isWhitespace(ch)) { pureDigits = false; break; }
                }
                if (pureDigits) {
                    int afterDigits = 0;
                    for (int i = 0; i < after.length(); i++) if (Character.digit(after.charAt(i), 10) >= 0) afterDigits++;
                    // "1,25" becomes 1.25 and "12," becomes "12.". "1,200" becomes 1200.
                    if (afterDigits <= 2) commaAsDecimal = true;
                }
            }
        }

        StringBuilder out = new StringBuilder(raw.length());
        int cursor = -1;
        boolean sawDot = false;
        int i = 0;
        while (i < raw.length()) {
            char ch = raw.charAt(i++);
            // The caret maps to the position where this char's output would go. It therefore lands
            // before it even if the char is dropped.
            if (i - 1 == rawCaret) cursor = out.length();
            int digit = Character.digit(ch, 10);
            if (digit >= 0) {
                // Character.digit also accepts Arabic-Indic digits, which are rewritten here as
                // ASCII.
                out.append((char) ('0' + digit));
                continue;
            }
            if (ch == '.' || ch == '٫') {
                if (!sawDot) { out.append('.'); sawDot = true; }
                continue;
            }
            if (commaAsDecimal && (ch == ',' || ch == '،')) {
                if (!sawDot) { out.append('.'); sawDot = true; }
                continue;
            }
            // A '-' is kept only as the very first output char, so "5-" loses its minus.
            if (ch == '-' && allowNegative && out.length() == 0) {
                out.append('-');
            }
            // every other character (including a ',' not used as a decimal separator,
            // whitespace, currency symbols, or a second/third separator) is dropped
        }
        // A caret at or past the end of raw maps to the end.
        if (cursor < 0) cursor = out.length();
        String text = out.length() > maxLength ? out.substring(0, maxLength) : out.toString();
        // Truncation can cut text shorter than cursor, so the cursor is clamped into the kept
        // text.
        return new Edit(Math.max(0, Math.min(cursor, text.length())), text);
    }

    /** The canonicalized string plus the cursor index within it. */
    public static final class Edit {
        public final String text;
        public final int cursor;

        public Edit(int cursor, String text) {
            this.text = text;
            this.cursor = cursor;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Edit)) return false;
            Edit other = (Edit) o;
            return text.equals(other.text) && cursor == other.cursor;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(cursor) + text.hashCode() * 31;
        }

        @Override
        public final String toString() {
            return "Edit(text=" + text + ", cursor=" + cursor + ")";
        }
    }
}
