/*
 * Exposes the categories of one selected kind as a state flow and forwards edits to
 * CategoryRepository. The selected kind, the active categories and the settings are combined
 * through categoriesUiState. Each edit launches in viewModelScope and stamps the current clock,
 * and the screen sees the result only when categories.active or the settings emit again.
 */
package org.brimetix.jezdan.ui.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.brimetix.jezdan.data.db.CategoryKind
import org.brimetix.jezdan.data.db.entity.CategoryEntity
import org.brimetix.jezdan.data.repo.AppMetaRepository
import org.brimetix.jezdan.data.repo.CategoryRepository
import org.brimetix.jezdan.data.repo.categoriesUiState
import org.brimetix.jezdan.data.settings.SettingsRepository

/** Categories of one kind: add, rename, icon, delete, reorder, and the chip-order setting. */
@HiltViewModel
class CategoriesViewModel @Inject constructor(
    private val categories: CategoryRepository,
    private val settings: SettingsRepository,
) : ViewModel() {

    /**
     * Starts on EXPENSE. add reads it at call time, so a new category takes whichever kind is
     * selected then.
     */
    private val kind = MutableStateFlow(CategoryKind.EXPENSE)

    /**
     * The upstream stays live for five seconds after the last collector leaves. Until the first
     * combined emission, the default state has loaded set to false.
     */
    val state: StateFlow<CategoriesUiState> =
        combine(kind, categories.active, settings.settings) { k, list, s -> categoriesUiState(k, list, s) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), CategoriesUiState())

    fun setKind(kind: CategoryKind) {
        this.kind.value = kind
    }

    /** Stores whether the entry sheet orders category chips by usage. */
    fun setChipsByUsage(byUsage: Boolean) {
        // The flag is stored as the text true or false.
        viewModelScope.launch { settings.put(AppMetaRepository.Settings.CATEGORY_CHIPS_BY_USAGE, byUsage.toString()) }
    }

    /** Stores [ids] as the new order. */
    fun commit(ids: List<String>) {
        viewModelScope.launch { categories.reorder(ids, System.currentTimeMillis()) }
    }

    fun setIcon(category: CategoryEntity, icon: String?) {
        viewModelScope.launch { categories.setIcon(category.id, icon, System.currentTimeMillis()) }
    }

    /**
     * Rename and icon run in order in one coroutine and share one timestamp.
     */
    fun renameAndRemap(category: CategoryEntity, name: String, icon: String?) {
        viewModelScope.launch {
            val now = System.currentTimeMillis()
            categories.rename(category.id, name, now)
            categories.setIcon(category.id, icon, now)
        }
    }

    fun delete(category: CategoryEntity) {
        // Calls the DAO's soft delete directly instead of a repository method.
        viewModelScope.launch { categories.dao.softDelete(category.id, System.currentTimeMillis()) }
    }

    /** Adds a category of the kind shown. */
    fun add(name: String, icon: String?) {
        viewModelScope.launch { categories.create(name, kind.value, icon) }
    }
}
