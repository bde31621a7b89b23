/*
 * Names the query parameters that an authorization redirect carries.
 */
@file:JvmName("AuthorizationCodeGrantHandlerKt")

package com.meltarix.portal.authentication.login.authcodegrant

private const val REDIRECT_QUERY_PARAM_STATE = "state"
private const val REDIRECT_QUERY_PARAM_CODE = "code"
private const val REDIRECT_QUERY_PARAM_ERROR = "error"
