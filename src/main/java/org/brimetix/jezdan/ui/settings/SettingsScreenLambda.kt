/*
 * Implements many small callbacks in one class: the classId passed to the constructor picks which
 * branch invoke runs each time it is called. Only branch 0 is a plain function. It casts both
 * arguments to String and returns them joined. Every other branch treats the first argument as the
 * ComposerImpl and the second as an Int of change flags, and emits exactly one Text or Icon inside
 * the current group, or skips that group. The two icon branches that build vectors store the
 * result in the top-level _search and _swapVert variables, so every instance and every call shares
 * them. A caller must pass argument types that match its classId, because each branch casts
 * without checking.
 */
package org.brimetix.jezdan.ui.settings

import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.material.icons.outlined._search
import androidx.compose.material.icons.outlined._swapVert
import androidx.compose.material.icons.outlined.calendarToday
import androidx.compose.material3.Icon_ww6aTOc_2
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.stringResource

import org.brimetix.jezdan.R

/**
 * Shared lambda bodies selected by [classId]. Case 0 joins two strings with a space;
 * the rest take a composer and the changed flags and emit a single label or icon,
 * or skip the group when nothing changed.
 */
class SettingsScreenLambda(val classId: Int) : Function2<Any?, Any?, Any> {
    /**
     * The result depends only on classId and the two arguments. Branch 0 returns a new String, and
     * every other branch returns Unit after emitting or skipping. No branch reads or writes fields
     * of this object apart from classId.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Every composable branch returns this Unit value, so the declared Any return type is met
        // without creating a value in each branch.
        val u = Unit
        // classId is fixed when the object is constructed, so an instance always takes the same
        // branch. Any id not listed here, such as 29, -1 or 100, falls through to the else branch.
        when (classId) {
            0 -> {
                // The cast fails at once if p1 is not a String, null included, so branch 0 accepts
                // no other argument types.
                val s = p1 as String
                val s1 = p2 as String
                // The result is the two strings with one space between them. For example, "Pick"
                // and "wallet" give "Pick wallet", and two empty strings give a single space.
                return s + " " + s1
            }
            1 -> {
                // Branches other than 0 need the composer as the first argument. Any other object
                // makes this cast throw before anything is emitted.
                val c = p1 as ComposerImpl
                // The Int holds the change flags the caller received. A null or non-Int value
                // makes the cast throw.
                val ch = p2 as Int
                // The composer is passed two things derived from ch: its lowest bit, and whether
                // its low two bits differ from binary 10. For example, ch = 6 gives 0 and false
                // because 6 and 3 is 2, while ch = 1 gives 1 and true. If shouldExecute returns
                // false, the branch goes to the else path.
                if (!c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    // Branch 1 has an empty body, so even when the composer runs it nothing is
                    // emitted. The only effect is skipping the group when the composer declines to
                    // execute.
                    c.skipToGroupEnd()
                }
                return u
            }
            2 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    // Every Text branch passes this same argument list and differs only in the
                    // resource id. The resource is resolved through stringResource with the same
                    // composer c, so the lookup joins the current composition.
                    Text_Nvy7gAk(stringResource(R.string.rosca__pick_wallet, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    // skipToGroupEnd moves the composer past this group's content so it keeps what
                    // it recorded earlier. Without this call the composer's position would not
                    // match the group the caller opened.
                    c.skipToGroupEnd()
                }
                return u
            }
            3 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    // Branches 2 through 14 share one shape: check whether to execute, then emit
                    // one Text with a single resource string or skip. A change to the argument
                    // list has to be made in each branch separately.
                    Text_Nvy7gAk(stringResource(R.string.rosca__add, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            4 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.rosca__name, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            5 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.rosca__contribution, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            6 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.rosca__members, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            7 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.rosca__my_turn_no, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            8 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.rosca__member_names, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            9 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.rosca__member_names_hint, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            10 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    // This label, like the others, is looked up again on each execution, so a
                    // change of locale or resources shows up on the next recomposition that runs
                    // this branch.
                    Text_Nvy7gAk(stringResource(R.string.currencies__search, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            11 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.lock__pin, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            12 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.lock__pin, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            13 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.lock__pin_confirm, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            14 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.transactions__search_hint, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            15 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                // Only the vector building and the Icon call are inside the execute check, so a
                // skipped group neither builds the icon nor touches _search.
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    // Build the search icon once and cache it.
                    var vector = _search
                    // _search is shared top-level state. The first executing call finds it null
                    // and builds the path, and every later call from any instance reuses the
                    // stored vector.
                    if (vector == null) {
                        // The builder is given the name "Outlined.Search" and 24.0f for each of
                        // the four size values, so the path coordinates below are read against a
                        // 24 by 24 space.
                        val builder = ImageVector.Builder("Outlined.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        // The path is filled with a SolidColor of Color.Black. This fill is fixed
                        // at build time, and the cached vector keeps it.
                        val color = SolidColor(Color.Black)
                        // result gathers the path commands in order, and its block list is handed
                        // to the builder once the commands are complete.
                        val result = DrawResult(27)
                        result.moveTo(15.5f, 14.0f)
                        // Relative commands offset from the current point. After moveTo(15.5,
                        // 14.0), horizontalLineToRelative(-0.79f) ends at (14.71, 14.0), and
                        // lineToRelative(-0.28f, -0.27f) then reaches (14.43, 13.73).
                        result.horizontalLineToRelative(-0.79f)
                        result.lineToRelative(-0.28f, -0.27f)
                        result.curveTo(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f)
                        result.curveTo(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f)
                        result.reflectiveCurveTo(3.0f, 5.91f, 3.0f, 9.5f)
                        result.reflectiveCurveTo(5.91f, 16.0f, 9.5f, 16.0f)
                        result.curveToRelative(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f)
                        result.lineToRelative(0.27f, 0.28f)
                        result.verticalLineToRelative(0.79f)
                        result.lineToRelative(5.0f, 4.99f)
                        result.lineTo(20.49f, 19.0f)
                        result.lineToRelative(-4.99f, -5.0f)
                        // close ends the first subpath, and the moveTo that follows starts a
                        // second subpath. Both go into the same path, drawn with the same fill.
                        result.close()
                        result.moveTo(9.5f, 14.0f)
                        result.curveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
                        result.reflectiveCurveTo(7.01f, 5.0f, 9.5f, 5.0f)
                        result.reflectiveCurveTo(14.0f, 7.01f, 14.0f, 9.5f)
                        result.reflectiveCurveTo(11.99f, 14.0f, 9.5f, 14.0f)
                        result.close()
                        // block is cast to ArrayList before it is passed on, so the builder
                        // receives the commands in the order they were issued.
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, result.block as ArrayList<*>, color)
                        vector = builder.build()
                        // The vector is stored only after build() returns, so if building throws,
                        // _search stays null and the next executing call tries again.
                        _search = vector
                    }
                    // The content description is null here, unlike the swap icon, which passes a
                    // resolved string.
                    Icon_ww6aTOc_2(vector, null, null, 0L, c, 48, 12)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            16 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    // common__all is resolved on each execution like the other labels, and no
                    // value is kept between calls.
                    Text_Nvy7gAk(stringResource(R.string.common__all, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            17 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.recurring__pending_title, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            18 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.transactions__trash, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            19 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    // Build the swap icon once and cache it.
                    var vector = _swapVert
                    // _swapVert is a separate cache from _search, so building one icon neither
                    // builds nor replaces the other.
                    if (vector == null) {
                        val builder = ImageVector.Builder("Outlined.SwapVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val color = SolidColor(Color.Black)
                        val result = DrawResult(27)
                        // Tracing the first subpath: start at (16.0, 17.01), line to (16.0, 10.0),
                        // move 2 left to (14.0, 10.0), then 7.01 down to (14.0, 17.01), and 3 more
                        // left to (11.0, 17.01).
                        result.moveTo(16.0f, 17.01f)
                        result.lineTo(16.0f, 10.0f)
                        result.horizontalLineToRelative(-2.0f)
                        result.verticalLineToRelative(7.01f)
                        result.horizontalLineToRelative(-3.0f)
                        // From (11.0, 17.01) the line goes to (15.0, 21.0). lineToRelative(4.0f,
                        // -3.99f) then gives (19.0, 17.01), and the last horizontal step of -3
                        // returns to (16.0, 17.01), the start point, before close.
                        result.lineTo(15.0f, 21.0f)
                        result.lineToRelative(4.0f, -3.99f)
                        result.horizontalLineToRelative(-3.0f)
                        result.close()
                        // This subpath starts at (9.0, 3.0), runs to (5.0, 6.99), and goes 3 right
                        // to (8.0, 6.99). It then descends to (8.0, 14.0), goes 2 right, climbs to
                        // (10.0, 6.99), goes 3 right to (13.0, 6.99), and returns to (9.0, 3.0).
                        result.moveTo(9.0f, 3.0f)
                        result.lineTo(5.0f, 6.99f)
                        result.horizontalLineToRelative(3.0f)
                        result.lineTo(8.0f, 14.0f)
                        result.horizontalLineToRelative(2.0f)
                        result.lineTo(10.0f, 6.99f)
                        result.horizontalLineToRelative(3.0f)
                        result.lineTo(9.0f, 3.0f)
                        result.close()
                        result.moveTo(16.0f, 17.01f)
                        result.lineTo(16.0f, 10.0f)
                        result.horizontalLineToRelative(-2.0f)
                        result.verticalLineToRelative(7.01f)
                        result.horizontalLineToRelative(-3.0f)
                        result.lineTo(15.0f, 21.0f)
                        result.lineToRelative(4.0f, -3.99f)
                        result.horizontalLineToRelative(-3.0f)
                        result.close()
                        result.moveTo(9.0f, 3.0f)
                        result.lineTo(5.0f, 6.99f)
                        result.horizontalLineToRelative(3.0f)
                        result.lineTo(8.0f, 14.0f)
                        result.horizontalLineToRelative(2.0f)
                        result.lineTo(10.0f, 6.99f)
                        result.horizontalLineToRelative(3.0f)
                        result.lineTo(9.0f, 3.0f)
                        result.close()
                        ImageVector.Builder.`addPath_oIyEayM$default`(builder, result.block as ArrayList<*>, color)
                        vector = builder.build()
                        // After this assignment, later executing calls go straight to the Icon
                        // call and skip all the path commands above.
                        _swapVert = vector
                    }
                    // The content description is resolved from transfer__swap with the same
                    // composer, so it follows the current resources just as the Text labels do.
                    Icon_ww6aTOc_2(vector, stringResource(R.string.transfer__swap, c), null, 0L, c, 0, 12)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            20 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.entry__delete_tx, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            21 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.entry__delete_tx_body, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            22 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    // Branches 22 and 23 only emit a label. Choosing between today and yesterday
                    // depends on which classId the caller constructs.
                    Text_Nvy7gAk(stringResource(R.string.common__today, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            23 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.common__yesterday, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            24 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    // calendarToday is passed as it is, with no null check or build step, unlike
                    // branches 15 and 19. The modifier comes from size_3ABfNKs applied to Modifier
                    // with 16f.
                    Icon_ww6aTOc_2(calendarToday, null, size_3ABfNKs(Modifier, 16f), 0L, c, 432, 8)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            25 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    // Branches 25 through 28 go back to the single-Text shape and differ only in
                    // the resource id.
                    Text_Nvy7gAk(stringResource(R.string.transfer__amount, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            26 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.transfer__received, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            27 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.entry__note, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            28 -> {
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    Text_Nvy7gAk(stringResource(R.string.wallets__settle_title, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
            else -> {
                // The else branch covers 29 and every other id outside 0 through 28. A wrong
                // classId therefore emits the settle-counted label rather than failing.
                val c = p1 as ComposerImpl
                val ch = p2 as Int
                if (c.shouldExecute(ch and 1, (ch and 3) != 2)) {
                    // As in the other label branches, this Text is emitted only when the composer
                    // agrees to execute. Otherwise the group is skipped and nothing is emitted.
                    Text_Nvy7gAk(stringResource(R.string.wallets__settle_counted, c), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
                } else {
                    c.skipToGroupEnd()
                }
                return u
            }
        }
    }
}
