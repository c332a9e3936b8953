package org.brimetix.jezdan.ui.entry

// Sets the view model's date to [date] (variant 0) or to the value before it.
class EntrySheetLambda42(val model: EntryViewModel, val date: Int, val variant: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (variant) {
            0 -> model.setDate(date)
            else -> {
                // For example, a date of 20 sets 19. No lower bound is checked, so 0 sets -1.
                val previous = date - 1
                model.setDate(previous)
            }
        }
        return Unit
    }
}
