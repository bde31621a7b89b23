/*
 * Classifies resources for browsing. The root and mount checks compare a key with the aliases
 * returned by SmartDriveCommunicator, and the type checks compare ResourceType values.
 */
package com.meltarix.portal.android.lib.smartdrive.utils;

import com.meltarix.portal.android.lib.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.lib.smartdrive.business.Contract;
import com.meltarix.portal.android.lib.smartdrive.business.ResourceType;
import com.meltarix.portal.android.lib.smartdrive.business.Userinfo;

public class ContainerHelper {

    public static boolean isRoot(String resourceKey) {
        // A null key returns false before any aliases are fetched.
        return resourceKey != null && resourceKey.equals(getAliases().getRoot());
    }

    public static boolean isMount(String resourceKey) {
        return resourceKey != null && resourceKey.equals(getAliases().getMount());
    }

    private static Userinfo.Aliases getAliases() {
        return SmartDriveCommunicator.getAliases();
    }

    public static boolean isContainer(ResourceType type) {
        return ResourceType.CONTAINER == type;
    }

    public static boolean isAliasContainer(ResourceType type) {
        return ResourceType.ALIASCONTAINER == type;
    }

    public static boolean isBrowsable(ResourceType type, String resourceKey) {
        boolean result = false;

        // A container whose key contains "temp" anywhere is not browsable, and the key must be
        // non-null here because contains is called on it. Alias containers defer to the
        // system-folder entry for their key, and any other type is not browsable.
        if (isContainer(type) && !resourceKey.contains("temp")) {
            result = true;
        } else if (isAliasContainer(type)) {
            result = Contract.SystemFolder.valueOfResourceKey(resourceKey).isBrowsable();
        }

        return result;
    }
}
