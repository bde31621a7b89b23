/*
 * Feature keys a cloud module can expose; it holds one constant, AUTOUPLOAD.
 */
package com.meltarix.portal.android.lib.moduleintegrator.module.features

enum class CloudModuleFeatures : ModuleFeature {
    AUTOUPLOAD
}
