package com.meltarix.portal.android.mail.login.webauthentication.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator

@Composable
fun LoadingIndicator(modifier: Modifier) {
    // fillMaxSize comes first, so a size set by the caller is applied after it and limits the box;
    // the progress dialog's 100 dp does this.
    Box(
        modifier = Modifier.fillMaxSize().then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        NovaLoadingIndicator()
    }
}
