/*
 * Empty marker interface that feature key enums such as CloudModuleFeatures implement.
 */
package com.meltarix.portal.android.lib.moduleintegrator.module.features

interface ModuleFeature
