/*
 * Holds the arguments of one Figure call. When it is invoked with a composer, it calls
 * WalletsScreenKt.Figure again with the same label, value, state, currency and flag. On each
 * invocation the stored changed flags get their lowest bit set and go through
 * Updater.updateChangedFlags. The stored default flags are passed on unchanged.
 */
package org.brimetix.jezdan.ui.wallets;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.brimetix.jezdan.domain.money.CurrencyInfo;

public final class FigureComposable implements Function2 {
    public final String label;
    public final long value;
    public final WalletDetailUiState state;
    public final CurrencyInfo currency;
    public final boolean flag;
    public final int changedFlags;
    public final int defaultFlags;

    public FigureComposable(String label, long value, WalletDetailUiState state, CurrencyInfo currency, boolean flag, int changedFlags, int defaultFlags) {
        this.label = label;
        this.value = value;
        this.state = state;
        this.currency = currency;
        this.flag = flag;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer must be a ComposerImpl and the second argument an Integer, or these casts
        // throw ClassCastException; the integer's value itself is never used.
        ComposerImpl composer2 = (ComposerImpl) composer;
        ((Integer) changed).intValue();
        // Example: a stored changedFlags of 6 (binary 110) becomes 7 (binary 111) before it
        // reaches updateChangedFlags, and a value that already has bit 0 set stays the same.
        int updateChangedFlags = Updater.updateChangedFlags(this.changedFlags | 1);
        WalletsScreenKt.Figure(this.label, this.value, this.state, this.currency, this.flag, composer2, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
