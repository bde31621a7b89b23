/*
 * Sealed root of the tab states that OneInboxEnabled and OneInboxDisabled extend.
 */
package com.meltarix.portal.ui.main

sealed class OneInboxTabsState
