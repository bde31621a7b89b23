/*
 * Side effect holding one URL; equal URLs make equal instances.
 */
package com.meltarix.portal.android.mail.netid.ui

data class OpenCustomTab(val url: String) : NetIdSideEffect()
