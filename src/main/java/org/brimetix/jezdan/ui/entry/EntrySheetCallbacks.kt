/*
 * Supplies one-argument callbacks, with the branch chosen by classId. Most branches get a lazy
 * list or grid content builder and add item intervals for templates, accounts, a plain list or
 * category icons. Two branches upsert rows through a DAO over a passed SQLite connection, and the
 * last switches the app language. What first, second and obj mean depends entirely on classId, and
 * each branch casts them. A caller must therefore pair each classId with the matching argument
 * types, or a ClassCastException is thrown.
 */
package org.brimetix.jezdan.ui.entry

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridInterval
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.window.Api33Impl
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.sync.`SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`
import org.brimetix.jezdan.data.db.dao.DebtDaoLambdas
import org.brimetix.jezdan.data.db.dao.RoscaDao_Impl
import org.brimetix.jezdan.data.db.dao.TemplateDao_Impl
import org.brimetix.jezdan.data.db.entity.TemplateEntity
import org.brimetix.jezdan.language.AppLanguage
import org.brimetix.jezdan.ui.categories.CategoryIconPickerLambdas
import org.brimetix.jezdan.ui.categories.iconPickerHeaderContent
import org.brimetix.jezdan.ui.common.CategoryIcons
import org.brimetix.jezdan.ui.debts.DebtsUiState
import org.brimetix.jezdan.ui.debts.RepayDialogItemsContent
import org.brimetix.jezdan.ui.home.HomeScreenItemLambdas
import org.brimetix.jezdan.ui.rates.RatesScreenItemsContent
import org.brimetix.jezdan.ui.rates.RatesScreenItemsContentType

