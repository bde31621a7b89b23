/*
 * Holds one remote-config flag, which is off unless set otherwise.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

data class IapRefactoringJson(val isEnabled: Boolean = false)
