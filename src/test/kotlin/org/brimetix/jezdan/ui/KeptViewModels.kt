package org.brimetix.jezdan.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking

/**
 * The view models a test made. [stop] cancels their scopes and waits for them, so no collector still
 * dispatches when the test closes the database or resets Main under it.
 */
internal class KeptViewModels {
    private val models = mutableListOf<ViewModel>()

    fun <T : ViewModel> keep(vm: T): T = vm.also { models += it }

    fun stop() {
        runBlocking { models.forEach { it.viewModelScope.coroutineContext.job.cancelAndJoin() } }
    }
}
