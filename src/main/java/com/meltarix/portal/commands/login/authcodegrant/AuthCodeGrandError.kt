/*
 * Limits a String parameter or property to the listed OAuth error codes plus a local state error,
 * with the annotation kept at runtime.
 */
package com.meltarix.portal.commands.login.authcodegrant

import androidx.annotation.StringDef

@StringDef(
    value = [
        "server_error",
        "temporarily_unavailable",
        "invalid_scope",
        "access_denied",
        "unsupported_response_type",
        "unauthorized_client",
        "invalid_request",
        "state_error"
    ]
)
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthCodeGrandError
