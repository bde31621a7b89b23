/*
 * Hosts the profile screen: it is started through an intent that carries the account UUID, builds
 * its Dagger component in onCreate to receive the ViewModel factory, and renders ProfileScreen
 * with the ViewModel's state collected in a lifecycle-aware way.
 */
package com.meltarix.portal.android.profile.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.profile.di.ProfileComponent
import com.meltarix.portal.android.profile.di.ViewModels
import javax.inject.Inject

class ProfileActivity : ComponentActivity() {

    @[Inject ViewModels]
    internal lateinit var factory: ViewModelProvider.Factory

    private val viewModel by viewModels<ProfileViewModel> { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before setContent reads viewModel, because the lazy viewModels delegate
        // reads factory, and reading a lateinit field before injection throws.
        ProfileComponent(this).inject(this)

        enableEdgeToEdge()
        setContent {
            NovaTheme {
                ProfileScreen(
                    state = viewModel.state.collectAsStateWithLifecycle().value,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }

    companion object {
        private const val EXTRA_ACCOUNT_UUID = "com.meltarix.portal.android.profile.ui.ProfileActivity#EXTRA_ACCOUNT_UUID"

        fun intent(context: Context, accountUuid: String): Intent = Intent(context, ProfileActivity::class.java).apply {
            putExtra(EXTRA_ACCOUNT_UUID, accountUuid)
        }

        /**
         * Throws IllegalStateException when the activity was started without the extra, for
         * example through an intent not built by intent().
         */
        val ProfileActivity.accountUuid: String
            get() = checkNotNull(intent.getStringExtra(EXTRA_ACCOUNT_UUID))
    }
}
