/*
 * Shows one kind of category (expense or income) as a scrollable list the user can reorder,
 * alongside a control for state.chipsByUsage and dialogs to add, edit, delete and change icons.
 * CategoriesScreen reads its state from CategoriesViewModel and keeps a local draft of the id
 * order. Dragging a row's handle rewrites that draft in whole-row steps and shifts the row by the
 * leftover pixel offset. A coroutine scrolls the pane while the dragged row is near an edge.
 * Ending a drag or pressing an arrow button hands the new order to the model through commit, while
 * CategoryRow only draws one fixed-height row and forwards its gestures.
 */
package org.brimetix.jezdan.ui.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DragIndicator
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.seed.DefaultSeed
import org.brimetix.jezdan.ui.common.CategoryIconBadge
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.theme.jezdanCard

/**
 * Every row is exactly this tall, and the drag and auto-scroll math place a row at its index times
 * this height; a row of any other height would make the dragged row drift from the finger and swap
 * at the wrong points.
 */
val ROW_HEIGHT = 64.dp

/**
 * The ordered category list: the drag handle or the arrow buttons reorder rows, the badge opens
 * the icon picker and the name opens the editor.
 */
@Composable
fun CategoriesScreen(model: CategoriesViewModel = hiltViewModel()) {
    val state by model.state.collectAsStateWithLifecycle()
    // Rebuilt only when the category list changes; rows look up their entity here by id, so an id
    // still in draft whose category is gone renders nothing.
    val byId = remember(state.categories) { state.categories.associateBy(CategoryEntity::id) }
    // This list keys the sync effect below, so each order emitted by the model is pushed into the
    // shown draft.
    val categoryOrder = remember(state.categories) { state.categories.map(CategoryEntity::id) }
    /** The order shown, changed live while dragging. */
    var draft by remember { mutableStateOf(categoryOrder) }
    // Id of the row whose handle is being dragged, or null when no drag is active; it gates the
    // order sync and keys the auto-scroll effect.
    var draggingId by remember { mutableStateOf<String?>(null) }
    // Pixel offset of the dragged row from its slot in draft; dragBy pulls it back to within about
    // half a row by swapping slots, and it is reset to zero whenever a drag starts or ends.
    var dragDeltaY by remember { mutableFloatStateOf(0f) }
    // A new stored order replaces the shown one unless a row is being dragged.
    LaunchedEffect(categoryOrder) {
        // Skipping updates mid-drag stops an incoming list from snapping the row out from under
        // the finger; the order committed when the drag ends then follows.
        if (draggingId == null) draft = categoryOrder
    }
    var editing by remember { mutableStateOf<CategoryEntity?>(null) }
    var adding by remember { mutableStateOf(false) }
    var pickingIconFor by remember { mutableStateOf<CategoryEntity?>(null) }
    val scroll = rememberScrollState()
    // Row height in device pixels, for example 64dp at density 2.625 gives 168px.
    val rowPx = with(LocalDensity.current) { ROW_HEIGHT.toPx() }
    // Position of the row list inside the scrolled content.
    var columnTopY by remember { mutableFloatStateOf(0f) }
    // Height of the visible pane.
    var navigationBarHeightPx by remember { mutableIntStateOf(0) }

    // Draft is set before the ids go to the model, so the new order shows at once instead of
    // waiting for the model's state to come back through categoryOrder.
    fun commit(ids: List<String>) {
        draft = ids
        model.commit(ids)
    }

    // Moves the dragged row by whole rows once it has travelled more than half a row.
    fun dragBy(delta: Float) {
        // Does nothing when no drag is active, and the index check also covers a dragged id that
        // has left draft.
        val id = draggingId ?: return
        dragDeltaY += delta
        var index = draft.indexOf(id)
        if (index < 0) return
        var order = draft
        // With rowPx 168, an offset of 90 exceeds 84, so the row swaps with the next one and the
        // offset becomes 90 - 168 = -78, which draws it at the same screen spot relative to its
        // new slot. The loop repeats, so one large jump can cross several rows; at the last index
        // it stops and the offset keeps growing.
        while (dragDeltaY > rowPx / 2 && index < order.lastIndex) {
            val moved = ArrayList(order)
            moved.add(index + 1, moved.removeAt(index))
            dragDeltaY -= rowPx
            index++
            order = moved
        }
        // Mirror of the loop above for upward motion: below minus half a row the row swaps with
        // the one above and the offset gains a full row.
        while (dragDeltaY < -rowPx / 2 && index > 0) {
            val moved = order.toMutableList()
            order = moved
            moved.add(index - 1, moved.removeAt(index))
            index--
            dragDeltaY += rowPx
        }
        // Draft is only replaced when a swap built a new list, so motion within half a row changes
        // only dragDeltaY.
        if (order !== draft) draft = order
    }

    // Auto-scroll while the dragged row is near the top or bottom edge of the pane.
    LaunchedEffect(draggingId) {
        // The effect restarts whenever draggingId changes; once the drag is cleared the restarted
        // effect breaks at once, and the loop also ends if the row is no longer in draft.
        while (true) {
            val id = draggingId ?: break
            val index = draft.indexOf(id)
            if (index < 0) break
            // Converts the row's center to pane coordinates: top of the list in the content, plus
            // the center of its slot, plus the drag offset, minus how far the pane is scrolled.
            val rowCenter = columnTopY + (index + 0.5f) * rowPx + dragDeltaY - scroll.value
            val step = when {
                // Within one row height of the top or bottom edge, the pane moves an eighth of a
                // row per tick, e.g. 21px at rowPx 168, about every 16ms.
                rowCenter < rowPx -> -rowPx / 8
                rowCenter > navigationBarHeightPx - rowPx -> rowPx / 8
                else -> 0f
            }
            if (step != 0f) {
                // scrollBy returns the distance actually scrolled, which is zero at either end;
                // passing it to dragBy moves the row through the content by the same amount, so it
                // stays under the still finger and can swap with rows scrolling past.
                val scrolled = scroll.scrollBy(step)
                dragBy(scrolled)
            }
            delay(16)
        }
    }

    // onSizeChanged comes before verticalScroll, so it measures the visible pane rather than the
    // whole scrolled content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { navigationBarHeightPx = it.height }
            .verticalScroll(scroll)
            .padding(horizontal = JezdanSpacing.screen),
    ) {
        Spacer(Modifier.height(JezdanSpacing.sm))
        val kinds = listOf(
            CategoryKind.EXPENSE to R.string.categories__tab_expense,
            CategoryKind.INCOME to R.string.categories__tab_income,
        )
        // itemShape receives the index and count, so only the outer ends of the segmented row are
        // rounded.
        SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
            kinds.forEachIndexed { index, (kind, labelRes) ->
                SegmentedButton(
                    selected = state.kind == kind,
                    onClick = { model.setKind(kind) },
                    shape = SegmentedButtonDefaults.itemShape(index, kinds.size),
                    label = { Text(stringResource(labelRes)) },
                )
            }
        }

        Spacer(Modifier.height(JezdanSpacing.md))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .jezdanCard()
                .padding(JezdanSpacing.md),
        ) {
            Text(stringResource(R.string.categories__chips_order), style = MaterialTheme.typography.titleSmall)
            Spacer(Modifier.height(JezdanSpacing.xs))
            Row(horizontalArrangement = Arrangement.spacedBy(JezdanSpacing.sm)) {
                // Both chips show the single flag state.chipsByUsage; each click sets it to a
                // fixed value instead of toggling it.
                FilterChip(selected = !state.chipsByUsage, onClick = { model.setChipsByUsage(false) }, label = { Text("Вручную") })
                FilterChip(selected = state.chipsByUsage, onClick = { model.setChipsByUsage(true) }, label = { Text("По использованию") })
            }
            Text(
                stringResource(
                    if (state.chipsByUsage) R.string.categories__order_hint_usage
                    else R.string.categories__order_hint_mine,
                ),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

        Spacer(Modifier.height(JezdanSpacing.md))
        Text(
            text = stringResource(R.string.categories__drag_hint),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(JezdanSpacing.sm))

        OutlinedButton(onClick = { adding = true }) {
            Text(stringResource(R.string.entry__new_category))
        }
        Spacer(Modifier.height(JezdanSpacing.sm))

        // The loaded check keeps the empty message from appearing before the first state arrives.
        if (state.loaded && draft.isEmpty()) {
            Text(
                text = stringResource(R.string.categories__empty),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(vertical = JezdanSpacing.lg),
            )
        }

        // The list's position is taken relative to its parent inside the scrolled content, so it
        // does not change while the pane scrolls; that is why the auto-scroll math subtracts
        // scroll.value itself.
        Column(
            modifier = Modifier
                .onGloballyPositioned { columnTopY = it.positionInParent().y },
        ) {
            // Index counts skipped ids too, so isFirst and isLast refer to positions in draft.
            draft.forEachIndexed { index, id ->
                val category = byId[id] ?: return@forEachIndexed
                // key(id) ties each row's composition, including its running drag gesture, to the
                // category and not to its slot; without it a swap would hand the dragged row's
                // gesture to another row mid-drag.
                key(id) {
                    val isDragging = draggingId == id
                    val isFirst = index == 0
                    val isLast = index == draft.lastIndex
                    // The arrow callbacks look up the row's index in draft at click time and
                    // commit a single swap; onMoveDown's range check also rejects an id no longer
                    // in draft.
                    CategoryRow(
                        category = category,
                        isFirst = isFirst,
                        isLast = isLast,
                        isDragging = isDragging,
                        modifier = Modifier
                            .zIndex(if (isDragging) 1f else 0f)
                            .graphicsLayer {
                                translationY = if (isDragging) dragDeltaY else 0f
                                scaleX = if (isDragging) 1.02f else 1f
                                scaleY = if (isDragging) 1.02f else 1f
                            },
                        dragHandleModifier = Modifier.pointerInput(id) {
                            // End and cancel both clear the drag and commit draft, so an
                            // interrupted drag keeps whatever order it reached; consuming each
                            // change keeps the vertical scroll from also taking the motion.
                            detectDragGestures(
                                onDragStart = {
                                    draggingId = id
                                    dragDeltaY = 0f
                                },
                                onDrag = { change, dragAmount ->
                                    change.consume()
                                    dragBy(dragAmount.y)
                                },
                                onDragEnd = {
                                    draggingId = null
                                    dragDeltaY = 0f
                                    commit(draft)
                                },
                                onDragCancel = {
                                    draggingId = null
                                    dragDeltaY = 0f
                                    commit(draft)
                                },
                            )
                        },
                        onMoveUp = {
                            val current = draft.indexOf(id)
                            if (current > 0) commit(draft.toMutableList().apply { add(current - 1, removeAt(current)) })
                        },
                        onMoveDown = {
                            val current = draft.indexOf(id)
                            if (current in 0 until draft.lastIndex) commit(draft.toMutableList().apply { add(current + 1, removeAt(current)) })
                        },
                        onChangeIcon = { pickingIconFor = category },
                        onEdit = { editing = category },
                    )
                }
            }
        }

        // With this space, at full scroll the last row's center sits 96dp + 32dp = 128dp above the
        // bottom, outside the 64dp auto-scroll zone.
        Spacer(Modifier.height(96.dp))
    }

    // An icon picked from a row's badge goes straight to model.setIcon, unlike the editor, which
    // waits for Save; picking or dismissing closes the picker.
    pickingIconFor?.let { category ->
        CategoryIconPicker(
            selectedIcon = category.icon,
            onIconSelected = { model.setIcon(category, it); pickingIconFor = null },
            onDismiss = { pickingIconFor = null },
        )
    }
    // Confirming passes both the edited name and icon to renameAndRemap in one call, then closes
    // the dialog.
    editing?.let { category ->
        CategoryDialog(
            title = stringResource(R.string.categories__edit),
            initialName = category.name,
            initialIcon = category.icon,
            // The category with this fixed id can't be deleted.
            canDelete = category.id != DefaultSeed.SETTLEMENT_ID,
            onDismiss = { editing = null },
            onConfirm = { name, icon -> model.renameAndRemap(category, name, icon); editing = null },
            onDelete = { model.delete(category); editing = null },
        )
    }
    // The add dialog starts with no name and no icon; delete is hidden and its callback does
    // nothing.
    if (adding) {
        CategoryDialog(
            title = stringResource(R.string.entry__new_category),
            initialName = "",
            initialIcon = null,
            canDelete = false,
            onDismiss = { adding = false },
            onConfirm = { name, icon -> model.add(name, icon); adding = false },
            onDelete = {},
        )
    }
}

