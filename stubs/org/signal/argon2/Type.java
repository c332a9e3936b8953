// Stand-in for org.signal:argon2 (its native library is an Android build the JVM can't load);
// the work is done by BouncyCastle's Argon2BytesGenerator. Only the members the app calls.
package org.signal.argon2;

import org.bouncycastle.crypto.params.Argon2Parameters;

public enum Type {
    Argon2id(Argon2Parameters.ARGON2_id);

    final int bcType;

    Type(int bcType) {
        this.bcType = bcType;
    }
}
