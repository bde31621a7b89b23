/*
 * Capabilities a host account can report: mail and cloud.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host.model;

public enum Capability {
    MAIL, CLOUD
}
