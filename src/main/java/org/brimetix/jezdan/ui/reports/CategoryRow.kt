/*
 * One report row: category label, minor-unit amount, share, optional colour and icon.
 */
package org.brimetix.jezdan.ui.reports

data class CategoryRow(
    val categoryId: String?,
    val label: String,
    val amountMinor: Long,
    val share: Float,
    val colorArgb: Int?,
    val icon: String?,
)
