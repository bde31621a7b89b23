/*
 * An EmptyScreenType that holds just the EmptyScreenState to show.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist

import com.meltarix.portal.android.onlinestorage.core.ui.emptystate.EmptyScreenState

data class RootEmptyScreen(val state: EmptyScreenState) : EmptyScreenType
