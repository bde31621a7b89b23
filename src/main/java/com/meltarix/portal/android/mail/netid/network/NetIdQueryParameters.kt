/*
 * Maps each authorization query parameter to its literal URI key; QueryParser reads every entry's
 * key from an incoming Uri.
 */
package com.meltarix.portal.android.mail.netid.network

/**
 * Enum to store the possible query parameters.
 */
enum class NetIdQueryParameters(val value: String) {
    CLIENT_ID("client_id"),
    REDIRECT_URI("redirect_uri"),
    SCOPE("scope"),
    STATE("state"),
    CLAIM("claims"),
    PROMPT("prompt"),
    MAX_AGE("max_age"),
    NONCE("nonce"),
    RESPONSE_TYPE("response_type"),
    CODE_CHALLENGE("code_challenge"),
    CODE_CHALLENGE_METHOD("code_challenge_method"),
    ACR_VALUES("acr_values")
}
