/*
 * Userinfo holds a user's account data, system folder aliases, limits, quotas and settings, bound
 * from JSON by Jackson through the JsonProperty names on each constructor parameter and field.
 * Account, Limits and UiGeo also carry Column annotations, so MicroOrm can rebuild them from
 * database cursors. Quotas can also be rebuilt from a cursor, one quota row at a time. The alias
 * map is wrapped on demand in Aliases, which writes root and trash entries back into that same
 * map.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import android.database.Cursor
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm.MicroOrm
import com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm.annotations.Column
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import timber.log.Timber

/**
 * The aliases JSON object is deserialized as a HashMap of strings, so the map Aliases later
 * receives is mutable and can take the added root and trash entries.
 */
data class Userinfo(
    @param:JsonProperty("account") @field:JsonProperty("account") var account: Account? = null,
    @param:JsonProperty("aliases") @param:JsonDeserialize(
        `as` = HashMap::class,
        contentAs = String::class,
        keyAs = String::class
    ) @field:JsonProperty("aliases") @field:JsonDeserialize(
        `as` = HashMap::class,
        contentAs = String::class,
        keyAs = String::class
    ) var aliasMap: MutableMap<String, String>? = null,
    @param:JsonProperty("limits") @field:JsonProperty("limits") var limits: Limits? = null,
    @param:JsonProperty("quotas") @field:JsonProperty("quotas") var quotas: Quotas? = null,
    @JvmField @param:JsonProperty("settings") @field:JsonProperty("settings") var settings: Settings? = null
) {

    /**
     * Throws a NullPointerException when aliasMap is null. Each read builds a new Aliases over the
     * same map, so the first read also inserts any missing root and trash keys into aliasMap.
     * JsonIgnore keeps this derived value out of JSON.
     */
    val aliases: Aliases
        @JsonIgnore get() = Aliases(aliasMap!!)

    /**
     * The defaults apply whenever JSON leaves a property out: language "de", systemVersion 2, and
     * -1 for lastAccessMillis and schemaVersion.
     */
    data class Account(
        @param:JsonProperty("language")
        @field:JsonProperty("language")
        @field:Column("language")
        var language: String = "de",
        @param:JsonProperty("lastAccessMillis")
        @field:JsonProperty("lastAccessMillis")
        @field:Column("lastAccessMillis")
        var lastAccessMillis: Long = -1,
        @param:JsonProperty("systemVersion")
        @field:JsonProperty("systemVersion")
        @field:Column("systemVersion")
        var systemVersion: Int = 2,
        @param:JsonProperty("schemaVersion")
        @field:JsonProperty("schemaVersion")
        @field:Column("schemaVersion")
        var schemaVersion: Int = -1,
        @param:JsonProperty("osServiceId")
        @field:JsonProperty("osServiceId")
        @field:Column("osServiceId")
        var osServiceId: String? = null
    ) {

        companion object {
            const val SYSTEM_VERSION_LEGACY = 0
            const val SYSTEM_VERSION_LEGAY_WITH_SEARCH_CACHE = 1

            /**
             * Delegates to a new MicroOrm, which fills Account from the cursor through the
             * Column-annotated field names.
             */
            fun fromCursor(cursor: Cursor): Account {
                return MicroOrm().fromCursor(cursor, Account::class.java)
            }
        }
    }

    class Aliases(knownSysFolders: MutableMap<String, String>) {

        val definedSysFolders: Map<String, String>

        /**
         * definedSysFolders points at the caller's map rather than at a copy, so the insertions
         * below change that map too. For example, a map holding only a TRASH entry gains ROOT
         * mapped to ROOT.resourceId, and its existing TRASH value stays as it was.
         */
        init {
            this.definedSysFolders = knownSysFolders
            guaranteeTrashAndRootPresence(knownSysFolders)
        }

        private fun guaranteeTrashAndRootPresence(knownSysFolders: MutableMap<String, String>) {
            if (!knownSysFolders.containsKey(Contract.SystemFolder.ROOT.name)) {
                knownSysFolders[Contract.SystemFolder.ROOT.name] = Contract.SystemFolder.ROOT.resourceId
            }
            if (!knownSysFolders.containsKey(Contract.SystemFolder.TRASH.name)) {
                knownSysFolders[Contract.SystemFolder.TRASH.name] = Contract.SystemFolder.TRASH.resourceId
            }
        }

        /**
         * The !! relies on init having inserted the ROOT key. mount has no such guarantee, so it
         * stays nullable.
         */
        val root: String
            get() = getResourceKey(Contract.SystemFolder.ROOT)!!

        val mount: String?
            get() = getResourceKey(Contract.SystemFolder.MOUNT)

        val trash: String
            get() = getResourceKey(Contract.SystemFolder.TRASH)!!

        fun getResourceKey(sysFolder: Contract.SystemFolder): String? {
            return definedSysFolders[sysFolder.name]
        }

        /**
         * A feature counts as enabled only when its folder name is a key in the map. After init
         * this is true for ROOT and TRASH.
         */
        fun isFeatureEnabled(sysFolder: Contract.SystemFolder): Boolean {
            return definedSysFolders.containsKey(sysFolder.name)
        }

        override fun toString(): String {
            return "Aliases{" +
                    "definedSysFolders=" + definedSysFolders +
                    '}'
        }
    }

    /**
     * Every limit defaults to 0 when the JSON leaves it out.
     */
    data class Limits(
        @param:JsonProperty("fileSize")
        @field:JsonProperty("fileSize")
        @field:Column("fileSize")
        var fileSize: Long = 0,
        @param:JsonProperty("pathLength")
        @field:JsonProperty("pathLength")
        @field:Column("pathLength")
        var pathLength: Int = 0,
        @param:JsonProperty("resourcesPerContainer")
        @field:JsonProperty("resourcesPerContainer")
        @field:Column("resourcesPerContainer")
        var resourcesPerContainer: Int = 0,
        @param:JsonProperty("maxGuestsPerRequest")
        @field:JsonProperty("maxGuestsPerRequest")
        @field:Column("maxGuestsPerRequest")
        var maxGuestsPerRequest: Int = 0
    )

    data class Quotas(
        @param:JsonProperty("contentSize") @field:JsonProperty("contentSize") var contentSize: QuotaDefinition? = null,
        @param:JsonProperty("guestTraffic") @field:JsonProperty("guestTraffic") var guestTraffic: QuotaDefinition? = null,
        @param:JsonProperty("numberResource") @field:JsonProperty("numberResource") var numberResource: QuotaDefinition? = null,
        @param:JsonProperty("userTrafficDownload") @field:JsonProperty("userTrafficDownload") var userTrafficDownload: QuotaDefinition? = null,
        @param:JsonProperty("userTrafficUpload") @field:JsonProperty("userTrafficUpload") var userTrafficUpload: QuotaDefinition? = null
    ) {

        /**
         * Reads rows from the cursor's current position to its end. A cursor that is already on a
         * row skips that row, because moveToNext runs first. If the quota column is missing, null
         * is passed to fromString. A later row of the same type replaces an earlier one, so the
         * last row wins.
         */
        constructor(cursor: Cursor) : this() {
            while (cursor.moveToNext()) {
                val quotaIndex = cursor.getColumnIndex("quota")
                val type = Contract.QUOTA_TYPES.fromString(if (quotaIndex == -1) null else cursor.getString(quotaIndex))

                when (type) {
                    // Each QuotaDefinition is built from the row the cursor is on at that moment.
                    Contract.QUOTA_TYPES.CONTENT_SIZE -> contentSize = QuotaDefinition(cursor)
                    Contract.QUOTA_TYPES.GUEST_TRAFFIC -> guestTraffic = QuotaDefinition(cursor)
                    Contract.QUOTA_TYPES.NUMBER_RESOURCES -> numberResource = QuotaDefinition(cursor)
                    Contract.QUOTA_TYPES.TRAFFIC_DOWNLOAD -> userTrafficDownload = QuotaDefinition(cursor)
                    Contract.QUOTA_TYPES.TRAFFIC_UPLOAD -> userTrafficUpload = QuotaDefinition(cursor)
                    else -> Timber.e("Unknown type:%s", type)
                }
            }
        }

        /**
         * Maps each quota type to its field, so callers can look up quotas by
         * Contract.QUOTA_TYPES. Any other key logs a warning and gives null, just as an unset
         * field does.
         */
        operator fun get(quotaKey: Contract.QUOTA_TYPES): QuotaDefinition? {
            return when (quotaKey) {
                Contract.QUOTA_TYPES.CONTENT_SIZE -> contentSize
                Contract.QUOTA_TYPES.GUEST_TRAFFIC -> guestTraffic
                Contract.QUOTA_TYPES.NUMBER_RESOURCES -> numberResource
                Contract.QUOTA_TYPES.TRAFFIC_DOWNLOAD -> userTrafficDownload
                Contract.QUOTA_TYPES.TRAFFIC_UPLOAD -> userTrafficUpload
                else -> {
                    Timber.w("QuotaDefintion get not implemented for $quotaKey will return null")
                    null
                }
            }
        }
    }

    data class Settings(
        @JvmField @param:JsonProperty("ui:geo") @field:JsonProperty("ui:geo") var uiGeo: UiGeo? = null
    ) {

        data class UiGeo(
            @param:JsonProperty("reverseGeocodingFullyIndexed")
            @field:JsonProperty("reverseGeocodingFullyIndexed")
            @field:Column("reverseGeocodingFullyIndexed")
            var reverseGeocodingFullyIndexed: Boolean? = null
        )

        companion object {

            /**
             * Builds a Settings in which only uiGeo is filled, mapped by MicroOrm from the cursor.
             * JvmStatic makes this callable from Java without going through Companion.
             */
            @JvmStatic
            fun fromCursor(cursor: Cursor): Settings {
                val settings = Settings()
                settings.uiGeo = MicroOrm().fromCursor(cursor, UiGeo::class.java)
                return settings
            }
        }
    }
}
