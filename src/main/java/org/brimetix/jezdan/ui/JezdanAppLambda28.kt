/*
 * Supplies the composable body for two screens, chosen by classId: the home destination and one
 * page of the onboarding pager. For home, it gets a Hilt-created HomeViewModel, collects its state
 * and passes remembered callbacks to HomeContent. For onboarding, it picks WelcomePage, MoneyPage
 * or WalletPage from the page index. Each constructor fills the shared fields with different
 * types, and invoke casts them back according to classId. Every callback is cached in the
 * composition and rebuilt only when something it captures changes or its slot is still empty.
 */
package org.brimetix.jezdan.ui

import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.unit.DensityKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.`NavController$$ExternalSyntheticLambda0`
import androidx.navigation.NavHostController
import androidx.sqlite.SQLite
import androidx.tracing.Trace
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlin.math.`MathKt$$ExternalSyntheticBUOutline0`
import kotlinx.coroutines.CoroutineScope
import org.brimetix.jezdan.R
import org.brimetix.jezdan.ui.home.HomeScreenKt
import org.brimetix.jezdan.ui.home.HomeUiState
import org.brimetix.jezdan.ui.home.HomeViewModel
import org.brimetix.jezdan.ui.onboarding.OnboardingScreenKt
import org.brimetix.jezdan.ui.onboarding.OnboardingScreenKt.OnboardingScreenPageScroll
import org.brimetix.jezdan.ui.onboarding.OnboardingScreenKt.OnboardingScreenSubmit
import org.brimetix.jezdan.ui.onboarding.OnboardingUiState
import org.brimetix.jezdan.ui.onboarding.OnboardingViewModel
import org.brimetix.jezdan.widget.WidgetUpdater

// classId 0: content of the home destination, classId 1: one page of the onboarding pager.
class JezdanAppLambda28 : Function4<Any?, Any?, Any?, Any?, Any?> {
  /**
   * Set only by a constructor, 0 for home and 1 for onboarding; any value other than 0 takes the
   * onboarding branch of invoke.
   */
  private val classId: Int
  /**
   * Home mode: first state handed to JezdanAppLambda22; onboarding mode: the selected currency,
   * read as a String.
   */
  private val primaryState: MutableState<*>
  /**
   * Home mode: second state handed to JezdanAppLambda22; onboarding mode: the wallet name, read as
   * a String.
   */
  private val secondaryState: MutableState<*>
  /**
   * Third MutableState in home mode, CoroutineScope for pager scrolling in onboarding mode.
   */
  private val scopeOrState: Any?
  private val callbackOrPager: Any?
  private val controllerOrName: Any?
  private val actionOrModel: Any?
  private val hostOrUiState: Any?

  constructor(
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    callback: Function2<*, *, *>,
    navController: NavHostController,
    action: Function0<*>,
    snackbarHostState: SnackbarHostState
  ) {
    // Home constructor; the field assignments here must match the casts in the classId 0 branch of
    // invoke.
    classId = 0
    primaryState = firstState
    secondaryState = secondState
    scopeOrState = thirdState
    callbackOrPager = callback
    controllerOrName = navController
    actionOrModel = action
    hostOrUiState = snackbarHostState
  }

