/*
 * Defines a deprecated, immutable value type and a companion catalog of predefined instances of
 * it. Each instance pairs a required event identifier with an optional second, path-like string
 * and exposes them through the HostTrackerSection interface. Callers pick a catalog constant and
 * pass it to code typed against HostTrackerSection. That code reads getTropPixelSection() for the
 * second string, and getTracking2EventData(), which returns null for every instance. The first
 * string is available through brainPixelValue and its brainPixelSection mirror. As a data class,
 * equality and hashing compare both constructor strings, so two constants collide as map keys only
 * when both strings match.
 */
package com.meltarix.portal.apps.android.core.analytics.model

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection

/**
 * The annotation uses the default WARNING level, so every reference outside this declaration still
 * compiles and only produces a deprecation warning. Raising the level to ERROR would stop any code
 * that references these constants from building.
 */
@Deprecated("Brain will be discontinued. Do not create new Pixels.")
data class TrackerSection(

    val brainPixelValue: String,

    val tropValue: String? = null

) : HostTrackerSection {

    /**
     * This computed getter has no backing field, so each read returns the current brainPixelValue.
     * Because it is declared in the class body, it takes no part in the generated equals,
     * hashCode, copy or componentN functions. Its nullable type lets it be used where a String? is
     * expected, even though the value it returns is never null.
     */
    val brainPixelSection: String?
        get() = brainPixelValue

    /**
     * The return type Nothing? admits only null, which narrows the nullable type the interface
     * declares. Kotlin callers holding a TrackerSection therefore know statically that no
     * tracking-2 data exists, while callers typed against HostTrackerSection still see the
     * interface's return type.
     */
    override fun getTracking2EventData(): Nothing? = null

    /**
     * Returns the optional second constructor argument unchanged. It is null for every constant
     * built with one argument, such as APP_LOCK, and a path such as android/storage/pi/upload for
     * UPLOAD_SUCCESSFUL.
     */
    override fun getTropPixelSection(): String? = tropValue

    /**
     * Replaces the data-class default format Name(field=...) with both values quoted inside
     * braces. String templates render null as the text null, so APP_LOCK prints {'event.lockapp',
     * 'null'} and CREATE_NEW_FOLDER prints {'event.upload.new_manual_folder.success',
     * 'android/storage/pi/folder_new'}. The output cannot tell a null second value from the
     * literal string null.
     */
    override fun toString(): String {
        return "{'$brainPixelValue', '$tropValue'}"
    }

    companion object {
        /**
         * This compile-time constant is inlined at each use. Eight catalog entries use it as their
         * second value: APP_TO_FOREGROUND, ITEM_SELECT_ALL, the five SORTING_BY_* entries and
         * GALLERY_TOGGLE. Changing it changes the second value reported for all of them at once.
         */
        private const val ANDROID_STORAGE_PI_FOLDERLIST = "android/storage/pi/folderlist"

        // Pixels regarding the enabling of the application again after moving to the background
        @JvmField
        val APP_TO_FOREGROUND = TrackerSection("event.app.to_foreground", ANDROID_STORAGE_PI_FOLDERLIST)
        /**
         * No second argument is passed, so getTropPixelSection() yields null here, unlike
         * APP_TO_FOREGROUND just above.
         */
        val APP_LOCK = TrackerSection("event.lockapp")

        // Pixels related to file manipulation and upload to the PI
        val CREATE_NEW_FOLDER = TrackerSection("event.upload.new_manual_folder.success", "android/storage/pi/folder_new")
        /**
         * Its first value is a prefix of CREATE_NEW_FOLDER's, which ends in .success and also
         * carries a folder_new path. The two are distinct instances and compare unequal.
         */
        @JvmField
        val UPLOAD_NEW_MANUAL_FOLDER = TrackerSection("event.upload.new_manual_folder")
        val UPLOAD_NEW_MANUAL_DOCUMENT = TrackerSection("event.upload.new_manual_document")
        val UPLOAD_MEW_MANUAL_CAMERA = TrackerSection("event.upload.new_manual_camera")
        val UPLOAD_NEW_MANUAL_CAMERA_PROCEED = TrackerSection("event.upload.new_manual_camera.proceed")
        val UPLOAD_NEW_MANUAL_CAMERA_PERMISSION_DENIED = TrackerSection("event.upload.new_manual_camera.permission_denied")
        val UPLOAD_NEW_MANUAL_CAMERA_ABORT = TrackerSection("event.upload.new_manual_camera.abort")
        /**
         * Like most entries in this group, it passes a single argument, so its second value is
         * null and its toString ends in 'null'.
         */
        val UPLOAD_RETRY_WHEN_FAILED_FOR_STORAGE = TrackerSection("event.cloud.upload.retry")
        val SHARE_UPLOAD_NEW_MANUAL_DOCUMENT = TrackerSection("event.share.upload.new_manual_document")
        /**
         * Apart from CREATE_NEW_FOLDER, this is the only entry in the upload group that carries a
         * second value. The other upload entries return null from getTropPixelSection().
         */
        val UPLOAD_SUCCESSFUL = TrackerSection("event.upload.manual.success", "android/storage/pi/upload")
        val ITEM_DOWNLOAD = TrackerSection("event.item.download")
        @JvmField
        val ITEM_SELECT_ALL = TrackerSection("event.item.select_all", ANDROID_STORAGE_PI_FOLDERLIST)
        val ITEM_SHARE_FILE = TrackerSection("event.item.share.file")
        val ITEM_SHARE_LINK = TrackerSection("event.item.share.link")
        val ITEM_EXPORT_PREVIEW = TrackerSection("event.item.share_preview")
        @JvmField
        val ITEM_COPY = TrackerSection("event.item.copy")
        @JvmField
        val ITEM_MOVE = TrackerSection("event.item.move")
        @JvmField
        val ITEM_RENAME = TrackerSection("event.item.rename")
        @JvmField
        val ITEM_DELETE = TrackerSection("event.item.delete")

        // Pixels related to sorting and initial upload
        val SORTING_BY_NAME = TrackerSection("event.sorting.order_by_name", ANDROID_STORAGE_PI_FOLDERLIST)
        /**
         * Each sorting entry pairs its own order_by first value with the shared folder-list path,
         * so getTropPixelSection() returns the same string for all five.
         */
        val SORTING_BY_MODIFICATION_DATE = TrackerSection("event.sorting.order_by_modification_date", ANDROID_STORAGE_PI_FOLDERLIST)
        val SORTING_BY_SIZE = TrackerSection("event.sorting.order_by_size", ANDROID_STORAGE_PI_FOLDERLIST)
        val SORTING_BY_CREATION_DATE = TrackerSection("event.sorting.order_by_creation_date", ANDROID_STORAGE_PI_FOLDERLIST)
        val SORTING_BY_TYPE = TrackerSection("event.sorting.order_by_type", ANDROID_STORAGE_PI_FOLDERLIST)
        val INITIAL_UPLOAD_PHOTOS = TrackerSection("event.initialPhotos")
        val INITIAL_UPLOAD_VIDEOS = TrackerSection("event.initialVideos")
        @JvmField
        val INITIAL_UPLOAD_TIME = TrackerSection("event.initialPhotoUpload.took")

        val UPLOAD_IMAGE_AUTO = TrackerSection("event.upload.auto_image")
        val UPLOAD_VIDEO_AUTO = TrackerSection("event.upload.auto_video")

        // Pixels regarding the settings of the application
        @JvmField
        val AUTO_UPLOAD_ENABLED = TrackerSection("event.autoupload.enabled")
        /**
         * AUTO_UPLOAD_ENABLE and AUTO_UPLOAD_ENABLED differ only by a trailing d in both name and
         * first value. They are separate, unequal instances, so passing the wrong one reports a
         * different first value.
         */
        @JvmField
        val AUTO_UPLOAD_ENABLE = TrackerSection("event.autoupload.enable")
        @JvmField
        val AUTO_UPLOAD_DISABLED = TrackerSection("event.autoupload.disabled")
        val AUTO_UPLOAD_MISSING_PERMISSION = TrackerSection("event.autoupload.missing_permission")
        @JvmField
        val AUTO_UPLOAD_DISABLED_QUOTA = TrackerSection("event.autoupload.disabled_quota")
        @JvmField
        val AUTO_UPLOAD_ADVERTISING_VIEW = TrackerSection("event.autouploadnotification.view")
        @JvmField
        val AUTO_UPLOAD_ADVERTISING_DISMISS = TrackerSection("event.autouploadnotification.dismiss")
        @JvmField
        val AUTO_UPLOAD_ADVERTISING_ACTION = TrackerSection("event.autouploadnotification.action")
        @JvmField
        val INITIAL_AUTO_UPLOAD_FINISHED_NOTIFICATION_SHOW = TrackerSection("event.cloud.notification.initialAutoUploadCompleted.view")
        @JvmField
        val INITIAL_AUTO_UPLOAD_FINISHED_NOTIFICATION_CLICK = TrackerSection("click.cloud.notification.initialAutoUploadCompleted")
        @JvmField
        val INITIAL_AUTO_UPLOAD_FINISHED_NOTIFICATION_DISMISS = TrackerSection("click.cloud.notification.initialAutoUploadCompleted.dismiss")
        @JvmField
        val GALLERY_TOGGLE = TrackerSection("event.gallery.toggle", ANDROID_STORAGE_PI_FOLDERLIST)
        val GALLERY_LONG_PRESS = TrackerSection("event.gallery.longpress")
        val SETTINGS_OPEN = TrackerSection("event.settings.open", "android/storage/pi/settings")

        // Pixel regarding the drawer
        val DRAWER_ROOT_CLICK = TrackerSection("event.drawer.root")
        /**
         * In the drawer group, only the trash and transfers entries carry a second value. The
         * other drawer entries pass only the first value and leave the second null.
         */
        val DRAWER_TRASH_CLICK = TrackerSection("event.drawer.trash", "android/storage/pi/trash")
        val DRAWER_TRANSFERS_CLICK = TrackerSection("event.drawer.updownloads", "android/storage/pi/upload_status")
        val DRAWER_AUTOUPLOAD_CLICK = TrackerSection("click.cloud.drawer.autoupload")
        val DRAWER_SPACE_LEFT_CLICK = TrackerSection("event.drawer.spaceleft")
        val DRAWER_START_UPSELLING = TrackerSection("event.upselling.cloud.drawer.click")

        // Pixel for informing InAppReview
        val INAPP_REVIEW_MIGHT_HAVE_HAPPENED = TrackerSection("event.inapp.review.maybe")

        // Pixels for user actions on certain files
        val ACTION_FOLDER_OPEN = TrackerSection("event.file.folder.open", "android/storage/pi/filedetail")
        /**
         * ACTION_FOLDER_OPEN above carries a filedetail second value, while this file-open entry
         * leaves it null.
         */
        val ACTION_FILE_OPEN = TrackerSection("event.file.open")
        @JvmField
        val ACTION_ACCOUNT_ADD = TrackerSection("event.action.account.add")
        @JvmField
        val ACTION_ACCOUNT_DELETE = TrackerSection("event.action.account.delete")
        /**
         * The manual refresh entry supplies its own folderrefresh path rather than reusing the
         * shared folder-list constant.
         */
        val ACTION_MANUAL_REFRESH = TrackerSection("event.file.manual.refresh", "android/storage/pi/folderrefresh")
        @JvmField
        val ACTION_META_DATA_OPEN = TrackerSection("event.action.meta.data.open")
        val ACTION_ACCOUNT_SWITCH = TrackerSection("event.action.account.switch")

        val ACTION_STATIC_UPSELLING = TrackerSection("event.upselling.static")
        val EVENT_ACCOUNT_INFORMATION_SHOWING_UPSELL = TrackerSection("event.upselling.cloud.account.information.view")
        @JvmField
        val ACTION_NOTIFICATION_UPSELLING = TrackerSection("event.upselling.notification")
        val ACTION_NOTIFICATION_SHARE_UPDATE_SHOW = TrackerSection("click.cloud.notification.share.update.show")
        @JvmField
        val ACTION_NOTIFICATION_SHARE_UPDATE_OPEN = TrackerSection("click.cloud.notification.share.update.open")
        @JvmField
        val ACTION_NOTIFICATION_PERMISSION_GRANTED = TrackerSection("event.cloud.notification.permission.granted")
        @JvmField
        val ACTION_NOTIFICATION_PERMISSION_DENIED = TrackerSection("event.cloud.notification.permission.denied")
        val ACTION_QUEUE_UPSELLING = TrackerSection("event.upselling.queue")

        @JvmField
        val ACTION_INSTALL_REFERRER_LINK = TrackerSection("event.install.referrer.link")
        @JvmField
        val ACTION_USER_LOGIN_FROM_REFERRER = TrackerSection("event.install.referrer.link.login")

        // JobScheduler error
        val ERROR_JOB_SCHEDULER_FAILED = TrackerSection("event.error.job_scheduler_failed")

        // Targeted upselling / PCL
        val PCL_SMALL_DISPLAYED = TrackerSection("event.smallteaser.view")
        val PCL_SMALL_CONFIG_CLICK = TrackerSection("event.smallteaser.action")
        val PCL_SMALL_CLOSE = TrackerSection("event.smallteaser.dismiss")
        val PCL_BIG_CONFIG_CLICK = TrackerSection("event.bigteaser.action")
        val PCL_BIG_CLOSE = TrackerSection("event.bigteaser.dismiss")

        // Pixels for internal share management features
        @JvmField
        val SHARE_EDIT_SHARE_CLICKED = TrackerSection("event.share.properties.start.clicked")
        @JvmField
        val SHARE_DELETE_CLICKED = TrackerSection("event.share.delete.start.clicked")
        @JvmField
        val SHARE_DELETE_CONFIRMATION_CONFIRMED = TrackerSection("event.share.delete.end")
        val SHARE_SAVE = TrackerSection("event.share.properties.save")

        // Pixels for share rights
        @JvmField
        val SHARE_READABLE_SHARE = TrackerSection("event.share.rights.read.view")
        @JvmField
        val SHARE_WRITEABLE_SHARE = TrackerSection("event.share.rights.write.view")

        // Pixels for share expiration
        val SHARE_EXPIRATION_SETTINGS_SHOWN = TrackerSection("event.share.lifetime.view")
        @JvmField
        val SHARE_EXPIRATION_SETTINGS_CHANGED = TrackerSection("event.share.lifetime.change")

        // Pixels for share pin
        @JvmField
        val SHARE_PIN_CLICKED = TrackerSection("event.share.pin.start.clicked")
        val SHARE_PIN_CHANGED = TrackerSection("event.share.pin.end")

        // Pixels for share link
        @JvmField
        val SHARE_LINK_CLICKED = TrackerSection("event.share.link.sharing.clicked")
        @JvmField
        val CREATE_SHARE_CLICKED = TrackerSection("event.share.new.start.quick.clicked")

        // Chromecast send picture
        val CHROMECAST_ENABLED = TrackerSection("event.chromecast.enabled")

        /**
         * This single-argument entry returns null from getTropPixelSection(), like every entry
         * after it except the two gallery opens and PI_APP_STATE_FOREGROUND.
         */
        val SEARCH_ACTIVITY_RESULTS_EVENT = TrackerSection("event.cloud.searchresults")

        // Pixels for share help and feedback
        val HELP_AND_FEEDBACK_FAQ_OPEN = TrackerSection("event.cloud.settings.helpandfeedback.faq.open")
        val HELP_AND_FEEDBACK_MORE_FAQ_OPEN = TrackerSection("event.cloud.settings.helpandfeedback.furtherfaqs.open")
        val HELP_AND_FEEDBACK_USERVOICE_OPEN = TrackerSection("event.cloud.settings.helpandfeedback.uservoice.open")
        val HELP_AND_FEEDBACK_CHATBOT_CLICKED = TrackerSection("click.cloud.settings.helpandfeedback.chatbot")
        val HELP_AND_FEEDBACK_FEEDBACK_MAIL_OPEN = TrackerSection("event.cloud.settings.helpandfeedback.feedbackmailbody.open")

        // Pixels for upselling
        val UPSELLING_QUEUE = TrackerSection("event.upselling.queue.view")
        @JvmField
        val UPSELLING_NOTIFICATION = TrackerSection("event.upselling.notification.view")

        // Pixels for onboarding
        val ONBOARDING_SHOWN = TrackerSection("event.onboarding.start")

        // Pixels for importing shared files into the app from other apps
        @JvmField
        val EVENT_IMPORT_NON_SUPPORTED_FILE = TrackerSection("event.import.nonsupported.file")
        @JvmField
        val EVENT_IMPORT_TEXT = TrackerSection("event.cloud.systemsharinglist.import.text")

        // Pixels for dialog analytics
        val SPOTLIGHT_DIALOG_RESPONSE = TrackerSection("event.cloud.spotlight.response")

        // Pixels for timeline view
        val TIMELINE_FAST_SCROLL_USED = TrackerSection("click.cloud.timeline.fastscroll")
        val TIMELINE_SCROLL_USED = TrackerSection("click.cloud.timeline.scroll")
        val TIMELINE_SEARCH_HINT_SHOWN = TrackerSection("event.cloud.search.hint.view")
        val TIMELINE_SEARCH_OPENED = TrackerSection("click.cloud.timeline.search.start")
        val TIMELINE_SEARCH_HITS_CLICKED = TrackerSection("click.cloud.timeline.search.hits")
        val TIMELINE_FILTER_START_CLICKED = TrackerSection("click.cloud.timeline.filter.start")
        val TIMELINE_FILTER_END_CLICKED = TrackerSection("click.cloud.timeline.filter.end")
        val TIMELINE_FILTER_FROM_CLICKED = TrackerSection("click.cloud.timeline.filter.time.from")
        val TIMELINE_FILTER_TO_CLICKED = TrackerSection("click.cloud.timeline.filter.time.to")
        val TIMELINE_FILTER_PHOTO_CLICKED = TrackerSection("click.cloud.timeline.filter.type.photo")
        val TIMELINE_FILTER_VIDEO_CLICKED = TrackerSection("click.cloud.timeline.filter.type.video")

        // pixels for opening images from timeline view
        val ACTION_GALLERY_VIEW_OPEN_FROM_TIMELINE = TrackerSection("click.gallery.view.open.fromtimeline", "android/storage/pi/fotodetail")
        /**
         * The gallery-open entries from timeline and from resources share the same fotodetail
         * second value and differ only in their first value.
         */
        val ACTION_GALLERY_VIEW_OPEN_FROM_RESOURCES = TrackerSection("click.gallery.view.open.fromresources", "android/storage/pi/fotodetail")
        /**
         * Uses the same first value as ACTION_GALLERY_VIEW_OPEN_FROM_RESOURCES but passes no
         * second value. Data-class equality tells the two apart, yet brainPixelSection returns the
         * same string for both. Anything keyed only on the first value therefore sees them as one
         * event.
         */
        val ACTION_DOCUMENT_VIEW_OPEN_FROM_RESOURCES = TrackerSection("click.gallery.view.open.fromresources")

        // Pixels for non browsable external share
        val ACTION_NON_BROWSABLE_EXTERNAL_SHARE_FOR_QR_UPLOAD = TrackerSection("event.cloud.nonbrowsable_externalshare.qrupload")

        // pixels for Autoupload
        @JvmField
        val AUTO_UPLOAD_SURVEY_CLICKED = TrackerSection("click.cloud.settings.autoupload.survey")
        @JvmField
        val AUTO_UPLOAD_PERMISSION_REVOKED_DIALOG_SHOWN = TrackerSection("event.cloud.backup_permission_revoked.dialog")
        @JvmField
        val AUTO_UPLOAD_SETTINGS_TO_TIMELINE_CLICKED = TrackerSection("click.cloud.settings.autoupload.toPhotosAndVideos")
        val AUTO_UPLOAD_ONE_OR_MORE_FOLDERS_SELECTED = TrackerSection("event.cloud.autoupload.selectfolder")

        // pixels for account settings
        val ACCOUNT_DELETION_CLICKED = TrackerSection("event.cloud.accountsettings.account.delete")

        // pixels for DocumentsProvider
        val DOCUMENTS_PROVIDER_SELECT_DOCUMENT = TrackerSection("event.cloud.documentsprovider.select_document")
        val DOCUMENTS_PROVIDER_DOCUMENT_OPEN = TrackerSection("event.cloud.documentsprovider.document_open")
        val DOCUMENTS_PROVIDER_DOCUMENT_OPEN_ERROR = TrackerSection("event.cloud.documentsprovider.document_open_error")
        val DOCUMENTS_PROVIDER_THUMBNAIL_OPEN_ERROR = TrackerSection("event.cloud.documentsprovider.thumbnail_open_error")

        // Pixels for IAP
        val IAP_LANDINGPAGE_VIEW = TrackerSection("pi.cloud.iap.landingpage.view")
        val IAP_LANDINGPAGE_BACK = TrackerSection("click.cloud.iap.landingpage.back")
        val IAP_API_SUCCESS = TrackerSection("event.cloud.iap.api.success")
        val IAP_API_PURCHASE = TrackerSection("click.cloud.iap.landingpage.purchase")
        val IAP_USER_CANCELLED = TrackerSection("event.cloud.iap.api.user_cancelled")
        val IAP_API_ERROR = TrackerSection("event.cloud.iap.api.error")

        // Pixels for IAP one pager
        val IAP_ONE_PAGER_TOGGLE_CLICK = TrackerSection("click.mail.upsell.landingpage.toggle")
        val IAP_ONE_PAGER_DISCOUNT_SHOWN = TrackerSection("event.mail.upsell.landingpage.teaser.view")

        // Page impression pixels
        @JvmField
        val PI_ABOUT = TrackerSection("pi.cloud.about")

        /**
         * Every other second value in this catalog sits under android/storage/pi, but this one
         * sits under android/storage/event. Its first value, pi.agof, also departs from the
         * pi.cloud pattern used by the rest of the page-impression group.
         */
        @JvmField
        val PI_APP_STATE_FOREGROUND = TrackerSection("pi.agof", "android/storage/event/stateforeground")
        @JvmField
        val PI_AUTO_UPLOAD_FOLDER_SELECTION = TrackerSection("pi.cloud.settings.autoupload.sourcelist")
        @JvmField
        val PI_DRAWER_OPEN = TrackerSection("pi.cloud.slidein.open")
        @JvmField
        val PI_LOGIN = TrackerSection("pi.cloud.login")
        val PI_MEDIA_DETAIL = TrackerSection("pi.cloud.media.detail")
        val PI_MEDIA_PREVIEW_FROM_TIMELINE = TrackerSection("pi.cloud.media.fromtimeline")
        val PI_MEDIA_PREVIEW_FROM_RESOURCES = TrackerSection("pi.cloud.media.fromresources")
        val PI_PCL_BIG = TrackerSection("pi.cloud.bigteaser")
        @JvmField
        val PI_SHARE_SHARED_BY_ME = TrackerSection("pi.cloud.sharelist.sharedbyme")
        @JvmField
        val PI_SHARE_SHARED_WITH_ME = TrackerSection("pi.cloud.sharelist.sharedwithme")
        @JvmField
        val PI_SHARE_SETTINGS = TrackerSection("pi.cloud.share.properties")

        @JvmField
        val PI_TARGET_LIST = TrackerSection("pi.cloud.targetlist")
        /**
         * PI_TARGET_LIST and PI_TARGET_LIST_SYSTEM have different first values, so the generic and
         * system sharing lists are reported as separate pages.
         */
        val PI_TARGET_LIST_SYSTEM = TrackerSection("pi.cloud.systemsharinglist")
        val PI_TRANSFER_DOWNLOAD = TrackerSection("pi.cloud.transfer.download")
        val PI_UNLOCK = TrackerSection("pi.cloud.unlock")
        val PI_SHARE_LINK = TrackerSection("pi.cloud.share.link")
        val PI_SHARE_FILE = TrackerSection("pi.cloud.share.file")
        val PI_HELP_AND_FEEDBACK = TrackerSection("pi.cloud.settings.helpandfeedback")
        val PI_EXTERNAL_SHARE = TrackerSection("pi.cloud.externalshare")
        val PI_NON_BROWSABLE_EXTERNAL_SHARE = TrackerSection("pi.cloud.nonbrowsable_externalshare")

        // pixels for permission
        val MEDIA_LOCATION_PERMISSION_DIALOG_DISPLAYED = TrackerSection("info.access_media_location_permission.dialog")

        /**
         * Its first value begins with info., as does MEDIA_LOCATION_PERMISSION_DIALOG_DISPLAYED.
         * Across the catalog, first values start with event., click., pi. or info.
         */
        val INFO_IAP_UPSELLING_FAILURE = TrackerSection("info.cloud.iap.failure")

        // Pixels related to malware detection
        @JvmField
        val MALWARE_INFECTED_FILE_SHOWN = TrackerSection("event.cloud.fileguardian.warning.displayed")
        /**
         * The file-warning entries split into one view event and several click entries. Only
         * MALWARE_INFECTED_FILE_SHOWN and MALWARE_SHARE_MORE_INFORMATION_URL_CLICK are exposed to
         * Java as static fields.
         */
        val MALWARE_DIALOG_SHOWN = TrackerSection("event.cloud.fileguardian.warning.dialog.view")
        val MALWARE_DIALOG_REMOVE_ACTION_CLICK = TrackerSection("click.cloud.fileguardian.warning.dialog.remove")
        val MALWARE_DIALOG_OPEN_ACTION_CLICK = TrackerSection("click.cloud.fileguardian.warning.dialog.keep")
        val MALWARE_DIALOG_MORE_INFORMATION_URL_CLICK = TrackerSection("click.cloud.fileguardian.warning.dialog.help")
        @JvmField
        val MALWARE_SHARE_MORE_INFORMATION_URL_CLICK = TrackerSection("click.cloud.fileguardian.warning.sharesettings.help")

        // Pixels for document scanning tool
        val SCAN_DOCUMENT_CLICKED = TrackerSection("click.cloud.upload.manual.scan")
        val SCAN_DOCUMENT_SUCCESSFUL = TrackerSection("event.cloud.upload.manual.scan.success")
        /**
         * The success and cancel entries are separate instances with distinct first values, so the
         * scan outcome reported depends on which constant a caller passes.
         */
        val SCAN_DOCUMENT_CANCELLED = TrackerSection("event.cloud.upload.manual.scan.cancel")
        val SCAN_DOCUMENT_SNACKBAR_CLICKED = TrackerSection("click.cloud.snackbar.scan.open")

        // technical pixels
        val TECHNICAL_PIXEL_ENCRYPTION_MIGRATION = TrackerSection("event.encrypthelper.keystore.migration")

        // more options
        val ACTION_ITEM_MORE_OPTIONS_ITEM_CLICKED = TrackerSection("event.action.file.more.options")
        /**
         * The item and toolbar more-options entries differ only in the segment before options in
         * their first values. Both pass no second value.
         */
        val ACTION_TOOLBAR_MORE_OPTIONS_ITEM_CLICKED = TrackerSection("event.action.file.toolbar.options")

        // Pixels for Deeplinks
        val DEEPLINK_PHOTO_REMINDER = TrackerSection("event.cloud.intercept.photoreminder")
        /**
         * The deeplink entries share the event.cloud.intercept prefix and, like most of the
         * catalog, pass no second value.
         */
        val DEEPLINK_PHOTO_BACKUP = TrackerSection("event.cloud.intercept.photobackupURL")
        val DEEPLINK_PHOTO_BACKUP_FOLDER_SELECTION = TrackerSection("event.cloud.intercept.selectfolderURL")
    }
}
