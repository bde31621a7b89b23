package com.meltarix.portal.debug

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest

import de.alritor.mobile.android.mail.R

/**
 * Debug section that sends whatever JSON is typed in as a purchase request for the current
 * account.
 */
@Composable
private fun RawJsonSection(account: () -> Account, onIapLaunch: (IapLaunchRequest) -> Unit) {
    // Starts collapsed; the toggle button below flips it.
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
                // The payload state lives inside AnimatedVisibility, so collapsing the section
                // drops it and reopening starts empty.
                val rawJsonPayload = rememberTextFieldState()

                TextField(
                    rawJsonPayload,
                    modifier = Modifier.fillMaxWidth().height(200.dp)
                )
                // Read during composition, because stringResource is a composable call and cannot
                // be made inside the onClick lambda.
                val appName = stringResource(R.string.brand)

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
