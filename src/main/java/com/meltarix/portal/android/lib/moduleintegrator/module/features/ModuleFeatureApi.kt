/*
 * Empty marker interface that feature contracts such as AutoUploadModuleFeature extend.
 */
package com.meltarix.portal.android.lib.moduleintegrator.module.features

interface ModuleFeatureApi