@Composable
fun CategoryRow(
    category: CategoryEntity,
    isFirst: Boolean,
    isLast: Boolean,
    isDragging: Boolean,
    modifier: Modifier,
    dragHandleModifier: Modifier,
    onMoveUp: () -> Unit,
    onMoveDown: () -> Unit,
    onChangeIcon: () -> Unit,
    onEdit: () -> Unit,
) {
    // Resolved here because stringResource is composable and the semantics block below is not.
    val dragDescription = stringResource(R.string.categories__drag_handle, category.name)
    // Height is fixed to ROW_HEIGHT, and the inner Row's weight takes whatever the divider leaves,
    // so the divider stays inside that height.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(ROW_HEIGHT)
            .background(
                color = if (isDragging) {
                    MaterialTheme.colorScheme.surfaceContainerHigh
                } else {
                    MaterialTheme.colorScheme.background
                },
            ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 48dp handle carries a spoken label naming the category, and the icon inside has
            // no description, so screen readers announce it only once.
            Box(
                modifier = dragHandleModifier
                    .size(48.dp)
                    .semantics { contentDescription = dragDescription },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.Outlined.DragIndicator,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clickable(
                        onClickLabel = stringResource(R.string.categories__change_icon),
                        onClick = onChangeIcon,
                    ),
                contentAlignment = Alignment.Center,
            ) { CategoryIconBadge(category.icon, size = 36.dp) }
            // Weight gives the name all leftover width, and single-line ellipsis keeps long names
            // from growing the fixed row height.
            Text(
                text = category.name,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier
                    .weight(1f)
                    .clickable(
                        onClickLabel = stringResource(R.string.categories__edit),
                        onClick = onEdit,
                    )
                    .padding(horizontal = JezdanSpacing.sm, vertical = JezdanSpacing.md),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // Up is disabled on the first row and down on the last; the value returned by
            // MoveCategoryIcon is invoked as the button content.
            IconButton(onClick = onMoveUp, enabled = !isFirst) {
                MoveCategoryIcon(category, up = true)()
            }
            IconButton(onClick = onMoveDown, enabled = !isLast) {
                MoveCategoryIcon(category, up = false)()
            }
        }
        HorizontalDivider(
            color = MaterialTheme.colorScheme.outlineVariant,
        )
    }
}

