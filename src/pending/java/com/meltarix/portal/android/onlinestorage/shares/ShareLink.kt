/*
 * Turns a resource into a share URL. The repository creates or fetches its share detail, a
 * tracking call is sent if the resource was not yet shared, and the share id is then built into a
 * URL. Tracking runs in doOnSuccess, so a failed lookup records nothing.
 */
package com.meltarix.portal.android.onlinestorage.shares

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ShareDetail
import com.meltarix.portal.android.onlinestorage.tracking.Tracker
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection

import io.reactivex.Single
import io.reactivex.functions.Function

import javax.inject.Inject

class ShareLink @Inject constructor(
    private val shareUrlConstructor: ShareUrlConstructor,
    private val sharesRepository: SharesRepository,
    private val tracker: Tracker
) {
    fun queryUrl(resource: Resource): Single<String> {
        return Single.just(resource)
            .flatMap(constructShareDetail())
            .doOnSuccess { trackShareCreation(resource, it) }
            .map(toShareUrl())
    }

    private fun trackShareCreation(resource: Resource, shareDetails: ShareDetail) {
        // Only resources not yet shared are tracked; the state label is fixed as read without pin
        // or lifetime, and only the type varies, so a folder ends in "&type=folder".
        if (!resource.isShared) {
            var trackerString = "$PIXEL_LABEL_SHARECONTENT=createshare"
            trackerString += "&$PIXEL_LABEL_SHARESTATE=read_withoutpin_withoutlifetime"
            trackerString += "&$PIXEL_LABEL_TYPE=${if (resource.isContainer()) "folder" else "file"}"
            tracker.callTracker(TrackerSection.SHARE_SAVE, trackerString)
        }
    }

    private fun constructShareDetail(): (Resource) -> Single<ShareDetail> = { resource ->
        sharesRepository.eitherCreateOrQueryShareDetail(resource)
    }

    private fun toShareUrl(): Function<ShareDetail, String> = Function {
        // A share detail with a null shareId throws here, which makes the returned Single fail
        // instead of emitting a URL.
        shareUrlConstructor.constructShareUrl(it.shareId!!)
    }

    fun hasSharableLink(resource: Resource): Boolean {
        return resource.isContainer()
    }

    companion object {
        private const val PIXEL_LABEL_SHARECONTENT = "sharecontent"
        private const val PIXEL_LABEL_SHARESTATE = "sharestate"
        private const val PIXEL_LABEL_TYPE = "type"
    }
}
