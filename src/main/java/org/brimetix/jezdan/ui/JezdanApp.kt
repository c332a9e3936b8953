/*
 * Lays out the app's shell: a Scaffold with a bottom bar built from TABS, a route-dependent top
 * bar, one shared snackbar host and floating buttons, around JezdanNavHost, which maps route
 * strings to screens. Which sheet is open and which transaction it edits live in saveable state
 * inside JezdanApp; screens only get lambdas (openTransaction, newExpense) that set that state, so
 * any destination can open the entry or transfer sheet. Settings events flow from the view model's
 * event flow into showBackupSnackbar, which shows one snackbar and then consumes the event, and a
 * non-null passphrase request shows a password dialog. Quick add and support requests arrive as
 * boolean parameters and are handed back through their dismiss callbacks.
 */
package org.brimetix.jezdan.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.BarChart
import androidx.compose.material.icons.outlined.Group
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.ReceiptLong
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.SwapHoriz
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import kotlinx.coroutines.flow.MutableStateFlow
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.support.SupportScreen
import org.brimetix.jezdan.ui.budgets.BudgetsScreen
import org.brimetix.jezdan.ui.debts.DebtsScreen
import org.brimetix.jezdan.ui.entry.EntrySheet
import org.brimetix.jezdan.ui.entry.EntryViewModel
import org.brimetix.jezdan.ui.home.HomeContent
import org.brimetix.jezdan.ui.home.HomeViewModel
import org.brimetix.jezdan.ui.reports.ReportsScreen
import org.brimetix.jezdan.ui.rosca.RoscaScreen
import org.brimetix.jezdan.ui.settings.PassphraseRequest
import org.brimetix.jezdan.ui.settings.SettingsEvent
import org.brimetix.jezdan.ui.settings.SettingsViewModel
import org.brimetix.jezdan.ui.theme.JezdanSpacing
import org.brimetix.jezdan.ui.transactions.TransactionsScreen
import org.brimetix.jezdan.ui.transfer.TransferSheet
import org.brimetix.jezdan.ui.transfer.TransferViewModel
import org.brimetix.jezdan.ui.wealth.WealthScreen
import org.brimetix.jezdan.ui.categories.CategoriesScreen
import org.brimetix.jezdan.ui.rates.RatesScreen
import org.brimetix.jezdan.ui.wallets.WalletsScreen
import org.brimetix.jezdan.ui.settings.CurrenciesScreen
import org.brimetix.jezdan.ui.wallets.WalletDetailScreen

/**
 * Bottom bar items in display order. A tab is selected only when currentRoute equals its route
 * exactly, so destinations such as "budgets", "wallets" or "wallet/{walletId}" leave every tab
 * unselected. Each route here must also be registered in JezdanNavHost.
 */
val TABS = listOf(
    Tab("home", R.string.nav__home, Icons.Outlined.Home),
    Tab("transactions", R.string.nav__transactions, Icons.Outlined.ReceiptLong),
    Tab("reports", R.string.nav__reports, Icons.Outlined.BarChart),
    Tab("debts", R.string.nav__debts, Icons.Outlined.Group),
    Tab("settings", R.string.nav__settings, Icons.Outlined.Settings),
)

