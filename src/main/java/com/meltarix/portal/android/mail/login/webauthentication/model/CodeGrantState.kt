/*
 * Holds the code grant stage; loading defaults to false and the retry URI to null.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

data class CodeGrantState(
    val currentStage: LoginStage,
    val isLoading: Boolean = false,
    val retryAuthenticationUri: String? = null,
)
