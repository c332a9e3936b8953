/*
 * Models the outcomes of a debt update as three stateless singletons, Ok, NotFound and
 * CurrencyLocked. Callers tell them apart with instanceof or by comparing against each INSTANCE.
 */
package org.brimetix.jezdan.data.repo;

/**
 * Outcome of updating a debt.
 */
public interface DebtUpdateResult {

    final class Ok implements DebtUpdateResult {
        /**
         * Instances carry no data, so equals is true for any Ok object and hashCode is a fixed
         * constant, which keeps the equals and hashCode contract.
         */
        public static final Ok INSTANCE = new Ok();

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Ok)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 563897346;
        }

        @Override
        public String toString() {
            return "Ok";
        }
    }

    final class NotFound implements DebtUpdateResult {
        public static final NotFound INSTANCE = new NotFound();

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof NotFound)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 189164053;
        }

        @Override
        public String toString() {
            return "NotFound";
        }
    }

    /**
     * Like the other two outcomes, this type has no fields; its type alone carries the
     * information, which toString also shows.
     */
    final class CurrencyLocked implements DebtUpdateResult {
        public static final CurrencyLocked INSTANCE = new CurrencyLocked();

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CurrencyLocked)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -467973215;
        }

        @Override
        public String toString() {
            return "CurrencyLocked";
        }
    }
}
