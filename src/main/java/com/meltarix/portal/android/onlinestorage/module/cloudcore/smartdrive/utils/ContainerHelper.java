package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Userinfo;

/**
 * Helper class for general {@link com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Container}
 * container management.
 */
public class ContainerHelper {

    /**
     * Check if container is the root folder.
     *
     * @param resourceId the container id.
     * @return true when container is the root container.
     */
    public static boolean isRoot(String resourceId) {
        // Compares against the current user's aliases, so the answer changes when those aliases
        // change; a null id is never the root.
        return resourceId != null && resourceId.equals(getAliases().getRoot());
    }

    /**
     * Check if the container is a trash folder.
     *
     * @param resourceId the container id.
     * @return true when container is the trash container.
     */
    public static boolean isTrash(String resourceId) {
        return resourceId != null && resourceId.equals(getAliases().getTrash());
    }

    /**
     * Check if the container is a mount folder.
     *
     * @param resourceId the container id.
     * @return true when the container is the mount container.
     */
    public static boolean isMount(String resourceId) {
        return resourceId != null && resourceId.equals(getAliases().getMount());
    }

    /**
     * Accesses the {@link SmartDriveCommunicator} to fetch the aliases of the current user.
     *
     * @return the aliases of the current user.
     */
    private static Userinfo.Aliases getAliases() {
        // Read on every call rather than cached, so checks always see the latest aliases held by
        // the communicator.
        return SmartDriveCommunicator.aliases;
    }

    /**
     * Checks if the container is a default {@link ResourceType#CONTAINER} container.
     *
     * @param type the ResourceType of the Container.
     * @return true when container type is folder.
     */
    public static boolean isContainer(ResourceType type) {
        return ResourceType.CONTAINER == type;
    }

    /**
     * Checks if the container is an {@link ResourceType#ALIASCONTAINER} container.
     *
     * @param type the ResourceType of the container.
     * @return true when container type is aliasFolder.
     */
    public static boolean isAliasContainer(ResourceType type) {
        return ResourceType.ALIASCONTAINER == type;
    }

    /**
     * Checks if the container is an {@link ResourceType#ALIASCONTAINER} container.
     *
     * @param containerId the resourceId of the container.
     * @return true when container type is aliasFolder.
     */
    public static boolean isAliasContainer(String containerId) {
        // Decided by id, not type: only the root and trash aliases count here, the mount alias
        // does not.
        return isRoot(containerId) || isTrash(containerId);
    }

    /**
     * Container is recognised as a folder by its type and id.
     *
     * @param type        the container type.
     * @param containerId the container id.
     * @return true when container is a folder.
     */
    public static boolean isBrowsable(ResourceType type, String containerId) {

        // Plain containers are browsable unless their id marks a temp upload; alias containers
        // defer to their system folder; every other type is not browsable.
        boolean browsable = false;
        // A null containerId throws here when the type is a container, so callers must pass an id.
        if (ContainerHelper.isContainer(type) && !containerId.contains("temp")) {
            browsable = true; // a container but NOT part of a temp upload
        } else if (ContainerHelper.isAliasContainer(type)) {

            // The system folder is looked up from the id, and its own browsable flag decides the
            // result.
            Contract.SystemFolder folder = Contract.SystemFolder.valueOfResourceId(containerId);
            browsable = folder.isBrowsable();
        }
        return browsable;
    }

}
