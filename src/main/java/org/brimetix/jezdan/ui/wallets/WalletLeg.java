/*
 * Three constants, OWN, IN and OUT, labelling a wallet leg.
 */
package org.brimetix.jezdan.ui.wallets;

public enum WalletLeg {
    OWN,
    IN,
    OUT
}
