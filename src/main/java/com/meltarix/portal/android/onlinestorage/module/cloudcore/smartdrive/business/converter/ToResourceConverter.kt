/*
 * Turns server ResponseInfo records into Resource models. convert reads the id, name, type, etag,
 * share state, times and other fields from the record's nested parts. It turns resource URIs into
 * ids with convertResourceUriToResourceId, which also builds the parent id. The list overload maps
 * each record through the single-record convert.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.converter

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper
import java.util.regex.Pattern

object ToResourceConverter {

    /**
     * Accepts an optional minus sign and an optional decimal part, such as "42", "-7" or "3.5".
     */
    private val NUMBER_PATTERN: Pattern = Pattern.compile("-?\\d+(\\.\\d+)?")

    @JvmStatic
    fun convert(responseInfo: ResponseInfo): Resource {
        // If resourceUri or name is null, this throws a NullPointerException before anything is
        // built.
        val resourceId = convertResourceUriToResourceId(responseInfo.info.resourceUri!!)
        val name = responseInfo.info.name!!
        val formattedName = ResourceHelper.normalizeFileName(responseInfo.info.name)
        val mimeType = responseInfo.metaResource?.get("mimetype")
        val type = ResourceType.getEnum(responseInfo.info.resourceType)
        // Containers take their metadata etag, and everything else takes its content etag.
        val etag = if (responseInfo.info.isContainer) responseInfo.info.metaETag else responseInfo.info.contentETag
        val size = responseInfo.info.size
        val thumbnailUri = responseInfo.meta?.thumbnailURI
        val downloadUri = responseInfo.meta?.downloadURI
        val creationTime = getCreationTime(responseInfo)
        val parentId =
            if (responseInfo.info.parents.size > 0) convertResourceUriToResourceId(responseInfo.info.parents[0].info.resourceUri!!) else ""
        val sharedState = responseInfo.isShared()
        val sharedUntil =
            if (responseInfo.isShared()) responseInfo.share!!.share[0].expirationMillis?.toLong() ?: -1 else -1
        val sharedWithPin =
            if (responseInfo.isShared()) responseInfo.share?.share?.getOrNull(0)?.hasPin ?: false else false
        val descriptionText = responseInfo.photoAlbum?.description
        val modificationTime = responseInfo.info.modificationMillis
        val creationServerTime = responseInfo.info.creationMillis
        val malwareName = responseInfo.malware?.formattedName()
        // This gives true only for "true" in any case. Null or any other text gives false.
        val isMomentsFolder = java.lang.Boolean.parseBoolean(responseInfo.uiClient?.isMomentsFolder)

        // The arguments are positional, so their order must follow the Resource constructor
        // exactly.
        return Resource(
            resourceId,
            name,
            formattedName,
            mimeType,
            type,
            etag,
            null,
            size,
            false,
            thumbnailUri,
            downloadUri,
            creationTime,
            null,
            parentId,
            sharedState,
            sharedUntil,
            sharedWithPin,
            descriptionText,
            modificationTime,
            creationServerTime,
            malwareName,
            isMomentsFolder
        )
    }

    @JvmStatic
    fun convert(
        responseInfoList: List<ResponseInfo>?,
        ignoreShareInformation: Boolean = false
    ): List<Resource> {
        // A null list gives an empty list. With ignoreShareInformation, each record is first
        // copied with share set to null, so it is converted without share data.
        return responseInfoList
            ?.map {
                if (ignoreShareInformation) convert(it.copy(share = null)) else convert(it)
            }
            .orEmpty()
    }

    @JvmStatic
    fun convertResourceUriToResourceId(resourceUri: String): String {

        // Only the segment after the last slash is used. For example, ".../resource/123" gives
        // "resource/123", and ".../resourceAlias/root" gives "resourceAlias/root".
        val lastPartOfResourceUri = getLastPartOfUri(resourceUri)

        return if (isNumeric(lastPartOfResourceUri)) {
            "resource/$lastPartOfResourceUri"
        } else {
            // Numeric segments such as "1.5" took the branch above. Here any dot throws, as in
            // "file.txt", and so does an empty segment, as from a trailing slash.
            if (lastPartOfResourceUri.contains('.') || lastPartOfResourceUri.isEmpty()) {
                throw java.lang.IllegalArgumentException("resourceUri in form '.' or '..' or '' is not supported here")
            }
            "resourceAlias/$lastPartOfResourceUri"
        }
    }

    private fun getCreationTime(responseInfo: ResponseInfo): Long {
        val creationTimeGMT = responseInfo.metaUser?.creationTime
        // A user creation time of zero or less, or a missing one, falls back to the server's
        // creationMillis.
        return if (creationTimeGMT != null && creationTimeGMT > 0) {
            creationTimeGMT
        } else {
            responseInfo.info.creationMillis
        }
    }

    private fun getLastPartOfUri(uri: String): String {
        val lastIndexOfSlash = uri.lastIndexOf("/")

        // A string without any slash is returned whole, so "99" gives "resource/99".
        return if (lastIndexOfSlash >= 0) {
            uri.substring(lastIndexOfSlash + 1, uri.length)
        } else {
            uri
        }
    }

    private fun isNumeric(value: String): Boolean {
        return NUMBER_PATTERN.matcher(value).matches()
    }
}
