/*
 * Captures the arguments of one FigurePair_wsnW3xI call and replays that call when invoked with a
 * composer. The arguments are a primary and a secondary label, amount and Color, plus the wallet
 * detail state and currency. Each invocation sets the lowest bit of the stored changed flags and
 * runs them through Updater.updateChangedFlags. Unlike the single-figure holder, it has no
 * default-flags field to forward.
 */
package org.brimetix.jezdan.ui.wallets;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.brimetix.jezdan.domain.money.CurrencyInfo;

public final class FigurePairComposable implements Function2 {
    public final String label;
    public final long value;
    public final Color color;
    public final String secondaryLabel;
    public final long secondaryValue;
    public final Color secondaryColor;
    public final WalletDetailUiState state;
    public final CurrencyInfo currency;
    public final int changedFlags;

    public FigurePairComposable(String label, long value, Color color, String secondaryLabel, long secondaryValue, Color secondaryColor, WalletDetailUiState state, CurrencyInfo currency, int changedFlags) {
        this.label = label;
        this.value = value;
        this.color = color;
        this.secondaryLabel = secondaryLabel;
        this.secondaryValue = secondaryValue;
        this.secondaryColor = secondaryColor;
        this.state = state;
        this.currency = currency;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both casts throw ClassCastException on the wrong type; the unboxed integer is discarded,
        // so only the stored flags shape the call.
        ComposerImpl composer2 = (ComposerImpl) composer;
        ((Integer) changed).intValue();
        int updateChangedFlags = Updater.updateChangedFlags(this.changedFlags | 1);
        WalletsScreenKt.FigurePair_wsnW3xI(this.label, this.value, this.color, this.secondaryLabel, this.secondaryValue, this.secondaryColor, this.state, this.currency, composer2, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
