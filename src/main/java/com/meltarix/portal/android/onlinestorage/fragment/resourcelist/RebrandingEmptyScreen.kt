/*
 * An EmptyScreenType that pairs a RebrandingEmptyScreenState with an optional composable footer;
 * the footer defaults to none.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist

import androidx.compose.runtime.Composable

import com.meltarix.portal.android.onlinestorage.core.ui.emptystate.RebrandingEmptyScreenState

data class RebrandingEmptyScreen(
    val state: RebrandingEmptyScreenState,
    val footer: @Composable (() -> Unit)? = null
) : EmptyScreenType
