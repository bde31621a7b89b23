/*
 * String constants for request fields (creation mode, properties, description, path, folder and
 * resource type), the ui namespaces, and the virtual container and photo album type values.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

object PhotoAlbum {
    const val FIELD_CREATION_MODE = "creationMode"
    const val FIELD_PROPERTIES = "properties"
    const val FIELD_DESCRIPTION = "description"
    const val FIELD_PATH = "path"

    const val FIELD_FOLDER_TYPE = "folderType"
    const val FIELD_RESOURCE_TYPE = "resourceType"

    const val NAMESPACE_UI_PHOTOALBUM = "ui:photoalbum"
    const val NAMESPACE_UI_FS = "ui:fs"
    const val NAMESPACE_UI_CLIENT = "ui:client"

    const val RESOURCE_TYPE_VIRTUAL_CONTAINER = "virtualcontainer"

    const val FOLDER_TYPE_PHOTOALBUM = "photoalbum"
}
