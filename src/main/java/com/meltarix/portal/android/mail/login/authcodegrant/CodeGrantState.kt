/*
 * Holds the current login stage and a loading flag, false by default.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import com.meltarix.portal.android.mail.login.authcodegrant.model.LoginStage

data class CodeGrantState(val currentStage: LoginStage, val isLoading: Boolean = false)
