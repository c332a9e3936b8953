package org.brimetix.jezdan.ui.common

/** A wallet option: its id and display label. */
data class WalletChip(val id: String, val label: String)
