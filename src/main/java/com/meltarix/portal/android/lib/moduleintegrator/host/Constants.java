/*
 * Defines one intent action string for linking modules to the host.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host;

public interface Constants {

    String INTENT_ACTION_MODULE_PCL = "info.layer.direct.module.link";

}