/**
 * The backup callbacks are passed through unchanged to the nav host. When settingsVm is null,
 * placeholder flows that stay null stand in for its events and passphrase requests, so no backup
 * snackbar or passphrase dialog appears.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JezdanApp(
    onPickFolder: () -> Unit,
    onCreateBackup: () -> Unit,
    onOpenBackup: () -> Unit,
    onMergeBackup: () -> Unit,
    onExportCsv: () -> Unit,
    onVerifyBackup: () -> Unit,
    quickAddRequested: Boolean,
    quickAddType: TxType?,
    onQuickAddDismiss: () -> Unit,
    supportRequested: Boolean,
    onSupportDismiss: () -> Unit,
    settingsVm: SettingsViewModel?,
    navController: NavHostController = rememberNavController(),
) {
    val backEntry by navController.currentBackStackEntryAsState()
    // The hierarchy sequence starts with the destination itself, so this is the current
    // destination's own route. For wallet details it is the pattern "wallet/{walletId}", not the
    // filled-in id. It is null until the back stack has an entry.
    val currentRoute = backEntry?.destination?.hierarchy?.firstOrNull()?.route

    // Null means a new entry. The value also keys the EntrySheet composition and its view model
    // below.
    var editingTxId by rememberSaveable { mutableStateOf<String?>(null) }
    var showEntrySheet by rememberSaveable { mutableStateOf(false) }
    // Type prefilled into a new entry, set by newExpense and quick add. openTransaction leaves it
    // as it was, so an edit still passes the last value as prefilledType.
    var fabTotally by rememberSaveable { mutableStateOf<TxType?>(null) }
    var transferTxId by rememberSaveable { mutableStateOf<String?>(null) }
    var showTransferSheet by rememberSaveable { mutableStateOf(false) }

    // Opens the transfer sheet for transfers and the entry sheet for everything else.
    val openTransaction = { txId: String, type: TxType ->
        if (type == TxType.TRANSFER) {
            // Example: openTransaction("t1", TxType.TRANSFER) sets transferTxId to "t1" and opens
            // TransferSheet with view model key "transfer-t1"; any other type sets editingTxId
            // instead.
            transferTxId = txId
            showTransferSheet = true
        } else {
            editingTxId = txId
            showEntrySheet = true
        }
    }

    // Plain remember, not saveable: a single host shared by the undo snackbar on home and the
    // backup snackbars.
    val snack = remember { SnackbarHostState() }

    // Starts a new expense in the entry sheet (the FAB and the home screen's add button).
    val newExpense = {
        editingTxId = null
        fabTotally = TxType.EXPENSE
        showEntrySheet = true
    }

    // Opens a new entry when requested from outside (quick add), then reports the request as
    // handled.
    LaunchedEffect(quickAddRequested) {
        // The effect restarts only when the flag changes, so a second request is seen only after
        // the flag has gone back to false, which onQuickAddDismiss lets the caller do. A null
        // quickAddType opens a new entry with no prefilled type.
        if (quickAddRequested) {
            editingTxId = null
            fabTotally = quickAddType
            showEntrySheet = true
            onQuickAddDismiss()
        }
    }

    // Opens the support screen when requested from the support reminder.
    LaunchedEffect(supportRequested) {
        // Keyed on the flag alone: the navigation step reruns only when supportRequested changes
        // value.
        supportNavigation(supportRequested, navController, onSupportDismiss)
    }

    // Snackbar from settings events.
    val events = settingsVm?.events ?: remember { MutableStateFlow<SettingsEvent?>(null) }
    // With no view model the placeholder flow stays null, so the effect below returns at once.
    val evState = events.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // A new event value restarts the effect and cancels any showBackupSnackbar call still
    // suspended on the previous snackbar, so that earlier call never reaches consumeEvent.
    LaunchedEffect(evState.value) {
        showBackupSnackbar(snack, evState.value, settingsVm, context)
    }

    Scaffold(
        bottomBar = {
            NavigationBar {
                TABS.forEach { tab ->
                    NavigationBarItem(
                        selected = currentRoute == tab.route,
                        onClick = {
                            navController.navigate(tab.route) {
                                // Popping to the start destination with saveState, then
                                // restoreState on the way back, gives each tab its own back stack.
                                // Example: on reports with budgets on top, tapping transactions
                                // saves that stack, and tapping reports later brings budgets back.
                                // launchSingleTop stops a reselected tab from stacking a second
                                // copy.
                                launchSingleTop = true
                                restoreState = true
                                popUpTo(navController.graph.findStartDestination().id) {
                                    saveState = true
                                }
                            }
                        },
                        icon = { Icon(tab.icon, contentDescription = null) },
                        label = { Text(stringResource(tab.labelRes)) },
                    )
                }
            }
        },
        snackbarHost = { SnackbarHost(hostState = snack) },
        // Every destination gets its title; a route without one shows the home title.
        topBar = { JezdanAppTopBar(currentRoute) },
        floatingActionButton = {
            if (currentRoute == "home" || currentRoute == "transactions") {
                // The FAB shows on the home and transactions routes. It clears the id and starts a
                // new expense.
                Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(JezdanSpacing.sm)) {
                    // A new transfer: the sheet opens without an id, on its "new" model.
                    SmallFloatingActionButton(onClick = { transferTxId = null; showTransferSheet = true }) {
                        Icon(Icons.Outlined.SwapHoriz, contentDescription = stringResource(R.string.action_transfer))
                    }
                    // Uses the same newExpense lambda as the home screen's add button, so both
                    // reset editingTxId to null and prefill EXPENSE.
                    ExtendedFloatingActionButton(
                        onClick = newExpense,
                        icon = { Icon(Icons.Filled.Add, contentDescription = null) },
                        text = { Text(stringResource(R.string.home__fab_expense)) },
                    )
                }
            }
        },
    ) { padding ->
        Box(Modifier.padding(padding)) {
            // The nav host receives only the lambdas, never the sheet state, so all sheet opening
            // goes through openTransaction and newExpense.
            JezdanNavHost(
                navController = navController,
                snackbarHostState = snack,
                settingsVm = settingsVm,
                onAddTx = newExpense,
                onOpenTransaction = openTransaction,
                onPickFolder = onPickFolder,
                onCreateBackup = onCreateBackup,
                onOpenBackup = onOpenBackup,
                onMergeBackup = onMergeBackup,
                onExportCsv = onExportCsv,
                onVerifyBackup = onVerifyBackup,
            )
        }
    }

    // --- Passphrase prompt ---
    val passphraseRequest = settingsVm?.passphraseRequest ?: remember { MutableStateFlow<PassphraseRequest?>(null) }
    // A null request hides the dialog; each non-null request shows it.
    val request = passphraseRequest.collectAsStateWithLifecycle().value
    if (request != null) {
        // Keyed on the request, so a new request object starts with an empty field. The typed text
        // lives only in this composition until OK sends it.
        val value = remember(request) { mutableStateOf("") }
        // Composed after the Scaffold, outside the nav host, so it can appear over any
        // destination. OK submits the field exactly as typed, including an empty string.
        AlertDialog(
            onDismissRequest = JezdanAppSettingsAction(settingsVm),
            confirmButton = {
                TextButton(
                    onClick = { settingsVm?.submitPassphrase(value.value) }
                ) { Text(stringResource(android.R.string.ok)) }
            },
            // Cancel runs the action without a passphrase.
            dismissButton = {
                TextButton(onClick = JezdanAppSubmitPassphraseAction(settingsVm)) { Text(stringResource(R.string.entry__cancel)) }
            },
            title = { Text(stringResource(R.string.settings__passphrase_title)) },
            text = {
                OutlinedTextField(
                    value = value.value,
                    onValueChange = { value.value = it },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                )
            },
        )
    }

    // --- Sheets ---
    if (showEntrySheet) {
        // key(editingTxId) discards the old sheet composition when the id changes. Each edited
        // transaction gets a view model under its own id, while every new entry asks for the same
        // "new" key.
        key(editingTxId) {
            EntrySheet(
                editingTxId = editingTxId,
                prefilledType = fabTotally,
                onClose = { showEntrySheet = false },
                onSaved = { _ -> showEntrySheet = false },
                vm = hiltViewModel<EntryViewModel>(key = editingTxId ?: "new"),
            )
        }
    }
    if (showTransferSheet) {
        // The "transfer-" prefix keeps these keys apart from entry keys. Example: id "t1" gives
        // "t1" for EntrySheet but "transfer-t1" here, and a new transfer uses "transfer-new"
        // rather than "new".
        key(transferTxId) {
            TransferSheet(
                editingTxId = transferTxId,
                onClose = { showTransferSheet = false },
                onSaved = { showTransferSheet = false },
                vm = hiltViewModel<TransferViewModel>(key = "transfer-" + (transferTxId ?: "new")),
            )
        }
    }
}

/**
 * The app's navigation graph, started on "home". Route strings here must match those used for
 * navigation exactly; an unregistered route fails when navigated to.
 */
