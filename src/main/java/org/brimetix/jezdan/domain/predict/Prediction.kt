package org.brimetix.jezdan.domain.predict

/**
 * A category suggestion.
 */
data class Prediction(
    val categoryId: String,
    val score: Float,
    val fromAmount: Boolean,
)