/** Name and icon editor for one category. */
@Composable
fun CategoryDialog(
    title: String,
    initialName: String,
    initialIcon: String?,
    canDelete: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (name: String, icon: String?) -> Unit,
    onDelete: () -> Unit,
) {
    // remember has no keys, so the initial values are read once when the dialog enters
    // composition; later changes to the parameters do not reset the fields.
    var name by remember { mutableStateOf(initialName) }
    // Picked here and handed to onConfirm together with the name.
    var icon by remember { mutableStateOf(initialIcon) }
    var pickingIcon by remember { mutableStateOf(false) }
    var confirmDelete by remember { mutableStateOf(false) }
    // The main dialog stays in place while the icon picker or the delete confirmation is shown on
    // top of it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(JezdanSpacing.md)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CategoryIconBadge(icon, size = 36.dp)
                    TextButton(onClick = { pickingIcon = true }) {
                        Text(stringResource(R.string.categories__change_icon))
                    }
                }
                // Save stays disabled while the name is empty or only whitespace; the name is
                // passed on as typed, without trimming.
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { Text(stringResource(R.string.manual_expense__name)) },
                    singleLine = true,
                )
                // Delete does not act directly; it opens a second confirmation dialog.
                if (canDelete) {
                    TextButton(onClick = { confirmDelete = true }) {
                        Text(stringResource(R.string.common__delete), color = MaterialTheme.colorScheme.error)
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { onConfirm(name, icon) }, enabled = name.isNotBlank()) {
                Text(stringResource(R.string.common__save))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.common__cancel)) }
        },
    )
    // A pick only updates the local icon; nothing reaches the caller until Save, and Cancel
    // discards it.
    if (pickingIcon) {
        CategoryIconPicker(selectedIcon = icon, onIconSelected = { icon = it; pickingIcon = false }, onDismiss = { pickingIcon = false })
    }
    if (confirmDelete) {
        // Confirming clears confirmDelete before calling onDelete; dismissing or cancelling only
        // closes this confirmation and leaves the editor open.
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            title = { Text(stringResource(R.string.common__delete)) },
            text = { Text(stringResource(R.string.categories__delete_confirm)) },
            confirmButton = {
                TextButton(onClick = { confirmDelete = false; onDelete() }) {
                    Text(stringResource(R.string.common__delete), color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = { TextButton(onClick = { confirmDelete = false }) { Text(stringResource(R.string.common__cancel)) } },
        )
    }
}
