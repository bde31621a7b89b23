/*
 * Hosts the developer settings screens in a Compose UI. onCreate fills rootFactory through the
 * application component, switches to edge-to-edge drawing, then sets a themed Scaffold whose
 * content is DevSettingsNavHost. The nav host gets the factory, a callback that shows a long
 * snackbar on the scaffold's host state, and a callback that finishes the activity. Injection has
 * to run before setContent, because the composition reads rootFactory.
 */
package com.meltarix.portal.ui.preferences.devsettings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.injection.ComponentProvider
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope

/**
 * Developer Settings Activity that provides options for configuring development-related settings.
 */
class DevSettingsActivity : AppCompatActivity() {
    /**
     * Declared lateinit, so reading it before it is assigned, which the inject call in onCreate is
     * there to do, throws UninitializedPropertyAccessException.
     */
    lateinit var rootFactory: DevSettingsViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentProvider.getApplicationComponent().inject(this)
        enableEdgeToEdge()

        setContent {
            // showSnackbar is a suspend function, so onMessage needs a scope. This scope is tied
            // to the composition, and leaving the composition cancels a pending snackbar.
            val coroutineScope = rememberCoroutineScope()
            val navHostController = rememberNavController()
            // One state object serves two roles: the snackbarHost slot renders from its
            // snackbarHostState, and onMessage posts to that same state.
            val scaffoldState = rememberScaffoldState()
            LooksTheme {
                // contentWindowInsets is zero, so padding covers only the scaffold's own slots.
                // The Column below adds the horizontal and vertical safeDrawing insets itself, and
                // consumeWindowInsets(padding) stops space already in padding from being counted
                // twice.
                Scaffold(
                    scaffoldState = scaffoldState,
                    snackbarHost = {
                        SnackbarHost(
                            hostState = scaffoldState.snackbarHostState,
                            snackbar = {
                                Snackbar(snackbarData = it)
                            }
                        )
                    },
                    content = { padding ->
                        val onMessage = { snackbarText: String, snackbarActionLabel: String? ->
                            coroutineScope.launch {
                                // Calls made while a snackbar is visible wait their turn in
                                // SnackbarHostState. The lambda ends with an explicit Unit so its
                                // type is (String, String?) -> Unit rather than returning the
                                // launched Job.
                                scaffoldState.snackbarHostState.showSnackbar(
                                    message = snackbarText,
                                    actionLabel = snackbarActionLabel,
                                    duration = SnackbarDuration.Long
                                )
                            }
                            Unit
                        }
                        val onClose = {
                            finish()
                        }

                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(padding)
                                .consumeWindowInsets(padding)
                                .windowInsetsPadding(
                                    WindowInsets
                                        .safeDrawing
                                        .only(WindowInsetsSides.Horizontal)
                                        .add(
                                            WindowInsets
                                                .safeDrawing
                                                .only(WindowInsetsSides.Vertical)
                                        )
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Navigation below this point only reaches the activity through these
                            // two callbacks.
                            DevSettingsNavHost(
                                navController = navHostController,
                                rootFactory = rootFactory,
                                onShowSnackbar = onMessage,
                                onActivityFinish = onClose
                            )
                        }
                    },
                    contentWindowInsets = WindowInsets(0, 0, 0, 0),
                )
            }
        }
    }
}