  /**
   * p3 is always the Composer and, in onboarding mode, p2 is the page index; p1 and p4 are never
   * read. It returns Unit, or null when home mode finds no ViewModelStoreOwner.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
    var unit: Unit? = Unit
    // A slot that was never written holds Composer.Empty, so comparing against it detects the
    // first composition.
    val empty = Composer.Empty
    when (this.classId) {
      0 -> {
        val thirdState = scopeOrState as MutableState<*>
        val callback = callbackOrPager as Function2<*, *, *>
        val navController = controllerOrName as NavHostController
        val action = actionOrModel as Function0<*>
        val snackbarHostState = hostOrUiState as SnackbarHostState
        val composer = p3 as ComposerImpl
        val owner: ViewModelStoreOwner? = LocalViewModelStoreOwner.getCurrent(composer)
        if (owner != null) {
          val factory: HiltViewModelFactory = Trace.createHiltViewModelFactory(owner, composer)
          // Owners that supply default creation extras pass them on to the factory; other owners
          // get empty extras.
          val extras: CreationExtras =
              if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
              else CreationExtras.Empty
          // Returns the existing HomeViewModel for this owner or creates one through the Hilt
          // factory, so recompositions share one instance.
          val vm = SQLite.viewModel(HomeViewModel::class, owner, null, factory, extras, composer) as HomeViewModel
          val uiStateHolder: State<*> = SQLite.collectAsStateWithLifecycle(vm.state, composer)
          val deletedMsg: String = DensityKt.stringResource(R.string.home__deleted, composer)
          val undoLabel: String = DensityKt.stringResource(R.string.common__undo, composer)
          // The effect below is keyed on this id, so moving from id 5 to id 6 relaunches it, while
          // an unchanged id keeps the running coroutine.
          val lastUndoableId = (uiStateHolder.value as HomeUiState).lastUndoableId
          // Uses or rather than || so every changed call runs and the composer reads its slots in
          // the same order on each pass.
          val effectChanged = composer.changed(uiStateHolder) or composer.changed(deletedMsg) or
              composer.changed(undoLabel) or composer.changedInstance(vm)
          var effect = composer.rememberedValue()
          if (effectChanged || effect === empty) {
            effect = WidgetUpdater.PushLambda(snackbarHostState, deletedMsg, undoLabel, vm, uiStateHolder, null, 10)
            composer.updateRememberedValue(effect)
          }
          // LaunchedEffect restarts only when the key changes; a rebuilt effect instance alone
          // does not cancel the running coroutine.
          Updater.LaunchedEffect(composer, lastUndoableId, effect as Function2<*, *, *>)
          val uiState = uiStateHolder.value as HomeUiState

          // JezdanAppLambda22 captures all three states, so replacing any state object rebuilds
          // it.
          val statesChanged = composer.changed(primaryState) or composer.changed(secondaryState) or
              composer.changed(thirdState)
          var stateAction = composer.rememberedValue()
          if (statesChanged || stateAction === empty) {
            stateAction = JezdanAppLambda22(primaryState, secondaryState, thirdState, 1)
            composer.updateRememberedValue(stateAction)
          }

          // Each navigation callback has its own slot and is rebuilt only for a different
          // NavHostController instance; the three differ only in the integer passed with the
          // controller.
          var firstNavigation = composer.rememberedValue()
          if (composer.changedInstance(navController) || firstNavigation === empty) {
            firstNavigation = `NavController$$ExternalSyntheticLambda0`(navController, 10)
            composer.updateRememberedValue(firstNavigation)
          }

          var secondNavigation = composer.rememberedValue()
          if (composer.changedInstance(navController) || secondNavigation === empty) {
            secondNavigation = `NavController$$ExternalSyntheticLambda0`(navController, 11)
            composer.updateRememberedValue(secondNavigation)
          }

          var thirdNavigation = composer.rememberedValue()
          if (composer.changedInstance(navController) || thirdNavigation === empty) {
            thirdNavigation = `NavController$$ExternalSyntheticLambda0`(navController, 12)
            composer.updateRememberedValue(thirdNavigation)
          }

          // Bound view model references are rebuilt only when the view model instance changes.
          var dismissBackupPrompt = composer.rememberedValue()
          if (composer.changedInstance(vm) || dismissBackupPrompt === empty) {
            dismissBackupPrompt = vm::dismissBackupPrompt
            composer.updateRememberedValue(dismissBackupPrompt)
          }

          var dismissWeekly = composer.rememberedValue()
          if (composer.changedInstance(vm) || dismissWeekly === empty) {
            dismissWeekly = vm::dismissWeekly
            composer.updateRememberedValue(dismissWeekly)
          }

          var selectWallet = composer.rememberedValue()
          if (composer.changedInstance(vm) || selectWallet === empty) {
            selectWallet = vm::selectWallet
            composer.updateRememberedValue(selectWallet)
          }

          var walletNavigation = composer.rememberedValue()
          if (composer.changedInstance(navController) || walletNavigation === empty) {
            // Unlike the three navigation callbacks above, this one is passed where HomeContent
            // expects a one-argument function.
            walletNavigation = JezdanAppLambda49(navController, 0)
            composer.updateRememberedValue(walletNavigation)
          }

          // HomeContent takes its callbacks by position, so swapping two Function0 arguments would
          // silently wire the wrong action.
          HomeScreenKt.HomeContent(uiState, stateAction as Function0<*>, callback, firstNavigation as Function0<*>,
              secondNavigation as Function0<*>, thirdNavigation as Function0<*>, action,
              dismissBackupPrompt as Function0<*>, dismissWeekly as Function0<*>, selectWallet as Function1<*, *>,
              walletNavigation as Function1<*, *>, null, composer, 0)
        } else {
          // Reached only without an owner, and nothing is composed; the method then returns null
          // instead of Unit.
          `MathKt$$ExternalSyntheticBUOutline0`.m("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
          unit = null
        }
        return unit
      }
      else -> {
        val scope = scopeOrState as CoroutineScope
        val pagerState = callbackOrPager as DefaultPagerState
        val label = controllerOrName as String
        val vm = actionOrModel as OnboardingViewModel
        val uiStateHolder = hostOrUiState as State<*>
        // The page index selects the content: 0 is the welcome page, 1 the money page and any
        // other index the wallet page.
        val page = p2 as Int
        val composer = p3 as ComposerImpl
        if (page != 0) {
          val currencyState = primaryState
          if (page != 1) {
            // Each page body sits in its own replace group with a distinct key, so a page switch
            // replaces the group instead of reusing another page's slots.
            composer.startReplaceGroup(-727840751)
            val walletNameState = secondaryState
            val walletName = walletNameState.value as String
            var onNameChange = composer.rememberedValue()
            // Keyed on the state object itself, so changes to its held value keep the same
            // callback.
            if (composer.changed(walletNameState) || onNameChange === empty) {
              onNameChange = JezdanAppLambda14(walletNameState, 20)
              composer.updateRememberedValue(onNameChange)
            }
            // Submit captures the view model, the name state, the label and the currency state, so
            // replacing any of them rebuilds it.
            val submitChanged = composer.changedInstance(vm) or composer.changed(walletNameState) or
                composer.changed(label) or composer.changed(currencyState)
            var onSubmit = composer.rememberedValue()
            if (submitChanged || onSubmit === empty) {
              onSubmit = OnboardingScreenSubmit(vm, walletNameState, label, currencyState, 1)
              composer.updateRememberedValue(onSubmit)
            }
            OnboardingScreenKt.WalletPage(walletName, onNameChange as Function1<*, *>, label,
                onSubmit as Function0<*>, composer, 0)
            composer.end(false)
          } else {
            composer.startReplaceGroup(-727849851)
            // Each currency becomes a code and symbol pair, for example code EUR with symbol €
            // gives (EUR, €); the list is rebuilt on every composition of this page.
            val currencies = (uiStateHolder.value as OnboardingUiState).currencies.map { Pair(it.code, it.symbol) }
            val selectedCurrency = currencyState.value as String
            var onCurrencyChange = composer.rememberedValue()
            if (composer.changed(currencyState) || onCurrencyChange === empty) {
              onCurrencyChange = JezdanAppLambda14(currencyState, 19)
              composer.updateRememberedValue(onCurrencyChange)
            }
            // Scrolling needs both the coroutine scope and the pager state, so the next callback
            // is rebuilt when either one changes.
            val scrollChanged = composer.changedInstance(scope) or composer.changed(pagerState)
            var onNext = composer.rememberedValue()
            if (scrollChanged || onNext === empty) {
              // The first argument is the page this callback belongs to: 1 here and 0 on the
              // welcome page.
              onNext = OnboardingScreenPageScroll(1, pagerState, scope)
              composer.updateRememberedValue(onNext)
            }
            OnboardingScreenKt.MoneyPage(currencies, selectedCurrency, onCurrencyChange as Function1<*, *>,
                onNext as Function0<*>, composer, 0)
            // Closes the replace group opened for this page; each branch must end exactly the
            // group it started.
            composer.end(false)
          }
        } else {
          composer.startReplaceGroup(-727851807)
          val scrollChanged = composer.changedInstance(scope) or composer.changed(pagerState)
          var onNext = composer.rememberedValue()
          if (scrollChanged || onNext === empty) {
            onNext = OnboardingScreenPageScroll(0, pagerState, scope)
            composer.updateRememberedValue(onNext)
          }
          OnboardingScreenKt.WelcomePage(onNext as Function0<*>, composer, 0)
          composer.end(false)
        }
        // The onboarding branch has no null path and always returns Unit.
        return unit
      }
    }
  }

  constructor(
    scope: CoroutineScope,
    pagerState: DefaultPagerState,
    currencyState: MutableState<*>,
    walletNameState: MutableState<*>,
    label: String,
    vm: OnboardingViewModel,
    uiState: State<*>
  ) {
    // Onboarding constructor; the field assignments here must match the casts in the else branch
    // of invoke.
    classId = 1
    scopeOrState = scope
    callbackOrPager = pagerState
    primaryState = currencyState
    secondaryState = walletNameState
    controllerOrName = label
    actionOrModel = vm
    hostOrUiState = uiState
  }
}
