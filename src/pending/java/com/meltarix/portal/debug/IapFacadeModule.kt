/*
 * Adds a debug drawer panel for starting in-app purchase flows by hand. Opening the drawer loads
 * entry point names on a background coroutine, drops those beginning with "cloud" in any letter
 * case, and writes the result with the library version into a single Compose state. The panel
 * shows a picker of those names and a button that turns the selected name into a launch request. A
 * second section builds a request from JSON typed by the user. Both paths send their request
 * through iapLauncher, which must be assigned before either button is pressed.
 */
package com.meltarix.portal.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.inapppurchase.InAppPurchaseLibInitializer
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.iap.IAPEntryPointDataCreator
import io.palaima.debugdrawer.base.DebugModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import de.alritor.mobile.android.mail.R

/**
 * Debug drawer module whose UI lives in a ComposeView and whose data comes from the in-app
 * purchase library component, not from the constructor arguments.
 */
class IapFacadeModule(
    val iapEntryPointDataCreator: IAPEntryPointDataCreator,
    val accountManager: AccountManager,
    backgroundDispatcher: CoroutineDispatcher
) : DebugModule {

    /**
     * Set by the host before any launch; reading it while still unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iapLauncher: ActivityResultLauncher<IapLaunchRequest>

    /**
     * Every entry point load runs in this scope, on the dispatcher passed to the constructor.
     */
    private val scope: CoroutineScope = CoroutineScope(backgroundDispatcher)

    /**
     * Single source of data for the panel; assigning a new UiState recomposes every composable
     * that reads it. It starts with an empty list, so nothing is shown until a load succeeds.
     */
    internal val uiState: MutableState<UiState> = mutableStateOf(UiState(emptyList(), "", ""))

    /**
     * Reads currentItem when the button is clicked, not when the panel is composed. The creator
     * returns a Result: on success the request is launched, and on failure the message is only
     * logged.
     */
    private val onOpenEntryClick: () -> Unit = {
        Timber.d("Current item: ${uiState.value.currentItem}")
        val account = accountManager.defaultAccount!!.accountInterfaceJava as Account
        iapEntryPointDataCreator.createEntryPointData(account, uiState.value.currentItem)
            .onSuccess {
                iapLauncher.launch(it)
            }
            .onFailure {
                Timber.d("Error to create iap data, error message: ${it.message}")
            }
    }

    @Composable
    private fun DropdownMenu(
        items: List<String>,
        currentItem: String,
        version: String
    ) {
        // Remembered per composition; tapping the row toggles it, and dismissing the menu always
        // closes it.
        val expanded = remember { mutableStateOf(false) }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize(Alignment.TopStart)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { expanded.value = !expanded.value },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = currentItem,
                    color = LooksTheme.colors.textColorPrimary,
                    modifier = Modifier.padding(vertical = 10.dp)
                )
            }
            // Fully qualified to avoid resolving to this member function
            androidx.compose.material.DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false }
            ) {
                IapFacadeModuleDropdownMenuClosure1x4(items, this@IapFacadeModule, version, expanded)
            }
        }
    }

    @Composable
    private fun IapFacadeModuleSection() = LooksTheme {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Iap Facade, version: ${uiState.value.version}",
                color = MaterialTheme.colors.primary,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif
            )
            Spacer(Modifier.size(10.dp))
            DropdownMenu(
                uiState.value.items,
                uiState.value.currentItem,
                uiState.value.version
            )
            Spacer(Modifier.size(10.dp))
            Button(
                onClick = onOpenEntryClick,
                modifier = Modifier.wrapContentWidth()
            ) {
                Text(text = "Open entry")
            }
            // Passes the account as a lambda, so the default account is looked up only when the
            // purchase button is clicked.
            RawJsonSection(
                account = {
                    accountManager.defaultAccount!!.accountInterfaceJava as Account
                },
                onIapLaunch = {
                    iapLauncher.launch(it)
                }
            )
        }
    }

    /**
     * Example: if the library returns ["mail_offer", "Cloud_plus", "settings"], the
     * case-insensitive filter removes "Cloud_plus". The state then becomes items ["mail_offer",
     * "settings"], with "mail_offer" selected. When every name is filtered out, the previous state
     * stays in place. Each call resets the selection to the first item.
     */
    private fun loadEntryPoints() {
        scope.launch {
            val api = InAppPurchaseLibInitializer.iapComponent.provideApi()
            val entryPoints = api.getAllEntryPoints()
            val mail = entryPoints.filter { !it.startsWith("cloud", true) }
            if (mail.isNotEmpty()) {
                uiState.value = UiState(mail, mail.first(), api.entryPointsVersion)
            } else {
                Timber.d("Entry point list is empty")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return ComposeView(inflater.context).apply {
            setContent {
                // Keeps the view empty until at least one entry point has been loaded.
                if (uiState.value.items.isNotEmpty()) {
                    IapFacadeModuleSection()
                }
            }
        }
    }

    /**
     * The only lifecycle hook that does any work; each time the drawer opens, the list is
     * reloaded.
     */
    override fun onOpened() {
        loadEntryPoints()
    }

    override fun onStart() {
        // Not implemented
    }

    override fun onResume() {
        // Not implemented
    }

    override fun onPause() {
        // Not implemented
    }

    override fun onStop() {
        // Not implemented
    }

    override fun onClosed() {
        // Not implemented
    }

    /**
     * items holds the filtered entry point names, currentItem is the name passed to the creator,
     * and version is shown in the header.
     */
    data class UiState(
        val items: List<String>,
        val currentItem: String,
        val version: String
    )
}

@Composable
private fun RawJsonSection(account: () -> Account, onIapLaunch: (IapLaunchRequest) -> Unit) {
    // Local toggle for the raw JSON area, separate from the module's uiState.
    var expanded by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextButton(onClick = { expanded = !expanded }) { Text("raw json") }

        AnimatedVisibility(visible = expanded) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Remembered inside AnimatedVisibility, so typed text is dropped once the area
                // finishes collapsing and leaves composition.
                val rawJsonPayload = rememberTextFieldState()

                TextField(
                    rawJsonPayload,
                    modifier = Modifier.fillMaxWidth().height(200.dp)
                )
                // Resolved here because the onClick lambda below is not a composable context.
                val appName = stringResource(R.string.brand)

                // Builds the request on click, copying the current text into a String. A null
                // email becomes an empty string.
                Button(
                    onClick = {
                        val account = account()

                        val rawJsonFlowData =
                            IapLaunchRequest.RawJson(
                                rawJson = rawJsonPayload.text.toString(),
                                accountOwner = account.uuid!!,
                                email = account.email ?: "",
                                dataTitle = "Raw JSON configuration",
                                obfuscatedAccountId = account.obfuscatedUserIdForIAP!!,
                                appName = appName,
                            )

                        onIapLaunch(rawJsonFlowData)
                    }
                ) { Text("purchase") }
            }
        }
    }
}
