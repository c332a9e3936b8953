/*
 * Holds one category's recorded amounts and its last-used marker.
 */
package org.brimetix.jezdan.domain.predict

data class CategoryHistory(
    val categoryId: String,
    val amounts: ArrayList<Long>,
    val lastUsedOn: Int,
)
