package org.brimetix.jezdan.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.BarChart
import androidx.compose.material.icons.outlined.Group
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.ReceiptLong
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.flow.MutableStateFlow
import org.brimetix.jezdan.R
import org.brimetix.jezdan.data.db.TxType
import org.brimetix.jezdan.ui.entry.EntrySheet
import org.brimetix.jezdan.ui.entry.EntryViewModel
import org.brimetix.jezdan.ui.settings.PassphraseRequest
import org.brimetix.jezdan.ui.settings.SettingsEvent
import org.brimetix.jezdan.ui.settings.SettingsViewModel
import org.brimetix.jezdan.ui.transfer.TransferSheet
import org.brimetix.jezdan.ui.transfer.TransferViewModel

/**
 * These routes are passed to navigate and compared with the current route. The list order is the
 * bottom bar order.
 */
val TABS = listOf(
    Tab("home", R.string.nav__home, Icons.Outlined.Home),
    Tab("transactions", R.string.nav__transactions, Icons.Outlined.ReceiptLong),
    Tab("reports", R.string.nav__reports, Icons.Outlined.BarChart),
    Tab("debts", R.string.nav__debts, Icons.Outlined.Group),
    Tab("settings", R.string.nav__settings, Icons.Outlined.Settings),
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JezdanApp(
    onLock: () -> Unit,
    onCreateBackup: () -> Unit,
    onRestoreBackup: () -> Unit,
    onExportCsv: () -> Unit,
    onOpenSupport: () -> Unit,
    onChangeLanguage: () -> Unit,
    openEntryRequested: Boolean,
    openEntryType: TxType?,
    onOpenEntryHandled: () -> Unit,
    returnHomeRequested: Boolean,
    onReturnHomeHandled: () -> Unit,
    settingsVm: SettingsViewModel?,
    navController: NavHostController = rememberNavController(),
) {
    val backEntry by navController.currentBackStackEntryAsState()
    // The first element of the hierarchy is the destination itself. The route is null before any
    // back stack entry exists.
    val currentRoute = backEntry?.destination?.hierarchy?.firstOrNull()?.route

    var editingTxId by rememberSaveable { mutableStateOf<String?>(null) }
    var showEntrySheet by rememberSaveable { mutableStateOf(false) }
    var fabTotally by rememberSaveable { mutableStateOf<TxType?>(null) }
    var transferTxId by rememberSaveable { mutableStateOf<String?>(null) }
    var showTransferSheet by rememberSaveable { mutableStateOf(false) }

    // Opens the transfer sheet for transfers and the entry sheet for everything else.
    val openTransaction = { txId: String, isTransfer: Boolean ->
        if (isTransfer) {
            transferTxId = txId
            showTransferSheet = true
        } else {
            editingTxId = txId
            showEntrySheet = true
        }
    }

    val snack = remember { SnackbarHostState() }

    // Opens a new entry when requested from outside, then reports the request as handled.
    LaunchedEffect(openEntryRequested) {
        if (openEntryRequested) {
            editingTxId = null
            // A null type opens the entry sheet with no type prefilled.
            fabTotally = openEntryType
            showEntrySheet = true
            onOpenEntryHandled()
        }
    }

    // Returns to the start destination when requested from outside.
    LaunchedEffect(returnHomeRequested) {
        if (returnHomeRequested) {
            navController.navigate("home") {
                launchSingleTop = true
                // This clears every destination above the start destination. Unlike the tab
                // clicks, it saves no state.
                popUpTo(navController.graph.findStartDestination().id)
            }
            onReturnHomeHandled()
        }
    }

    // Snackbar from settings events.
    val events = settingsVm?.events ?: remember { MutableStateFlow<SettingsEvent?>(null) }
    val evState = events.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // showSnackbar suspends until the snackbar closes, so the event is consumed only after it has
    // been shown. The effect restarts only when the value changes, so an equal event emitted again
    // without a null between is not shown twice.
    LaunchedEffect(evState.value) {
        val event = evState.value ?: return@LaunchedEffect
        snack.showSnackbar(event.message(context))
        settingsVm?.consumeEvent()
    }

    Scaffold(
        bottomBar = {
            NavigationBar {
                TABS.forEach { tab ->
                    NavigationBarItem(
                        selected = currentRoute == tab.route,
                        onClick = {
                            navController.navigate(tab.route) {
                                launchSingleTop = true
                                restoreState = true
                                // Saving state on pop and restoring it on navigate keeps each
                                // tab's own back stack across tab switches. launchSingleTop avoids
                                // stacking a second copy of the current tab.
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
        topBar = {
            val tab = TABS.firstOrNull { it.route == currentRoute }
            if (tab != null) {
                // The title appears only on tab routes. Other destinations get no top bar.
                TopAppBar(title = { Text(stringResource(tab.labelRes)) })
            }
        },
        floatingActionButton = {
            if (currentRoute == "home") {
                // The FAB shows only on the home route. It clears the id and the prefilled type so
                // the sheet starts a new entry.
                FloatingActionButton(
                    onClick = {
                        editingTxId = null
                        fabTotally = null
                        showEntrySheet = true
                    },
                ) {
                    Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.home__fab_expense))
                }
            }
        },
    ) { padding ->
        Box(Modifier.padding(padding)) {
            JezdanNavHost(
                navController = navController,
                snackbarHostState = snack,
                settingsVm = settingsVm,
                onOpenEntry = { txId, prefilledType ->
                    editingTxId = txId
                    fabTotally = prefilledType
                    showEntrySheet = true
                },
                onOpenTransaction = openTransaction,
                onLock = onLock,
                onCreateBackup = onCreateBackup,
                onRestoreBackup = onRestoreBackup,
                onExportCsv = onExportCsv,
                onOpenSupport = onOpenSupport,
                onChangeLanguage = onChangeLanguage,
            )
        }
    }

    // --- Passphrase prompt ---
    val passphraseRequest = settingsVm?.passphraseRequest ?: remember { MutableStateFlow<PassphraseRequest?>(null) }
    val request = passphraseRequest.collectAsStateWithLifecycle().value
    // The dialog stays up while a request is pending. Each button hands the outcome back to the
    // settings ViewModel.
    if (request != null) {
        // Keyed on the request, so the typed passphrase resets to empty whenever a new request
        // arrives.
        val value = remember(request) { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { settingsVm?.dismissPassphrase() },
            confirmButton = {
                TextButton(
                    onClick = { settingsVm?.submitPassphrase(request, value.value) }
                ) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { settingsVm?.skipPassphrase(request) }) { Text(stringResource(R.string.entry__cancel)) }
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
        // Keying on the id rebuilds the sheet when a different transaction opens, and each id gets
        // its own EntryViewModel ("new" when null), so a new entry never inherits an edited one's
        // state.
        key(editingTxId) {
            EntrySheet(
                editingTxId = editingTxId,
                prefilledType = fabTotally,
                onClose = { showEntrySheet = false },
                onSaved = { showEntrySheet = false },
                vm = hiltViewModel<EntryViewModel>(key = editingTxId ?: "new"),
            )
        }
    }
    if (showTransferSheet) {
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
