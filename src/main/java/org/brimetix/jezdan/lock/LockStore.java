package org.brimetix.jezdan.lock;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Keeps the PIN lock's state in plain [SharedPreferences] and derives PBKDF2 digests for PINs.
 */
public final class LockStore {
    public final Context context;
    public final Lazy prefs$delegate;
    
    public LockStore(Context context) {
        this.context = context;
        // The preferences are opened lazily, at most once, under the lazy's lock. AppFunction0
        // with classId 0 opens the "jezdan_lock" file.
        this.prefs$delegate = LazyKt.lazy(new AppFunction0(0, this));
    }
    
    // region PIN-lock
    
    /** True when a PIN has been set. */
    public boolean isEnabled() {
        // Only the presence of "pin_hash" counts. Any stored value enables the lock; removing the
        // key is the only way to disable it.
        return getPrefs().getString("pin_hash", null) != null;
    }

    /** True when [pin] derives, with the stored salt, to the stored hash (both Base64). */
    public boolean verifyPin(String pin) {
        String salt = getPrefs().getString("pin_salt", null);
        String hash = getPrefs().getString("pin_hash", null);
        if (salt == null || hash == null) return false;
        // Constant-time comparison of the two digests.
        return MessageDigest.isEqual(derive(pin, Base64.getDecoder().decode(salt)), Base64.getDecoder().decode(hash));
    }

    /** PBKDF2-HMAC-SHA1 digest of [pin] with [salt]: 120 000 iterations, 256 bits. */
    public static byte[] derive(String pin, byte[] salt) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            // The salt, 120 000 iterations and 256-bit (32-byte) output all feed the digest.
            // Changing any of them, or the algorithm, makes every stored hash stop matching.
            PBEKeySpec spec = new PBEKeySpec(pin.toCharArray(), salt, 120_000, 256);
            return factory.generateSecret(spec).getEncoded();
        } catch (Throwable e) {
            // Checked exceptions from the key factory propagate unchanged and undeclared, so
            // callers see the original type.
            throw sneakyThrow(e);
        }
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) prefs$delegate.getValue();
    }
    
    // endregion

    /** Rethrows [thrown] unchanged, checked exceptions included, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast never fails, so the original throwable is rethrown as is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
