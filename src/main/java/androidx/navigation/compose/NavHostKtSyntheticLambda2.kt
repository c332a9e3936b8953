/*
 * Defines one two-argument function object that runs one of two composable calls, chosen by which
 * constructor built it. Each constructor stores its eight captured arguments in the shared generic
 * slots and fixes `variant`. `invoke` then casts the slots back to their types and passes them,
 * with the composer cast to ComposerImpl, to either the navigation host or the date input content.
 * Both branches pass a constant changed-flags value rather than the incoming `flags`.
 */
package androidx.navigation.compose

import androidx.collection.`IntIntPair$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CardKt
import androidx.compose.material3.CheckboxKt
import androidx.compose.material3.ChipKt
import androidx.compose.material3.DateInputKt
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.`DatePickerDefaults$AllDates$1`
import androidx.compose.material3.DatePickerFormatterImpl
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.DensityKt
import androidx.navigation.NavHostController
import androidx.sqlite.SQLite
import org.brimetix.jezdan.R
import org.brimetix.jezdan.domain.money.CurrencyInfo
import org.brimetix.jezdan.domain.money.MoneyFormatter
import org.brimetix.jezdan.ui.theme.JezdanSpacing

/**
 * Several composable lambda bodies sharing one class; [variant] selects which body [invoke] runs
 * and the captured values are kept in the generic slots below.
 */
class `NavHostKt$$ExternalSyntheticLambda2` : Function2<Any?, Any?, Any?> {
    /**
     * Set to 0 by the NavHost constructor and to 1 by the date-input constructor, and never
     * changed afterwards, so `invoke` only ever takes one of its two branches.
     */
    val variant: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?
    val eighth: Any?

    // The trailing Int only tells the constructors apart.
    constructor(
        navHostController: NavHostController?,
        modifier: Modifier?,
        alignment: Alignment?,
        builder: Function1<*, *>?,
        enterTransition: Function1<*, *>?,
        exitTransition: Function1<*, *>?,
        popEnterTransition: Function1<*, *>?,
        popExitTransition: Function1<*, *>?,
        marker: Int
    ) {
        // Slots are filled in parameter order: `first` holds the controller and `eighth` the
        // pop-exit transition, matching the reads in branch 0 of `invoke`.
        variant = 0
        first = navHostController
        second = modifier
        third = alignment
        fourth = builder
        fifth = enterTransition
        sixth = exitTransition
        seventh = popEnterTransition
        eighth = popExitTransition
    }

    // The trailing Int only tells the constructors apart.
    constructor(
        selectedDate: Long?,
        onDateChange: Function1<*, *>?,
        calendarModel: CalendarModel?,
        yearRange: IntRange?,
        formatter: DatePickerFormatterImpl?,
        selectableDates: `DatePickerDefaults$AllDates$1`?,
        colors: DatePickerColors?,
        focusRequester: FocusRequester?,
        marker: Int
    ) {
        // The slot order here differs from the parameter order: `onDateChange` goes into `fourth`,
        // and `calendarModel` and `yearRange` go into `second` and `third`. Branch 1 of `invoke`
        // reads the same mapping, so any change here must be matched there.
        variant = 1
        first = selectedDate
        fourth = onDateChange
        second = calendarModel
        third = yearRange
        fifth = formatter
        sixth = selectableDates
        seventh = colors
        eighth = focusRequester
    }

    /**
     * The casts cannot be checked for the generic function types, so a wrongly typed slot fails
     * only when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, flags: Any?): Any? {
        val empty = Composer.Companion.Empty
        when (variant) {
            0 -> {
                // Every slot may be null. The composer cast, however, throws ClassCastException if
                // the caller passes a Composer that is not a ComposerImpl.
                val navHostController = first as NavHostController?
                val modifier2 = second as Modifier?
                val alignment = third as Alignment?
                val builder = fourth as Function1<*, *>?
                val enterTransition = fifth as Function1<*, *>?
                val exitTransition = sixth as Function1<*, *>?
                val popEnterTransition = seventh as Function1<*, *>?
                val popExitTransition = eighth as Function1<*, *>?
                val composerImpl = composer as ComposerImpl
                // This cast throws if `flags` is not an Int. Its value is not forwarded to the
                // call below.
                flags as Int
                // The changed flags come from a fixed argument to `Updater.updateChangedFlags`, so
                // the callee gets the same flags on every recomposition, whatever the caller
                // passed.
                SQLite.NavHost(navHostController, modifier2, alignment, builder, enterTransition, exitTransition, popEnterTransition, popExitTransition, composerImpl, Updater.updateChangedFlags(49))
            }
            1 -> {
                // The selected date is kept boxed as a nullable Long, so no date selected is
                // passed on as null.
                val l = first as Long?
                val onDateChange = fourth as Function1<*, *>?
                val calendarModel = second as CalendarModel?
                val intRange = third as IntRange?
                val formatter = fifth as DatePickerFormatterImpl?
                val selectableDates = sixth as `DatePickerDefaults$AllDates$1`?
                val colors = seventh as DatePickerColors?
                val focusRequester = eighth as FocusRequester?
                val composerImpl2 = composer as ComposerImpl
                flags as Int
                // As in branch 0, the flags come from a constant through
                // `Updater.updateChangedFlags`, not from the incoming `flags`.
                DateInputKt.DateInputContent(l, onDateChange, calendarModel, intRange, formatter, selectableDates, colors, focusRequester, composerImpl2, Updater.updateChangedFlags(1))
            }
        }
        // Both branches run their call only for its composition effects, so the function always
        // returns Unit.
        return Unit
    }
}