// One-argument callbacks shared by several screens; [classId] selects the behaviour.
class EntrySheetCallbacks(
    val classId: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Reorders its arguments so that state goes into first and the other value stays in second.
     * For example, EntrySheetCallbacks(vm, state, 0) equals the primary call
     * EntrySheetCallbacks(0, state, vm).
     */
    constructor(second: Any?, state: MutableState<*>, classId: Int) : this(classId, state, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        return when (this.classId) {
            0 -> {
                val content = obj as LazyListIntervalContent
                val model = second as EntryViewModel
                // The templates are read from the state's value when the builder runs. The item
                // count and the lists given to the key, type and content factories therefore all
                // come from one snapshot.
                val templates = ((first as MutableState<*>).value as EntryUiState).templates
                // The arguments follow items(count, key, contentType, itemContent). The key and
                // content-type factories receive the same templates list as the row content.
                content.items(
                    templates.size,
                    `Latch$await$2$2`(
                        15,
                        HomeScreenItemLambdas(8),
                        templates
                    ),
                    RatesScreenItemsContentType(
                        11,
                        templates
                    ),
                    ComposableLambdaImpl(
                        802480018,
                        RatesScreenItemsContent(templates, model, 2),
                        true
                    )
                )
                Unit
            }
            // obj is the open connection, and the whole list held in second is upserted in one
            // call through the DAO in first.
            1 -> {
                (first as RoscaDao_Impl).__upsertAdapterOfRoscaEventEntity.upsert(
                    obj as SQLiteConnection,
                    second as List<Nothing>
                )
                Unit
            }
            // Same pattern as the previous branch, but for a single TemplateEntity rather than a
            // list.
            2 -> {
                (first as TemplateDao_Impl).__upsertAdapterOfTemplateEntity.upsert(
                    obj as SQLiteConnection,
                    second as TemplateEntity
                )
                Unit
            }
            3 -> {
                // The selection callback and the currently selected icon name go both to the
                // second top item and to every group's icon interval.
                val callback = first as (String) -> Unit
                val selected = second as String
                val content = obj as LazyGridIntervalContent
                // Full-width rows come first, then one header and the icons of each group.
                content.item(
                    span = DebtDaoLambdas(29),
                    content = iconPickerHeaderContent
                )
                content.item(
                    span = HomeScreenItemLambdas(1),
                    content = ComposableLambdaImpl(
                        -258638948,
                        CategoryIconPickerLambdas(callback, selected, 1),
                        true
                    )
                )
                // Grid entries are added in order, so each group's header comes right before its
                // icons. With two groups of 10 and 6 icons, this adds 2 top items, 2 headers and
                // 16 icon cells, 20 entries in all.
                CategoryIcons.groups.forEach {
                    val icons = it.icons
                    content.item(
                        span = HomeScreenItemLambdas(2),
                        content = ComposableLambdaImpl(
                            -1189360202,
                            `SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`(8, it),
                            true
                        )
                    )
                    // Adds the group's icons as one interval of icons.size cells with the default
                    // span, registered directly on intervals. The key factory, the content-type
                    // factory and the composable content all receive the same icons list.
                    content.intervals.addInterval(
                        icons.size,
                        LazyGridInterval(
                            `Latch$await$2$2`(
                                7,
                                HomeScreenItemLambdas(3),
                                icons
                            ),
                            LazyGridIntervalContent.DefaultSpan,
                            RatesScreenItemsContentType(
                                2,
                                icons
                            ),
                            ComposableLambdaImpl(
                                -1117249557,
                                AccountPickerItemsContent(icons, selected, callback, 1),
                                true
                            )
                        )
                    )
                }
                Unit
            }
            4 -> {
                val content = obj as LazyListIntervalContent
                // Here second holds the debts screen state, and every account row's content
                // receives the same MutableState taken from first.
                val state = second as DebtsUiState
                val accounts = state.accounts
                content.items(
                    accounts.size,
                    `Latch$await$2$2`(
                        11,
                        HomeScreenItemLambdas(7),
                        accounts
                    ),
                    RatesScreenItemsContentType(
                        7,
                        accounts
                    ),
                    ComposableLambdaImpl(
                        802480018,
                        RepayDialogItemsContent(accounts, first as MutableState<*>, 0),
                        true
                    )
                )
                Unit
            }
            5 -> {
                val content = obj as LazyListIntervalContent
                // Unlike the template branch, first is already a plain EntryUiState and not a
                // MutableState. The accounts are therefore the ones captured when this callback
                // was built, and second supplies the view model given to each row.
                val state = first as EntryUiState
                val accounts = state.accounts
                content.items(
                    accounts.size,
                    `Latch$await$2$2`(
                        12,
                        HomeScreenItemLambdas(10),
                        accounts
                    ),
                    RatesScreenItemsContentType(
                        8,
                        accounts
                    ),
                    ComposableLambdaImpl(
                        802480018,
                        AccountPickerItemsContent(
                            accounts,
                            state,
                            second as EntryViewModel,
                            0
                        ),
                        true
                    )
                )
                Unit
            }
            6 -> {
                val content = obj as LazyListIntervalContent
                val list = second as List<*>
                // A null key lets the lazy list key rows by their position, so rows are not tied
                // to item identity when the list changes.
                content.items(
                    list.size,
                    null,
                    RatesScreenItemsContentType(
                        13,
                        list
                    ),
                    ComposableLambdaImpl(
                        802480018,
                        RepayDialogItemsContent(
                            list,
                            first as MutableState<*>,
                            1
                        ),
                        true
                    )
                )
                Unit
            }
            else -> {
                // Applies a newly chosen language and restarts the activity.
                val language = obj as AppLanguage
                val state = first as MutableState<AppLanguage>
                // The check compares by identity, so picking the language already held does not
                // set it again or recreate the activity. The state is updated before the language
                // is applied, so it changes even when the context is not an Activity and nothing
                // is recreated.
                if (language !== state.value) {
                    state.value = language
                    val context = second as Context
                    Api33Impl.set(context, language)
                    (context as? Activity)?.recreate()
                }
                Unit
            }
        }
    }
}
