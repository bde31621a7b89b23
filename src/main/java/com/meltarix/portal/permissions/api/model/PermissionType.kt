/*
 * Represents four named permissions, each carrying a PermissionStatus, and maps between them and
 * their string names. A name is parsed together with a status string into a subtype,
 * getNameFromPermissionType reads the name back, and all four names can be joined into one
 * comma-separated list.
 */
package com.meltarix.portal.permissions.api.model

sealed class PermissionType(val state: PermissionStatus = PermissionStatus.UNKNOWN) {

    class SmartInbox(state: PermissionStatus) : PermissionType(state) {
        companion object {
            const val NAME = "SI_SMART_INBOX"
        }
    }

    class QualityOptimization(state: PermissionStatus) : PermissionType(state) {
        companion object {
            const val NAME = "SI_MANUAL"
        }
    }

    class PackageTracking(state: PermissionStatus) : PermissionType(state) {
        companion object {
            const val NAME = "SI_TRACK_AND_TRACE"
        }
    }

    class SmartAds(state: PermissionStatus) : PermissionType(state) {
        companion object {
            const val NAME = "SI_INTEREST_BASED_ADS"
        }
    }

    /**
     * The when is exhaustive over the sealed subclasses, so a new subclass will not compile until
     * it gets a branch here.
     */
    fun getNameFromPermissionType(): String =
            when(this) {
                is SmartInbox -> SmartInbox.NAME
                is QualityOptimization -> QualityOptimization.NAME
                is PackageTracking -> PackageTracking.NAME
                is SmartAds -> SmartAds.NAME
            }

    companion object {
        /**
         * An unknown name throws IllegalArgumentException, while an unrecognized status only falls
         * back to UNKNOWN, so ("SI_MANUAL", "yes") gives QualityOptimization(UNKNOWN).
         */
        @JvmStatic
        fun providePermissionTypeFromNameAndStatus(name: String, status: String): PermissionType =
                when(name) {
                    SmartInbox.NAME -> SmartInbox(PermissionStatus.fromString(status))
                    QualityOptimization.NAME -> QualityOptimization(PermissionStatus.fromString(status))
                    PackageTracking.NAME -> PackageTracking(PermissionStatus.fromString(status))
                    SmartAds.NAME -> SmartAds(PermissionStatus.fromString(status))
                    else -> throw IllegalArgumentException("Permission unknown: $name")
                }

        /**
         * Produces SI_SMART_INBOX,SI_MANUAL,SI_TRACK_AND_TRACE,SI_INTEREST_BASED_ADS with no
         * spaces, in the order listed.
         */
        @JvmStatic
        fun getSmartInboxPermissionList(): String =
                listOf(
                        SmartInbox.NAME,
                        QualityOptimization.NAME,
                        PackageTracking.NAME,
                        SmartAds.NAME
                ).joinToString(",")
    }
}
