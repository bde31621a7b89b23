package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.ContentProviderOperation
import android.content.ContentValues

import com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm.MicroOrm
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContentProviderOperationWrapper

import timber.log.Timber

class ResourceInsertHelper {

    /**
     * Construct a [ContentProviderOperationWrapper] for inserting a [Contract.Resource] from a [ResponseInfo].
     *
     * @param orm              the [MicroOrm] for getting the values for inserting from [ResponseInfo.info] from
     * the response
     * @param accountId        id of the account
     * @param responseInfo     the [ResponseInfo] from the response
     * @param isParentResource indicates if `responseInfo` represents the parent of the resources we are about to insert
     * @param isAlbumResource  indicates if `responseInfo` represents an album
     * @return null if orm couldn't construct [ContentValues] from the `responseInfo`, the wrapper otherwise
     */
    @Suppress("MemberVisibilityCanBePrivate")
    @JvmOverloads
    fun buildInsertResourceOperation(
        orm: MicroOrm,
        accountId: AccountId,
        responseInfo: ResponseInfo,
        isParentResource: Boolean = false,
        isAlbumResource: Boolean = false,
    ): ContentProviderOperationWrapper? {
        // A null result means the info could not be mapped, and no insert operation is built.
        val values = orm.toContentValues(responseInfo.info)
        if (values != null) {
            // The enrichment steps only add or overwrite keys, so their order matters only where
            // two steps write the same column, which none here do.
            replaceWithProperCreationTime(responseInfo, values)
            addMimeType(responseInfo, values)
            addDescription(responseInfo, values)
            addMalwareState(responseInfo, values)
            addMomentsFolderProperty(responseInfo, values)
            addCreationMode(responseInfo, values)
            addAlbumExpirationMillis(responseInfo, values)
            // The cover thumbnail is written only for albums; for other resources the column is
            // left out of the insert entirely.
            if (isAlbumResource) {
                addAlbumCoverPhoto(responseInfo, values)
            }
            //metaETag is only kept for the parent resource
            if (!isParentResource) {
                // Non-parent rows drop metaETag so the upsert does not overwrite the stored value
                // with one that is only meaningful for the parent.
                values.remove("metaETag")
            }
            return ContentProviderOperationWrapper(
                "INSERT resource " + responseInfo.info.resourceUri,
                ContentProviderOperation.newInsert(Contract.getResourceUpsertUri(accountId))
                    .withValues(values)
                    .build()
            )
        } else {
            Timber.d("Could not create values for %s", responseInfo.info)
            return null
        }
    }

    /**
     * If [ResponseInfo.metaUser] is not null and its creation time is greater than 0,
     * will replace the DB value with that creation time from the response.
     *
     * @param responseInfo the [ResponseInfo] from the response.
     * @param values       the [ContentValues] to be inserted in DB.
     */
    private fun replaceWithProperCreationTime(responseInfo: ResponseInfo, values: ContentValues) {
        val responseMetaUser = responseInfo.metaUser
        if (responseMetaUser != null) {
            val creationTimestamp = responseMetaUser.creationTime
            // A creation time of zero or less is treated as absent, keeping whatever
            // creationMillis the orm produced.
            if (creationTimestamp > 0) {
                values.put("creationMillis", creationTimestamp)
            }
        }
    }

    /**
     * Will add the mime type from the `responseInfo.metaResource` if it is not null.
     *
     * @param responseInfo the [ResponseInfo] from the response.
     * @param values       the [ContentValues] to be inserted in DB.
     */
    private fun addMimeType(responseInfo: ResponseInfo, values: ContentValues) {
        if (responseInfo.metaResource != null) {
            // The cast allows a missing or null "mimetype" entry, which stores null in the column.
            values.put("mimetype", responseInfo.metaResource!!["mimetype"] as String?)
        } else {
            Timber.w("didn't got responseInfo.metaResource for resource '%s'", responseInfo.info.name)
        }
    }

    private fun addDescription(responseInfo: ResponseInfo, values: ContentValues) {
        if (responseInfo.photoAlbum != null && responseInfo.photoAlbum!!.description != null) {
            values.put("description", responseInfo.photoAlbum!!.description)
        }
    }

    private fun addMalwareState(responseInfo: ResponseInfo, values: ContentValues) {
        if (responseInfo.malware != null) {
            values.put("malware", responseInfo.malware!!.formattedName())
        }
    }

    private fun addMomentsFolderProperty(responseInfo: ResponseInfo, values: ContentValues) {
        val uiClient = responseInfo.uiClient
        if (uiClient != null) {
            val isMomentsFolder = uiClient.isMomentsFolder
            if (isMomentsFolder != null) {
                // The flag arrives as text; any value other than "true" (ignoring case) is stored
                // as false.
                values.put("isMomentsFolder", isMomentsFolder.toBoolean())
            }
        }
    }

    private fun addCreationMode(responseInfo: ResponseInfo, values: ContentValues) {
        val photoAlbum = responseInfo.photoAlbum
        if (photoAlbum != null) {
            val creationMode = photoAlbum.creationMode
            if (creationMode != null) {
                values.put("creationMode", creationMode.value)
            }
        }
    }

    private fun addAlbumExpirationMillis(responseInfo: ResponseInfo, values: ContentValues) {
        val photoAlbum = responseInfo.photoAlbum
        if (photoAlbum != null) {
            val expirationMillis = photoAlbum.expirationMillis
            if (expirationMillis != null) {
                // Converted to Long so the column always receives a long regardless of the numeric
                // type parsed from the response.
                values.put("albumExpirationMillis", expirationMillis.toLong())
            }
        }
    }

    /**
     * Takes the thumbnail of the first display resource only; if any link in the chain is missing,
     * null is put, which clears the column on upsert.
     */
    private fun addAlbumCoverPhoto(responseInfo: ResponseInfo, values: ContentValues) {
        val linkResources = responseInfo.linkResources
        val displayResources = linkResources?.displayResources
        val firstOrNull = displayResources?.firstOrNull()
        val resourceMeta = firstOrNull?.meta
        val thumbnailURI = resourceMeta?.thumbnailURI
        values.put("displayThumbnailURI", thumbnailURI)
    }
}
