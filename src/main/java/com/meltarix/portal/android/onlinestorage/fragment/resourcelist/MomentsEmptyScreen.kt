/*
 * An EmptyScreenType that carries only the handler invoked as onCtaClick.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist

data class MomentsEmptyScreen(val onCtaClick: () -> Unit) : EmptyScreenType
