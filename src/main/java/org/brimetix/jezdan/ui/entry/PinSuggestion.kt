/*
 * Immutable value pairing a label, count, category id and amount, compared field by field.
 */
package org.brimetix.jezdan.ui.entry

data class PinSuggestion(val label: String, val times: Int, val categoryId: String, val amountMinor: Long)
