/*
 * Maps a remote-config variant name to one of a fixed set of sealed variant objects, each pairing
 * that name with a test group label.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.cloudname

import com.meltarix.portal.android.remoteconfig.internal.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
sealed class CloudNameConfigVariant(
    open val variantName: String,
    open val testGroup: String
) {

    @ExcludeFromJacocoGeneratedReport
    data object Variant1 : CloudNameConfigVariant(variantName = "CloudName.Variant1", testGroup = "cloudRebranding_01_test")

    @ExcludeFromJacocoGeneratedReport
    data object Variant2 : CloudNameConfigVariant(variantName = "CloudName.Variant2", testGroup = "cloudRebranding_02_test")

    @ExcludeFromJacocoGeneratedReport
    data object Control : CloudNameConfigVariant(variantName = "CloudName.Control", testGroup = "cloudRebranding_01_control")

    /**
     * Fallback that from returns for any name matching no other variant, null included.
     */
    @ExcludeFromJacocoGeneratedReport
    data object Undefined : CloudNameConfigVariant("", "")

    companion object {
        @ExcludeFromJacocoGeneratedReport
        fun from(variantName: String?): CloudNameConfigVariant {
            // Matches by exact, case-sensitive string equality against each object's variantName,
            // so "CloudName.Variant2" yields Variant2 while "cloudname.variant2" or null yields
            // Undefined.
            return when (variantName) {
                Variant1.variantName -> Variant1
                Variant2.variantName -> Variant2
                Control.variantName -> Control
                else -> Undefined
            }
        }
    }
}
