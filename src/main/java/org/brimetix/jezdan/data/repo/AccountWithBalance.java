/*
 * Pairs an account with its balance in minor units and its currency info, with value equality over
 * all three fields.
 */
package org.brimetix.jezdan.data.repo;

import org.brimetix.jezdan.data.db.entity.AccountEntity;
import org.brimetix.jezdan.domain.money.CurrencyInfo;

public final class AccountWithBalance {

    public final AccountEntity account;

    public final long balanceMinor;

    public final CurrencyInfo currency;

    public AccountWithBalance(AccountEntity account, long balanceMinor, CurrencyInfo currency) {
        this.account = account;
        this.balanceMinor = balanceMinor;
        this.currency = currency;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AccountWithBalance)) return false;
        AccountWithBalance that = (AccountWithBalance) o;
        // account and currency are dereferenced without null checks, so both must be non-null, or
        // equals and hashCode throw NullPointerException.
        return account.equals(that.account) && balanceMinor == that.balanceMinor && currency.equals(that.currency);
    }

    @Override
    public int hashCode() {
        int result = account.hashCode();
        // Fields are combined in the order equals compares them, using the 31 multiplier, so equal
        // objects hash alike.
        result = 31 * result + Long.hashCode(balanceMinor);
        result = 31 * result + currency.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AccountWithBalance(account=" + account + ", balanceMinor=" + balanceMinor + ", currency=" + currency + ")";
    }

}
