/*
 * Hosts AttentionMessageOnboardingFragment inside Compose with an empty argument bundle and a
 * no-op update callback. Its fragment state comes from rememberFragmentState, which keeps it
 * across recompositions.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import com.meltarix.portal.android.onlinestorage.fragment.AttentionMessageOnboardingFragment

@Composable
fun AttentionMessageScreen(modifier: Modifier = Modifier) {
    val fragmentState = rememberFragmentState()

    AndroidFragment<AttentionMessageOnboardingFragment>(
        modifier = modifier,
        fragmentState = fragmentState,
        arguments = Bundle.EMPTY,
        onUpdate = {}
    )
}
