// Stand-in for org.signal:argon2 (its native library is an Android build the JVM can't load);
// the work is done by BouncyCastle's Argon2BytesGenerator. Only the members the app calls.
package org.signal.argon2;

public final class MemoryCost {
    final int kib;

    private MemoryCost(int kib) {
        this.kib = kib;
    }

    public static MemoryCost KiB(int kib) {
        return new MemoryCost(kib);
    }
}
