/*
 * Declares no methods; it serves only as a type.
 */
package com.meltarix.portal.android.lib.moduleintegrator.module;

public interface NavigationDrawerFragmentApi {
}
