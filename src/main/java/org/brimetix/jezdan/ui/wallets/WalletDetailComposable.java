/*
 * Stores a content function and a WalletDetailViewModel. When invoked with a composer, it renders
 * WalletsScreenKt.WalletDetailScreen with them. The kind field selects one of three switch
 * branches, yet each branch makes the same call.
 */
package org.brimetix.jezdan.ui.wallets;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WalletDetailComposable implements Function2 {
    public final int kind;
    public final Function2 content;
    public final WalletDetailViewModel viewModel;

    public WalletDetailComposable(Function2 content, WalletDetailViewModel viewModel, int changedFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only a ComposerImpl is accepted here; any other object throws ClassCastException, and
        // the Integer argument's value is not used.
        ComposerImpl composer2 = (ComposerImpl) composer;
        ((Integer) changed).intValue();
        switch (this.kind) {
            case 0:
                // The flags come from the constant 1 rather than from a stored field, so every
                // invocation passes the same updated flags to WalletDetailScreen.
                int updateChangedFlags = Updater.updateChangedFlags(1);
                WalletsScreenKt.WalletDetailScreen(this.content, this.viewModel, composer2, updateChangedFlags);
                break;
            case 1:
                int updateChangedFlags2 = Updater.updateChangedFlags(1);
                WalletsScreenKt.WalletDetailScreen(this.content, this.viewModel, composer2, updateChangedFlags2);
                break;
            default:
                int updateChangedFlags3 = Updater.updateChangedFlags(1);
                WalletsScreenKt.WalletDetailScreen(this.content, this.viewModel, composer2, updateChangedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}
