/*
 * Registers each navigation route of the app on a NavGraphBuilder. Routes that need values
 * captured from the enclosing app get a new content object wrapped by composableLambdaInstance.
 * Routes that need nothing use a prebuilt content from ComposableSingletonsJezdanAppKt. Route
 * strings registered here must match exactly the ones passed to navigate elsewhere, because
 * Navigation rejects unknown routes.
 */
package org.brimetix.jezdan.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import org.brimetix.jezdan.ui.settings.SettingsViewModel

/**
 * Builds the app's navigation graph.
 */
class JezdanAppLambda25(
    private val `$stableSnackbar`: SnackbarHostState,
    private val `$pendingAdd`: MutableState<Any?>,
    private val `$txSheetVisible_delegate`: MutableState<Boolean>,
    private val `$txSheetType_delegate`: MutableState<Any?>,
    private val `$navController`: NavHostController,
    private val `$onOpenWallet`: () -> Unit,
    private val `$onAllTransactions`: () -> Unit,
    private val `$onOpenWallets`: () -> Unit,
    private val `$onOpenReports`: () -> Unit,
    private val `$onOpenBudgets`: () -> Unit,
    private val `$onOpenSettings`: () -> Unit,
    private val `$onAddTx`: (Any?, Any?) -> Unit,
    private val `$settingsVm`: SettingsViewModel
) : Function1<NavGraphBuilder, Unit> {
    override operator fun invoke(builder: NavGraphBuilder) {
        // Home is the only screen given the pending-add state, both transaction-sheet states and
        // the snackbar host.
        val homeContent = JezdanAppLambda28(`$pendingAdd`, `$txSheetVisible_delegate`, `$txSheetType_delegate`, `$onAddTx`, `$navController`, `$onOpenWallet`, `$stableSnackbar`)
        // The cast adapts the wrapped object to the content type that composable expects. Each
        // route passes a different integer to composableLambdaInstance.
        builder.composable("home", content = composableLambdaInstance(-1861761775, true, homeContent) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
        // JezdanAppLambda29 is shared between routes: label 0 is used here for transactions, and
        // label 1 is used for wallet detail below. Both receive the same onAddTx callback, which
        // takes two arguments.
        val transactionsContent = JezdanAppLambda29(0, `$onAddTx`)
        builder.composable("transactions", content = composableLambdaInstance(1693942280, true, transactionsContent) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
        // Budgets captures nothing, so it reuses a single shared content instance.
        builder.composable("budgets", content = ComposableSingletonsJezdanAppKt.budgetsContent)
        // JezdanAppLambda30 serves reports with label 0 and wallets with label 1, each given only
        // the nav controller.
        val reportsContent = JezdanAppLambda30(`$navController`, 0)
        builder.composable("reports", content = composableLambdaInstance(1086227210, true, reportsContent) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
        // Settings receives the view model plus every navigation callback, in the order
        // JezdanAppLambda31 expects.
        val settingsContent = JezdanAppLambda31(`$settingsVm`, `$navController`, `$onOpenWallet`, `$onAllTransactions`, `$onOpenWallets`, `$onOpenReports`, `$onOpenBudgets`, `$onOpenSettings`)
        builder.composable("settings", content = composableLambdaInstance(782369675, true, settingsContent) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
        builder.composable("support", content = ComposableSingletonsJezdanAppKt.supportContent)
        val walletsContent = JezdanAppLambda30(`$navController`, 1)
        builder.composable("wallets", content = composableLambdaInstance(174654605, true, walletsContent) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
        // Declaring walletId as StringType delivers the path segment as a String; navigating to
        // "wallet/abc" gives walletId "abc".
        val walletArguments = listOf(navArgument("walletId") { type = NavType.StringType })
        val walletDetailContent = JezdanAppLambda29(1, `$onAddTx`)
        builder.composable("wallet/{walletId}", arguments = walletArguments, content = composableLambdaInstance(-129202930, true, walletDetailContent) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
        // The remaining routes are static screens with shared content and no arguments.
        builder.composable("rates", content = ComposableSingletonsJezdanAppKt.ratesContent)
        builder.composable("currencies", content = ComposableSingletonsJezdanAppKt.currenciesContent)
        builder.composable("categories", content = ComposableSingletonsJezdanAppKt.categoriesContent)
        builder.composable("debts", content = ComposableSingletonsJezdanAppKt.debtsContent)
        builder.composable("rosca", content = ComposableSingletonsJezdanAppKt.roscaContent)
        builder.composable("wealth", content = ComposableSingletonsJezdanAppKt.wealthContent)
    }

}
