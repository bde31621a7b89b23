package com.meltarix.portal.android.lib.moduleintegrator.module;

/**
 * Marker interface without any methods.
 */
@Deprecated
public interface ModuleApiV2 {
}
