/*
 * Selects which kind of container CreateContainerOperation asks its builder to add.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

enum class ContainerType {
    Regular,
    Moments
}
