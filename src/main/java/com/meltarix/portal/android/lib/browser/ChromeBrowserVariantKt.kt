@file:JvmName("ChromeBrowserVariantKt")

package com.meltarix.portal.android.lib.browser

/**
 * First Chrome major version supporting Partial Custom Tabs.
 */
internal const val CHROME_PARTIAL_TAB_SUPPORT_FIRST_VERSION = 122
