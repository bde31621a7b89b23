/*
 * Hosts PclContainerFragment inside Compose through AndroidFragment, passing the PCL location as
 * the enum constant's name under ARG_PCL_LOCATION. The fragment turns that name back into a
 * PclLocation with valueOf. The remembered fragment state lets the fragment's saved state survive
 * recomposition.
 */
package com.meltarix.portal.android.onlinestorage.ui.common

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState

import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclLocation

@Composable
fun PclContainerComposable(
    location: PclLocation,
    modifier: Modifier = Modifier,
) {
    val fragmentState = rememberFragmentState()
    val argumentBundle = location.toArgumentBundle()

    AndroidFragment(
        clazz = PclContainerFragment::class.java,
        modifier = modifier,
        fragmentState = fragmentState,
        arguments = argumentBundle,
    ) {
    }
}

/**
 * Stores only the name string, so the bundle holds a plain String. A renamed constant would no
 * longer match a name saved under the old constant.
 */
private fun PclLocation.toArgumentBundle(): Bundle = bundleOf(PclContainerFragment.ARG_PCL_LOCATION to this.name)
