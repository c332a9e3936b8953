/*
 * Checked exception that pairs a message with its underlying cause.
 */
package org.brimetix.jezdan.data.backup;

public final class BackupDecryptionException extends Exception {
    public BackupDecryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
