/*
 * Turns OAuth2 token request errors into specific login exceptions by matching the error
 * description; any other error returns without a throw.
 */
package com.meltarix.portal.android.lib.oauth2.exceptions

import org.dmfs.httpessentials.exceptions.ProtocolError
import org.dmfs.oauth2.client.errors.TokenRequestError

public class ExceptionMapper {

    /**
     * Mapping OAuth error descriptions to exceptions
     */
    public fun throwSpecificException(error: ProtocolError, eueBrand: String) {
        // Only token request errors whose message is exactly invalid_grant are examined; any other
        // protocol error is left to the caller.
        if (error is TokenRequestError && error.message == "invalid_grant") {
            val description = error.description()
            // Descriptions must match exactly; an unlisted description hits no branch, so nothing
            // is thrown. Only the authorization-code-grant case carries eueBrand.
            when (description) {
                "Perm.USE_AUTHORIZATION_CODE_GRANT" -> throw UseAuthorizationCodeGrantException(
                    error,
                    eueBrand
                )
                "Perm.TOKEN_LIMIT_EXCEEDED" -> throw TokenLimitExceededException(error)
                "Perm.IP_BLOCKED" -> throw IpBlockedException(error)
                "Perm.ACCOUNT_LOCKED" -> throw AccountLockedException(error)
                "Perm.ACCOUNT_NOT_FOUND_OR_PASSWORD_WRONG" -> throw AccountNotFoundPasswordWrongException(
                    error
                )
            }
        }
    }
}
