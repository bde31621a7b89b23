/*
 * Derives notification group, channel and tag strings from an account uuid. Instances come only
 * from init, which throws on a null or blank uuid, or from initOrNull, which returns null in that
 * case.
 */
package com.meltarix.portal.android.mail.account.data

class NotificationSettings private constructor(val uuid: String) {
    val groupId: String
    val channelId: String

    /**
     * For uuid "abc", groupId is "G-abc" and channelId is "C-abc"; getChannelIdForScope("mail")
     * then gives "mail-C-abc" and getTag("sync") gives "sync-abc".
     */
    init {
        groupId = "G-$uuid"
        channelId = "C-$uuid"
    }

    companion object {
        @JvmStatic
        fun init(uuid: String?): NotificationSettings {
            return if (uuid == null || uuid.isBlank()) {
                throw IllegalArgumentException("uuid can't be null/empty/blank")
            } else {
                NotificationSettings(uuid)
            }
        }

        @JvmStatic
        fun initOrNull(uuid: String?): NotificationSettings? {
            return if (uuid == null || uuid.isBlank()) {
                return null
            } else {
                NotificationSettings(uuid)
            }
        }
    }

    fun getChannelIdForScope(scope: String): String {
        if (scope.isBlank()) {
            throw IllegalArgumentException("Scope can't be empty or blank")
        }
        return scope + "-" + channelId
    }

    /**
     * Appends the raw uuid, not channelId as getChannelIdForScope does.
     */
    fun getTag(tag: String): String {
        if (tag.isBlank()) {
            throw IllegalArgumentException("Tag can't be empty or blank")
        }
        return tag + "-" + uuid
    }
}