@Composable
internal fun JezdanNavHost(
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    settingsVm: SettingsViewModel?,
    onAddTx: () -> Unit,
    onOpenTransaction: (String, TxType) -> Unit,
    onPickFolder: () -> Unit,
    onCreateBackup: () -> Unit,
    onOpenBackup: () -> Unit,
    onMergeBackup: () -> Unit,
    onExportCsv: () -> Unit,
    onVerifyBackup: () -> Unit,
) {
    // Route strings here must match TABS and the literal navigate calls. The topBar and FAB logic
    // compare against them too.
    NavHost(navController, startDestination = "home") {
        composable("home") {
            HomeDestination(navController, snackbarHostState, onAddTx, onOpenTransaction, onPickFolder)
        }
        composable("transactions") { TransactionsScreen(onOpen = onOpenTransaction) }
        composable("budgets") { BudgetsScreen() }
        // Budgets has no tab; in this graph it is reached only from the reports screen.
        composable("reports") { ReportsScreen(onBudgetsClick = { navController.navigate("budgets") }) }
        composable("settings", content = JezdanAppSettingsScreen(settingsVm, navController, onPickFolder, onCreateBackup, onOpenBackup, onMergeBackup, onExportCsv, onVerifyBackup))
        composable("support") { SupportScreen() }
        composable("wallets") { WalletsScreen(onOpenWallet = NavigateToWallet(navController)) }
        // The walletId argument is declared as a string. currentRoute reports this pattern, so the
        // FAB is hidden and no tab is selected on wallet details.
        composable("wallet/{walletId}", arguments = listOf(navArgument("walletId") { type = NavType.StringType })) {
            WalletDetailScreen(onOpenTransaction)
        }
        composable("rates") { RatesScreen() }
        composable("currencies") { CurrenciesScreen() }
        composable("categories") { CategoriesScreen() }
        // "debts" is also a tab route, so selecting it marks the Debts tab.
        composable("debts") { DebtsScreen() }
        composable("rosca") { RoscaScreen() }
        composable("wealth") { WealthScreen() }
    }
}

