// Stand-in for org.signal:argon2 (its native library is an Android build the JVM can't load);
// the work is done by BouncyCastle's Argon2BytesGenerator. Only the members the app calls.
package org.signal.argon2;

import org.bouncycastle.crypto.params.Argon2Parameters;

public enum Version {
    V13(Argon2Parameters.ARGON2_VERSION_13);

    final int bcVersion;

    Version(int bcVersion) {
        this.bcVersion = bcVersion;
    }
}
