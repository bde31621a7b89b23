/*
 * Lists profile fields, each pairing a constant with the string key that getKey returns; every key
 * here matches its constant's name.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.profile

enum class ProfileField(private val key: String) {
    nickname("nickname"),
    picture("picture"),
    last_online("last_online"),
    status("status"),
    time_zone("time_zone"),
    enabled("enabled"),
    phone("phone"),
    vsn("vsn"),
    juid("juid");

    fun getKey(): String {
        return key
    }

}