/**
 * Content of the home destination: the home screen on its view model, with an undo snackbar after
 * each delete.
 */
@Composable
private fun HomeDestination(
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    onAddTx: () -> Unit,
    onOpenTransaction: (String, TxType) -> Unit,
    onPickFolder: () -> Unit,
) {
    // Within a NavHost destination, hiltViewModel is scoped to this back stack entry, so the home
    // state survives switching tabs while the saved stack is kept.
    val vm = hiltViewModel<HomeViewModel>()
    val uiState by vm.state.collectAsStateWithLifecycle()
    // Strings are resolved during composition because the effect's coroutine cannot call
    // stringResource.
    val deletedMsg = stringResource(R.string.home__deleted)
    val undoLabel = stringResource(R.string.common__undo)
    // Keyed on lastUndoableId only: a new deletion restarts the effect. Choosing the undo action
    // restores the deleted transaction.
    LaunchedEffect(uiState.lastUndoableId) {
        // Null means nothing has been deleted yet, so no snackbar is shown.
        val id = uiState.lastUndoableId ?: return@LaunchedEffect
        // showSnackbar suspends until the snackbar is dismissed or its action is pressed. Only
        // ActionPerformed undoes the deletion. If another deletion changes the key first, this
        // effect is cancelled and the earlier deletion's snackbar can no longer undo it.
        if (snackbarHostState.showSnackbar(deletedMsg, undoLabel) == SnackbarResult.ActionPerformed) vm.undoDelete(id)
    }
    HomeContent(
        state = uiState,
        onAddClick = onAddTx,
        onOpenTransaction = onOpenTransaction,
        onWalletsClick = { navController.navigate("wallets") },
        onSeeAllClick = { navController.navigate("transactions") },
        onPendingClick = { navController.navigate("transactions") },
        onBackupClick = onPickFolder,
        onDismissBackup = vm::dismissBackupPrompt,
        onDismissWeekly = vm::dismissWeekly,
        onSelectWallet = vm::selectWallet,
        onOpenWallet = NavigateToWallet(navController),
    )
}

// Shows the result of a backup action and then clears the pending event.
internal suspend fun showBackupSnackbar(
    snackbar: SnackbarHostState,
    event: SettingsEvent?,
    viewModel: SettingsViewModel? = null,
    context: Context,
) {
    // A null event shows nothing and consumes nothing.
    val ev = event ?: return
    snackbar.showSnackbar(
        when (ev) {
            // The when is used as an expression with no else, so it must list every SettingsEvent
            // case. A new event type will not compile until it gets a branch here.
            SettingsEvent.BackupDone -> context.getString(R.string.backup__done)
            // BackupFailed and RestoreFailed share the same message.
            SettingsEvent.BackupFailed -> context.getString(R.string.backup__failed)
            is SettingsEvent.Restored -> context.getString(R.string.backup__restored)
            is SettingsEvent.Merged -> context.getString(
                R.string.merge__result,
                ev.stats.added, ev.stats.updated, ev.stats.deleted,
            )
            is SettingsEvent.RestoreFailed -> context.getString(R.string.backup__failed)
            is SettingsEvent.VerifyOk -> context.getString(
                R.string.backup__verify_ok,
                ev.transactions, ev.accounts,
            )
            SettingsEvent.VerifyFailed -> context.getString(R.string.backup__verify_failed)
            // Shows a hint; the passphrase itself is collected through the separate
            // passphraseRequest dialog.
            SettingsEvent.NeedsPassphrase -> context.getString(R.string.backup__passphrase_hint)
        },
    )
    // Runs only after showSnackbar returns, so the event stays pending while its snackbar is
    // visible. Callers that pass no view model show the message but leave the event in place.
    viewModel?.consumeEvent()
}
