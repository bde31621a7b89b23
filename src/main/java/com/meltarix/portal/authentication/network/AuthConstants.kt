/*
 * Holds the string names of headers used by authentication requests, for credentials, service,
 * login token, identifier, client type and duration.
 */
package com.meltarix.portal.authentication.network

object AuthConstants {
    const val HEADER_USERNAME = "username"
    const val HEADER_PASSWORD = "password"
    const val HEADER_SERVICE_ID = "serviceID"
    const val HEADER_LOGINTOKEN = "logintoken"
    const val HEADER_IDENTIFIER = "identifier"
    const val HEADER_IDENTIFIER_URN = "identifierUrn"
    const val HEADER_LOGIN_CLIENT_TYPE = "loginClientType"
    const val HEADER_DURATIONTYPE = "durationType"
}
