/*
 * Each call returns one MainActivity view-model value chosen by class id: 0 gives the default
 * factory, 1 the store, any other id the creation extras.
 */
package org.brimetix.jezdan

class MainActivityViewModelDefaults(
    private val thisViewModels: MainActivity,
    private val classId: Int,
) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> thisViewModels.defaultViewModelProviderFactory
            1 -> thisViewModels.viewModelStore
            else -> thisViewModels.defaultViewModelCreationExtras
        }
    }
}
