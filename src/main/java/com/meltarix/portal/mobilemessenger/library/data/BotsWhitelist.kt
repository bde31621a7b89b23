/*
 * Fixed list of bot identifiers that is checked by exact string match.
 */
package com.meltarix.portal.mobilemessenger.library.data

object BotsWhitelist {

    private val BOTS_WHITELIST = arrayOf(
            "1000000000000000001@chat.example",
            "1000000000000000002@chat-qa.example"
    )

    /**
     * Refers to the first whitelist entry.
     */
    @JvmField
    val GEWINNSPIEL_BOT = BOTS_WHITELIST[0]

    @JvmStatic
    fun isBot(jid: String?) = BOTS_WHITELIST.contains(jid)
}
