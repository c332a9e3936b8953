// Stand-in for org.signal:argon2 (its native library is an Android build the JVM can't load);
// the work is done by BouncyCastle's Argon2BytesGenerator. Only the members the app calls.
package org.signal.argon2;

import org.bouncycastle.crypto.generators.Argon2BytesGenerator;
import org.bouncycastle.crypto.params.Argon2Parameters;

public final class Argon2 {
    private final Argon2Parameters.Builder params;
    private final int hashLength;

    private Argon2(Argon2Parameters.Builder params, int hashLength) {
        this.params = params;
        this.hashLength = hashLength;
    }

    /** Hashes [password] with [salt]; failures of the generator come out as Argon2Exception. */
    public Result hash(byte[] password, byte[] salt) throws Argon2Exception {
        try {
            Argon2BytesGenerator generator = new Argon2BytesGenerator();
            generator.init(params.withSalt(salt).build());
            byte[] out = new byte[hashLength];
            generator.generateBytes(password, out);
            return new Result(out);
        } catch (RuntimeException e) {
            throw new Argon2Exception(String.valueOf(e.getMessage()), e);
        }
    }

    /**
     * Carries only the raw hash, while the library's Result also gives the encoded string.
     */
    public static final class Result {
        private final byte[] hash;

        Result(byte[] hash) {
            this.hash = hash;
        }

        public byte[] getHash() {
            return hash;
        }
    }

    public static final class Builder {
        private final Version version;
        private Type type = Type.Argon2id;
        private int memoryKib;
        private int iterations;
        private int parallelism;
        private int hashLength;

        public Builder(Version version) {
            this.version = version;
        }

        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        public Builder memoryCost(MemoryCost memoryCost) {
            this.memoryKib = memoryCost.kib;
            return this;
        }

        public Builder iterations(int iterations) {
            this.iterations = iterations;
            return this;
        }

        public Builder parallelism(int parallelism) {
            this.parallelism = parallelism;
            return this;
        }

        public Builder hashLength(int hashLength) {
            this.hashLength = hashLength;
            return this;
        }

        public Argon2 build() {
            Argon2Parameters.Builder params = new Argon2Parameters.Builder(type.bcType)
                    .withVersion(version.bcVersion)
                    .withMemoryAsKB(memoryKib)
                    .withIterations(iterations)
                    .withParallelism(parallelism);
            return new Argon2(params, hashLength);
        }
    }
}
