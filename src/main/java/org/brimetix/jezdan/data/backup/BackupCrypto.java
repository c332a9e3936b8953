/*
 * Derives a 32-byte key from a passphrase and a salt with Argon2id version 1.3, using memory,
 * iteration and parallelism costs supplied by the caller.
 */
package org.brimetix.jezdan.data.backup;

import java.util.Arrays;

import kotlin.text.Charsets;

import org.signal.argon2.Argon2;
import org.signal.argon2.Argon2Exception;
import org.signal.argon2.MemoryCost;
import org.signal.argon2.Type;
import org.signal.argon2.Version;

public abstract class BackupCrypto {
    public static byte[] deriveKey(char[] passphrase, byte[] salt, int memoryKib, int iterations, int parallelism) throws Argon2Exception {
        byte[] bytes = new String(passphrase).getBytes(Charsets.UTF_8);
        try {
            byte[] hash = new Argon2.Builder(Version.V13).type(Type.Argon2id).memoryCost(MemoryCost.KiB(memoryKib)).iterations(iterations).parallelism(parallelism).hashLength(32).build().hash(bytes, salt).getHash();
            return hash;
        } finally {
            // Zeroes the UTF-8 copy of the passphrase even when hashing throws, so the encoded
            // bytes do not outlive the call.
            Arrays.fill(bytes, 0, bytes.length, (byte) 0);
        }
    }
}
