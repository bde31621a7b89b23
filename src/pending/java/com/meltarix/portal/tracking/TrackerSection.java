/*
 * Defines a fixed catalogue of tracking sections as shared static instances, each holding up to
 * four values that the two implemented tracking interfaces read back through getters. Every
 * instance has a brain pixel id. Some also carry a trop path, and a few add an IOL view event type
 * and one of the package-private category constants. No code in the class writes a field after
 * construction, so each static instance keeps the values it was built with. Equality and hashing
 * rest on the brain pixel id alone, so sections with the same id but different extra values
 * compare equal.
 */
package com.meltarix.portal.tracking;

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection;
import com.meltarix.portal.android.mail.tracking.DaltaLixTrackerSection;

import de.daltalix.lib.IOLViewEvent;

/**
 * The two- and four-argument constructors are private, so a trop path or IOL data can only come
 * from constants declared here. Outside code can add sections only through the public one-argument
 * constructor.
 */
public class TrackerSection implements HostTrackerSection, DaltaLixTrackerSection {

    /**
     * Category handed to the four-argument constructor for the mail list, detail, compose, lock,
     * move and sent sections. It is package-private, so outside this package it is visible only as
     * the value returned by getIOLCategory.
     */
    static final String AGOF_TRACKING_ID = "97";
    /**
     * Within this class it is used only by MAILLIST_FIRST, which otherwise repeats MAILLIST's
     * brain pixel id and trop path.
     */
    static final String AGOF_TRACKING_ID_FIRST_START = "264";
    /**
     * Shared by SETTINGS, ACCOUNT_SETTINGS and SETUPWIZARD, so those three report the same
     * category.
     */
    static final String AGOF_TRACKING_ID_SETTINGS = "280";

    /**
     * A one-argument section like this one leaves tropValue, eventType and iolCategory null.
     * getTropPixelSection, getIOLEventType and getIOLCategory therefore return null for it, and
     * any consumer of those getters has to cope with null.
     */
    public static final TrackerSection INDEX = new TrackerSection("pi.index");
    /**
     * A two-argument section adds a slash-separated trop path such as android/mail/pi/folderlist,
     * while both IOL values stay null.
     */
    public static final TrackerSection FOLDER_LIST_DRAWER = new TrackerSection(
            "pi.slidein.open", "android/mail/pi/folderlist");
    public static final TrackerSection ATTACHMENTLIST = new TrackerSection(
            "pi.attachmentlist", "android/mail/pi/attachmentlist");
    public static final TrackerSection FOLDERMANAGEMENT = new TrackerSection(
            "pi.foldermanagement", "android/mail/pi/foldermanagement");
    /**
     * Its brain pixel id uses the pi. prefix while its trop path sits under android/mail/event
     * rather than android/mail/pi. The class treats both strings as opaque and stores them exactly
     * as given.
     */
    public static final TrackerSection APP_STATES = new TrackerSection(
            "pi.agof", "android/mail/event/stateforeground");
    public static final TrackerSection BILLING_PRODUCT = new TrackerSection(
            "pi.billing.product");
    public static final TrackerSection FOLDER_REFRESH = new TrackerSection(
            "pi.folderrefresh", "android/mail/pi/folderrefresh");
    public static final TrackerSection MAILLIST_REFRESH = new TrackerSection(
            "pi.maillistrefresh", "android/mail/pi/maillistrefresh");
    /**
     * Only four-argument sections have a non-null event type. In this class every one of them
     * passes Appeared together with one of the three category constants.
     */
    public static final TrackerSection MAILLIST = new TrackerSection(
            "pi.maillist", "android/mail/pi/maillist", IOLViewEvent.IOLViewEventType.Appeared, AGOF_TRACKING_ID);
    public static final TrackerSection MESSAGEVIEW = new TrackerSection(
            "pi.maildetail", "android/mail/pi/maildetail", IOLViewEvent.IOLViewEventType.Appeared, AGOF_TRACKING_ID);
    public static final TrackerSection COMPOSE = new TrackerSection(
            "pi.composemail", "android/mail/pi/composemail", IOLViewEvent.IOLViewEventType.Appeared, AGOF_TRACKING_ID);
    public static final TrackerSection LOCKED = new TrackerSection(
            "pi.logout", "android/mail/pi/lockscreen", IOLViewEvent.IOLViewEventType.Appeared, AGOF_TRACKING_ID);
    public static final TrackerSection MOVETARGETFOLDER = new TrackerSection(
            "pi.mail.move", "android/mail/pi/movemail", IOLViewEvent.IOLViewEventType.Appeared, AGOF_TRACKING_ID);
    public static final TrackerSection MAIL_SEND = new TrackerSection(
            "pi.sentad", "android/mail/pi/sentad", IOLViewEvent.IOLViewEventType.Appeared, AGOF_TRACKING_ID);
    /**
     * It has the same brain pixel id as MAILLIST, so MAILLIST.equals(MAILLIST_FIRST) is true and
     * both give the same hash. This holds even though getIOLCategory returns
     * AGOF_TRACKING_ID_FIRST_START here and AGOF_TRACKING_ID there. A HashSet already holding
     * MAILLIST rejects MAILLIST_FIRST as a duplicate.
     */
    public static final TrackerSection MAILLIST_FIRST = new TrackerSection(
            "pi.maillist", "android/mail/pi/maillist", IOLViewEvent.IOLViewEventType.Appeared, AGOF_TRACKING_ID_FIRST_START);
    public static final TrackerSection SETTINGS = new TrackerSection(
            "pi.settings", "android/mail/pi/settings", IOLViewEvent.IOLViewEventType.Appeared, AGOF_TRACKING_ID_SETTINGS);
    public static final TrackerSection ACCOUNT_SETTINGS = new TrackerSection(
            "pi.accountsettings", "android/mail/pi/accountsettings", IOLViewEvent.IOLViewEventType.Appeared, AGOF_TRACKING_ID_SETTINGS);
    public static final TrackerSection SETUPWIZARD = new TrackerSection(
            "pi.setupwizard", "android/mail/pi/setupwizard", IOLViewEvent.IOLViewEventType.Appeared, AGOF_TRACKING_ID_SETTINGS);
    /**
     * From here on most sections use the one-argument form and supply only a brain pixel id. Ids
     * with the event. prefix and ids with the pi. prefix are built the same way and differ only in
     * their text.
     */
    public static final TrackerSection ACCOUNT_ADD_START = new TrackerSection(
            "pi.setup.accountadd.start");
    public static final TrackerSection ACCOUNT_ADD_CONTACT_SYNC = new TrackerSection(
    		"pi.setup.accountadd.contactsync");
    public static final TrackerSection ACCOUNT_ADD_SUCCESS = new TrackerSection(
            "pi.setup.accountadd.success");
    public static final TrackerSection ATTACHMENT_ADDED_CLOUD = new TrackerSection(
            "event.attachmentlist.add.cloud");
    public static final TrackerSection ATTACHMENT_ADDED_FOTO = new TrackerSection(
            "event.attachmentlist.add.foto");
    public static final TrackerSection ATTACHMENT_ADDED_FILE = new TrackerSection(
            "event.attachmentlist.add.file");
    public static final TrackerSection ATTACHMENT_OPENED = new TrackerSection(
            "event.attachment.open");
    public static final TrackerSection ATTACHMENT_SAVED_CLOUD = new TrackerSection(
            "event.attachment.saved.cloud");
    public static final TrackerSection PIN_LOCK_ENABLED = new TrackerSection(
            "event.pinlock.enabled");
    public static final TrackerSection MAILLIST_SELECT_ALL = new TrackerSection(
            "event.maillist.select_all");
    public static final TrackerSection MAILLIST_DESELECT_ALL = new TrackerSection(
            "event.maillist.deselect_all");
    public static final TrackerSection MAILLIST_DELETE = new TrackerSection(
            "event.maillist.delete");
    public static final TrackerSection MAILLIST_REPLY = new TrackerSection(
            "event.maillist.reply");
    public static final TrackerSection MAILLIST_REPLY_ALL = new TrackerSection(
            "event.maillist.reply_all");
    public static final TrackerSection MAILLIST_FORWARD = new TrackerSection(
            "event.maillist.forward");
    public static final TrackerSection MAILLIST_MOVE = new TrackerSection(
            "event.maillist.move");
    public static final TrackerSection MAILLIST_TOGGLE_READ = new TrackerSection(
            "event.maillist.toggle_read");
    public static final TrackerSection MAILLIST_MARK_AS_SPAM = new TrackerSection(
            "event.maillist.mark_as_spam");
    public static final TrackerSection MAILLIST_MARK_AS_NOT_SPAM = new TrackerSection(
            "event.maillist.mark_as_not_spam");
    public static final TrackerSection MAILLIST_JUMP_BACK_FROM_MAILLIST = new TrackerSection(
            "event.jump.mailview.to.maillist");
    public static final TrackerSection MAILLIST_TOGGLE_STAR = new TrackerSection(
            "event.maillist.toggle_star");
    public static final TrackerSection MAILLIST_TOGGLE_STAR_INLINE = new TrackerSection(
            "event.maillist.toggle_star.inline");
    public static final TrackerSection LOAD_MORE_MAILS_CLICKED = new TrackerSection(
            "event.maillist.loadmore.clicked");
    public static final TrackerSection LOAD_MORE_MAILS_SCROLL = new TrackerSection(
            "event.maillist.loadmore.scrolling");
    public static final TrackerSection OPEN_FILTER_MENU_EVENT = new TrackerSection(
            "event.maillist.filter.click");
    public static final TrackerSection SELECT_UNREAD_FILTER_EVENT = new TrackerSection(
            "event.maillist.filter.unread.select");
    public static final TrackerSection DESELECT_UNREAD_FILTER_EVENT = new TrackerSection(
    		"event.maillist.filter.unread.deselect");
    public static final TrackerSection SELECT_ATTACHMENT_FILTER_EVENT = new TrackerSection(
            "event.maillist.filter.attachments.select");
    public static final TrackerSection DESELECT_ATTACHMENT_FILTER_EVENT = new TrackerSection(
    		"event.maillist.filter.attachments.deselect");
    public static final TrackerSection SELECT_FAVORITES_FILTER_EVENT = new TrackerSection(
            "event.maillist.filter.favorite.select");
    public static final TrackerSection DESELECT_FAVORITES_FILTER_EVENT = new TrackerSection(
    		"event.maillist.filter.favorite.deselect");
    public static final TrackerSection DESELECT_ALL_FILTERS_EVENT = new TrackerSection(
    		"event.maillist.filter.deselect_all");

    /**
     * Of the four tab sections, only the file tab carries a trop path, and that path points under
     * android/storage rather than android/mail.
     */
    public static final TrackerSection HOSTACTIVITY_TAB_SELECTED_MAIL = new TrackerSection(
            "event.tabbar.selected.mail");
    public static final TrackerSection HOSTACTIVITY_TAB_SELECTED_FILE = new TrackerSection(
            "event.tabbar.selected.file", "android/storage/pi/folderlist");
    public static final TrackerSection HOSTACTIVITY_TAB_SELECTED_NEWS = new TrackerSection("event.tabbar.selected.news");
    public static final TrackerSection HOSTACTIVITY_TAB_SELECTED_MSGR = new TrackerSection("event.tabbar.selected.messenger");

    public static final TrackerSection MAILVIEW_NEXT = new TrackerSection(
            "event.mailview.next");
    public static final TrackerSection MAILVIEW_PREVIOUS = new TrackerSection(
            "event.mailview.previous");
    public static final TrackerSection MAILVIEW_DELETE = new TrackerSection(
            "event.mailview.delete");
    public static final TrackerSection MAILVIEW_REPLY = new TrackerSection(
            "event.mailview.reply");
    public static final TrackerSection MAILVIEW_REPLY_ALL = new TrackerSection(
            "event.mailview.reply_all");
    public static final TrackerSection MAILVIEW_FORWARD = new TrackerSection(
            "event.mailview.forward");
    /**
     * The swipe variants use ids ending in .swipe, distinct from event.mailview.previous and
     * event.mailview.next. Equality is an exact string match, so a swipe never compares equal to
     * the matching button section.
     */
    public static final TrackerSection MAILVIEW_SWIPE_TO_PREVIOUS_MAIL = new TrackerSection(
    		"event.mailview.previous.swipe");
    public static final TrackerSection MAILVIEW_SWIPE_TO_NEXT_MAIL = new TrackerSection(
    		"event.mailview.next.swipe");
    public static final TrackerSection MAILVIEW_MOVE = new TrackerSection(
            "event.mailview.move");
    public static final TrackerSection MAILVIEW_MARK_AS_UNREAD = new TrackerSection(
            "event.mailview.mark_as_unread");
    public static final TrackerSection MAILVIEW_MARK_AS_SPAM = new TrackerSection(
            "event.mailview.mark_as_spam");
    public static final TrackerSection MAILVIEW_MARK_AS_NOT_SPAM = new TrackerSection(
    		"event.mailview.mark_as_not_spam");
    public static final TrackerSection MAILVIEW_LOCK_APP = new TrackerSection(
    		"event.mailview.lock_app");
    public static final TrackerSection MAILVIEW_FAVORITE = new TrackerSection(
    		"event.mailview.favorite");
    public static final TrackerSection MAILVIEW_UNSUBSCRIBE_SPAM_DIALOG_VIEW = new TrackerSection(
    		"event.spamdialog.newsletter.view");
	public static final TrackerSection MAILVIEW_UNSUBSCRIBE_SPAM_DIALOG_SPAM = new TrackerSection(
			"event.spamdialog.newsletter.spam.click");
	public static final TrackerSection MAILVIEW_UNSUBSCRIBE_SPAM_DIALOG_UNSUBSCRIBE = new TrackerSection(
			"event.spamdialog.newsletter.unsubscribe.click");
	public static final TrackerSection MAILVIEW_UNSUBSCRIBE_DIALOG_VIEW = new TrackerSection(
			"event.unsubscribedialog.newsletter.view");
	public static final TrackerSection MAILVIEW_UNSUBSCRIBE_DIALOG_UNSUBSCRIBE = new TrackerSection(
			"event.unsubscribedialog.newsletter.unsubscribe.click");
	public static final TrackerSection MAILVIEW_UNSUBSCRIBE_DIALOG_CANCEL = new TrackerSection(
			"event.unsubscribedialog.newsletter.cancel.click");

	public static final TrackerSection MAILVIEW_PRINT = new TrackerSection(
			"event.mailview.print_mail");

    /**
     * Success and failure are separate sections with distinct ids, because a section has no field
     * that could carry an outcome.
     */
    public static final TrackerSection MAILSEND_SUCCESS = new TrackerSection(
            "event.sendmail.success");
    public static final TrackerSection MAILSEND_FAILURE = new TrackerSection(
            "event.sendmail.failure");
    public static final TrackerSection DRAFT_SYNC_ABORTED_OVER_QUOTA = new TrackerSection(
    		"event.drafts.over_mailaccount_quota");
    public static final TrackerSection DRAFT_SYNC_ATTACHMENT_TOO_BIG = new TrackerSection(
    		"event.drafts.attachment_too_big");
    public static final TrackerSection DRAFT_SYNC_UPLOADING_DRAFT = new TrackerSection(
    		"event.drafts.upload_upload_new_draft");
    public static final TrackerSection DRAFT_SYNC_MODIFY_EXISTING_DRAFT = new TrackerSection(
    		"event.drafts.upload_modify_existing_draft");
    public static final TrackerSection DRAFT_SYNC_EXCEPTIONON_DRAFT_SYNC_OTHER_ERROR = new TrackerSection(
    		"event.drafts.exception_on_upload_other_error");
    public static final TrackerSection DRAFT_SYNC_EXCEPTION_ON_DRAFT_SYNC_QUOTA = new TrackerSection(
    		"event.drafts.exception_on_upload_quota");
    public static final TrackerSection DRAFT_SYNC_EXCEPTION_ON_SENDING_MESSAGE_MOVED_TO_DRAFTS = new TrackerSection(
    		"event.drafts.exception_on_sending_new_draft_created");

    public static final TrackerSection QUEUE_STUCK = new TrackerSection(
            "event.queuestuck");
    public static final TrackerSection QUEUE_STUCK_FIXED = new TrackerSection(
            "event.queuestuck.fixed");
    public static final TrackerSection QUEUE_STUCK_RUNTIME_EXCEPTION = new TrackerSection(
    		"event.queuestuck.runtime_exception");
    public static final TrackerSection LOGIN_FAILED_DIALOG = new TrackerSection(
    		"event.login_failed.dialog");
    public static final TrackerSection LOGIN_FAILED_NOTIFICATION = new TrackerSection(
    		"event.login_failed.notification");
    public static final TrackerSection OVER_QUOTA_ADDING_ATTACHMENT = new TrackerSection(
            "event.error.quota.attachment");
    public static final TrackerSection OVER_QUOTA_ADDING_ATTACHMENT_TAPPED = new TrackerSection(
            "event.error.quota.attachment.tapped");
    public static final TrackerSection OVER_QUOTA_MAIL_TRIED_SENDING = new TrackerSection(
            "event.error.quota.sent");
    public static final TrackerSection OVER_QUOTA_MAIL_TRIED_SENDING_TAPPED = new TrackerSection(
            "event.error.quota.sent.tapped");
    public static final TrackerSection UPSELLING_CLICK_MOBILE_NAVIGATOR = new TrackerSection(
            "event.navigator.club");

    /**
     * The notification ids all end in .index but are distinct strings, so none of these sections
     * compares equal to another.
     */
    public static final TrackerSection NOTIFICATION_CLICKED_DELETE = new TrackerSection(
            "event.notification.delete.mail.index");
    public static final TrackerSection NOTIFICATION_CLICKED_ANSWER = new TrackerSection(
            "event.notification.answer.mail.index");
    public static final TrackerSection NOTIFICATION_CLICKED_MARK_AS_SPAM = new TrackerSection(
            "event.notification.spam.mail.index");
    public static final TrackerSection NOTIFICATION_DISMISSED = new TrackerSection(
            "event.notification.dismissed.index");
    public static final TrackerSection NOTIFICATION_CLICKED = new TrackerSection(
            "event.notification.clicked.mail.index");

    /**
     * BILLING_NOT_SUPPORTED carries the id event.billing.not_available. Code that matches on the
     * id string has to use that text, not the constant's name.
     */
    public static final TrackerSection BILLING_BUY = new TrackerSection(
    		"event.billing.buy");
    public static final TrackerSection BILLING_RETURN_SUCCESS = new TrackerSection(
    		"event.billing.return.success");
    public static final TrackerSection BILLING_RETURN_CANCEL = new TrackerSection(
    		"event.billing.return.cancel");
    public static final TrackerSection BILLING_NOT_SUPPORTED = new TrackerSection(
    		"event.billing.not_available");

    public static final TrackerSection ADVERTISEMENT_SHOWN = new TrackerSection(
            "event.advertisement.shown");
    public static final TrackerSection TRUSTED_MAILLIST = new TrackerSection(
            "event.maillist.trusted");
    public static final TrackerSection TRUSTED_MAILDETAIL = new TrackerSection(
            "event.maildetail.trusted");
    public static final TrackerSection PUSH_NOTIFICATION_ENABLED = new TrackerSection(
            "event.push_notification.enabled");
    public static final TrackerSection PUSH_NOTIFICATION_DISABLED = new TrackerSection(
            "event.push_notification.disabled");
    public static final TrackerSection PUSH_NOTIFICATION_OS_SETTINGS_OPENED = new TrackerSection(
            "event.push_notification.ossettings");

    // FreeReader
    public static final TrackerSection FREEREADER_OPEN = new TrackerSection(
            "event.freereader.open");

    // Error
    public static final TrackerSection ERROR_PROCESS_NAME_UNKNOWN = new TrackerSection(
    		"event.error.unknown_process_name");

    // PGP
    public static final TrackerSection PGP_ACTIVATION_POPUP = new TrackerSection(
    		"event.pgp.activation_popup");
    /**
     * The PGP ids are suffixes on event.pgp. Because equality is an exact string comparison,
     * event.pgp.activation_popup and event.pgp.activation_popup.ok are unrelated sections despite
     * the shared prefix.
     */
    public static final TrackerSection PGP_ACTIVATION_POPUP_OK = new TrackerSection(
    		"event.pgp.activation_popup.ok");
    public static final TrackerSection PGP_ACTIVATION_POPUP_CANCEL = new TrackerSection(
    		"event.pgp.activation_popup.cancel");
    public static final TrackerSection PGP_ACTIVATION_SCAN_QR_CODE = new TrackerSection(
    		"event.pgp.qr_scan");
    public static final TrackerSection PGP_ACTIVATION_SCAN_QR_CODE_CANCEL = new TrackerSection(
    		"event.pgp.qr_scan.cancel");
    public static final TrackerSection PGP_ACTIVATION_ENTER_CODE = new TrackerSection(
    		"event.pgp.enter_code");
    public static final TrackerSection PGP_ACTIVATION_FINISHED = new TrackerSection(
    		"event.pgp.activation_finished");

    public static final TrackerSection PGP_ENTER_PRIVATE_KEY_PHRASE = new TrackerSection(
    		"event.pgp.enter_private_key_passphrase");
    public static final TrackerSection PGP_PRIVATE_KEY_PHRASE_WRONG = new TrackerSection(
    		"event.pgp.private_key_passphrase_wrong");
    public static final TrackerSection PGP_PRIVATE_KEY_PHRASE_STORED = new TrackerSection(
    		"event.pgp.private_key_passphrase_stored");
    public static final TrackerSection PGP_MAIL_DECRYPTED = new TrackerSection("event.pgp.mail_view.mail_decrypted");

    public static final TrackerSection PGP_COMPOSE_PGP_TOGGLE_CLICKED = new TrackerSection(
    		"event.pgp.mail_compose.toggle_clicked");
    public static final TrackerSection PGP_COMPOSE_PGP_NO_PUBLIC_KEY = new TrackerSection(
    		"event.pgp.mail_compose.no_public_key_dialog");
    public static final TrackerSection PGP_COMPOSE_PGP_NO_PUBLIC_KEY_REMOVE = new TrackerSection(
    		"event.pgp.mail_compose.no_public_key_dialog.remove");
    public static final TrackerSection PGP_COMPOSE_PGP_NO_PUBLIC_KEY_CANCEL = new TrackerSection(
    		"event.pgp.mail_compose.no_public_key_dialog.cancel");

    public static final TrackerSection PGP_COMPOSE_PGP_MAIL_SENT = new TrackerSection(
    		"event.pgp.mail_compose.mail_sent");

    public static final TrackerSection PGP_KEY_MANAGEMENT_OPENED = new TrackerSection(
    		"event.pgp.key_management.open");
    public static final TrackerSection PGP_KEY_MANAGEMENT_IMPORT_PUBLIC_KEY = new TrackerSection(
    		"event.pgp.key_management.import");


    // Permissions
    public static final TrackerSection PERMISSION_FILESYSTEM_MAILVIEW_GRANTED = new TrackerSection(
	    "event.permission.filesystem_mailview_granted");
    /**
     * Granted and denied outcomes are separate constants for each screen. The id text names both
     * the permission and the screen, as in contacts_compose_denied.
     */
    public static final TrackerSection PERMISSION_FILESYSTEM_MAILVIEW_DENIED = new TrackerSection(
	    "event.permission.filesystem_mailview_denied");
    public static final TrackerSection PERMISSION_FILESYSTEM_COMPOSE_GRANTED = new TrackerSection(
	    "event.permission.filesystem_compose_granted");
    public static final TrackerSection PERMISSION_FILESYSTEM_COMPOSE_DENIED = new TrackerSection(
	    "event.permission.filesystem_compose_denied");
    public static final TrackerSection PERMISSION_CONTACT_COMPOSE_GRANTED = new TrackerSection(
	    "event.permission.contacts_compose_granted");
    public static final TrackerSection PERMISSION_CONTACT_COMPOSE_DENIED = new TrackerSection(
	    "event.permission.contacts_compose_denied");
    public static final TrackerSection PERMISSION_CONTACT_SETTINGS_GRANTED = new TrackerSection(
	    "event.permission.contacts_settings_granted");
    public static final TrackerSection PERMISSION_CONTACT_SETTINGS_DENIED = new TrackerSection(
	    "event.permission.contacts_settings_denied");
    public static final TrackerSection PERMISSION_CONTACT_LOGIN_GRANTED = new TrackerSection(
	    "event.permission.contacts_login_granted");
    public static final TrackerSection PERMISSION_CONTACT_LOGIN_DENIED = new TrackerSection(
	    "event.permission.contacts_login_denied");

        //Registration
    public static final TrackerSection REGISTRATION_CLICKED = new TrackerSection(
            "event.registration.clicked");
    public static final TrackerSection REGISTRATION_CANCELED = new TrackerSection(
            "event.registration.canceled");
    public static final TrackerSection REGISTRATION_FINISHED = new TrackerSection(
            "event.registration.finished");

    // Interstitials.
    public static final TrackerSection INTERSTITIAL_CAPPING_REACHED = new TrackerSection(
            "event.interstitial.cap_hit");

    public static final TrackerSection FIX_ACCOUNT_BRAND = new TrackerSection(
            "event.account.brand_changed");

    // AppWidgets
    public static final TrackerSection APP_WIDGET_ADDED = new TrackerSection("event.app_widget.added");
    /**
     * A declaration written on one line builds the same kind of one-argument instance as the
     * wrapped declarations above.
     */
    public static final TrackerSection APP_WIDGET_COMPACT_ADDED = new TrackerSection("event.app_widget_compact.added");
    public static final TrackerSection APP_WIDGET_REMOVED = new TrackerSection("event.app_widget.removed");
    public static final TrackerSection APP_WIDGET_COMPACT_REMOVED = new TrackerSection("event.app_widget_compact.removed");

    // Messenger
    public static final TrackerSection MESSENGER_DEEP_LINK_RECEIVED = new TrackerSection("event.messenger_deeplink.received");

    // News
    public static final TrackerSection NEWS_PUSH_ON = new TrackerSection("event.magazine.news.push.on");
    public static final TrackerSection NEWS_PUSH_OFF = new TrackerSection("event.magazine.news.push.off");
    public static final TrackerSection NEWS_PUSH_RECEIVED = new TrackerSection("event.magazine.news.push.received");
    public static final TrackerSection NEWS_NOTIFICATION_CLICK = new TrackerSection("event.magazine.news.notification.click");

    // Rating Dialog
    public static final TrackerSection RATING_DIALOG_SHOWN = new TrackerSection("event.rating.dialog.show");
    public static final TrackerSection RATING_DIALOG_ACTION_CANCEL = new TrackerSection("event.rating.dialog.action.cancel");
    public static final TrackerSection RATING_DIALOG_ACTION_FEEDBACK = new TrackerSection("event.rating.dialog.action.feedback");
    public static final TrackerSection RATING_DIALOG_ACTION_NOW = new TrackerSection("event.rating.dialog.action.now");
    public static final TrackerSection RATING_DIALOG_ACTION_DISMISS = new TrackerSection("event.rating.dialog.action.dismiss");

    // IMAP IDLE
    public static final TrackerSection IMAP_IDLE_USED = new TrackerSection("event.imap.idle.inuse");
    public static final TrackerSection IMAP_IDLE_NOT_CAPABLE = new TrackerSection("event.imap.idle.not_capable");

    /**
     * Like every one-argument section, this one reports isVIP as false and returns null from the
     * trop and IOL getters.
     */
    public static final TrackerSection FIX_LAST_NOTIFIED_DATE_FROM_FUTURE = new TrackerSection("event.fix.future.notified.date");

    //Accessibility
    public static final TrackerSection ACCESSIBILITY_USED = new TrackerSection("event.accessibility.inuse");

    //Smart Service
    public static final TrackerSection SMART_SERVICE_SHOWN = new TrackerSection("event.smartservice.view");
    public static final TrackerSection SMART_SERVICE_CATEGORY_CLICK = new TrackerSection("event.smartservice.category.click");
    public static final TrackerSection SMART_SERVICE_LINK_CLICK = new TrackerSection("event.smartservice.link.click");
    public static final TrackerSection TNT_SMART_SERVICE_SHIPPER_DETAILS_SHOWN = new TrackerSection("event.smartservice.shipperdetails.view");
    /**
     * This uses a pi. id although it sits among the smart service events. The prefix is part of
     * the stored string, and nothing in this class reads it.
     */
    public static final TrackerSection TNT_MY_ORDERS_SHOWN = new TrackerSection("pi.smartinbox.category.view");

    //SmartService Events
    public static final TrackerSection TNT_EVENT_SMART_SERVICE_EXPAND_INFO = new TrackerSection("event.smartservice.shipperdetails.open");
    /**
     * Despite the TNT_EVENT_MY_ORDERS names, several of these ids begin with event.category.
     * rather than event.smartservice. getBrainPixelSection returns the string, not anything
     * derived from the constant name.
     */
    public static final TrackerSection TNT_EVENT_SMART_SERVICE_REDUCE_INFO = new TrackerSection("event.smartservice.shipperdetails.close");
    public static final TrackerSection TNT_EVENT_MY_ORDERS_VIEW = new TrackerSection("event.category.shipperlogo.view");
    public static final TrackerSection TNT_EVENT_MY_ORDERS_ORDER_DELETED_CLICK = new TrackerSection("event.category.item.hide");
    public static final TrackerSection TNT_EVENT_MY_ORDERS_ORDER_SHOW_AGAIN_CLICK = new TrackerSection("event.category.item.showagain");
    public static final TrackerSection TNT_EVENT_MY_ORDERS_HIDE_UNDO_CLICK = new TrackerSection("event.category.item.hide.undone");
    public static final TrackerSection TNT_EVENT_MY_ORDERS_RELATED_MAILS_CLICK = new TrackerSection("event.smartservice.delivery.mails.click");

    // Search
    public static final TrackerSection SEARCH_SCREEN_ACCESSED = new TrackerSection("pi.search");
    public static final TrackerSection SEARCH_RESULTS_EVENT = new TrackerSection("event.searchresults");

    // PCL
    public static final TrackerSection PCL_BIG_DISPLAYED = new TrackerSection("pi.bigteaser.view");
    /**
     * The big teaser view uses a pi. id while its action and dismiss use event. ids. By contrast,
     * all three list item teaser ids use event.
     */
    public static final TrackerSection PCL_BIG_CONFIG_CLICK = new TrackerSection("event.bigteaser.action");
    public static final TrackerSection PCL_BIG_CLOSE = new TrackerSection("event.bigteaser.dismiss");

    public static final TrackerSection PCL_LISTITEM_DISPLAYED = new TrackerSection("event.listitemteaser.view");
    public static final TrackerSection PCL_LISTITEM_ACTION_CLICK = new TrackerSection("event.listitemteaser.action");
    public static final TrackerSection PCL_LISTITEM_CLOSE = new TrackerSection("event.listitemteaser.dismiss");

    /**
     * The class puts no rule on the prefix, so an id starting with error. is stored, returned and
     * compared like any event. or pi. id.
     */
    public static final TrackerSection NO_REFRESH_FOR_PUSH_HAPPENED_UNTIL_APP_START = new TrackerSection("error.no.refresh.for.push");

    //Smart Inbox
    public static final TrackerSection SMART_INBOX_SETTINGS_OVERVIEW_SHOWN = new TrackerSection("pi.settings.mail.smartinbox.view");
    /**
     * In this group the settings screens use pi. ids, while the option toggles use event. ids
     * ending in select, unselect, missing or success.
     */
    public static final TrackerSection SMART_INBOX_SETTINGS_MORE_INFO_LINK_CLICK = new TrackerSection("event.settings.mail.smartinbox.moreinfo.link.click");
    public static final TrackerSection SMART_INBOX_SETTINGS_SHOWN = new TrackerSection("pi.settings.mail.smartinbox.general.view");

    public static final TrackerSection SMART_INBOX_PERMISSION_SELECTED = new TrackerSection("event.settings.mail.smartinbox.smartinboxoptin.select");
    public static final TrackerSection SMART_INBOX_PERMISSION_UNSELECTED = new TrackerSection("event.settings.mail.smartinbox.smartinboxoptin.unselect");

    public static final TrackerSection QUALITY_PERMISSION_SELECTED = new TrackerSection("event.settings.mail.smartinbox.manualoptin.select");
    public static final TrackerSection QUALITY_PERMISSION_UNSELECTED = new TrackerSection("event.settings.mail.smartinbox.manualoptin.unselect");

    public static final TrackerSection PACKAGE_TRACKING_SETTING_SHOWN = new TrackerSection("pi.settings.mail.smartinbox.shopping.view");
    public static final TrackerSection PACKAGE_TRACKING_PERMISSION_SELECTED = new TrackerSection("event.settings.mail.smartinbox.shoppingoptin.select");
    public static final TrackerSection PACKAGE_TRACKING_PERMISSION_UNSELECTED = new TrackerSection("event.settings.mail.smartinbox.shoppingoptin.unselect");

    public static final TrackerSection SMART_AD_PERMISSION_SHOWN = new TrackerSection("pi.settings.mail.smartinbox.smartad.view");
    public static final TrackerSection SMART_AD_PERMISSION_SELECTED = new TrackerSection("event.settings.mail.smartinbox.smartadoptin.select");
    public static final TrackerSection SMART_AD_PERMISSION_UNSELECTED = new TrackerSection("event.settings.mail.smartinbox.smartadoptin.unselect");

    public static final TrackerSection SMART_INBOX_SETTINGS_OVERVIEW_BACK = new TrackerSection("event.settings.mail.smartinbox.end.click");
    public static final TrackerSection SMART_INBOX_PERMISSION_MISSING = new TrackerSection("event.settings.mail.smartinbox.smartinboxoptin.missing");
    public static final TrackerSection PACKAGE_TRACKING_PERMISSION_MISSING = new TrackerSection("event.settings.mail.smartinbox.shoppingoptin.missing");
    public static final TrackerSection SMART_INBOX_PERMISSION_SUCCESS = new TrackerSection("event.settings.mail.smartinbox.optin.success");

    /**
     * These templates are plain strings, not sections, and each holds one %s. A format call such
     * as String.format(SMART_INBOX_ONBOARDING_SKIP_SUBSTITUTE,
     * SMART_INBOX_ONBOARDING_TRACKER_VALUE_TNT) yields
     * event.smartinbox.wizard.tntoptin.skip.click, which the public constructor can then wrap as a
     * section.
     */
    public static final String SMART_INBOX_ONBOARDING_PRIVACY_CLICK_SUBSTITUTE = "event.smartinbox.wizard.%s.privacy.click";
    public static final String SMART_INBOX_ONBOARDING_EXIT_SUBSTITUTE = "event.smartinbox.wizard.%s.exit.click";
    public static final String SMART_INBOX_ONBOARDING_SKIP_SUBSTITUTE = "event.smartinbox.wizard.%s.skip.click";
    public static final String SMART_INBOX_ONBOARDING_ACTIVATE_SUBSTITUTE = "event.smartinbox.wizard.%s.activate.click";

    public static final String LABEL_FOLDER_NAME = "foldername";

    /**
     * This is also a one-%s template. The view template starts with pi. while the others start
     * with event., so a filled-in view id keeps the pi. prefix, as in
     * pi.smartinbox.wizard.smartadoptin.view.
     */
    public static final String SMART_INBOX_ONBOARDING_SET_PERMISSION_SUCCESS_SUBSTITUTE = "event.smartinbox.wizard.%s.success";
    public static final String SMART_INBOX_ONBOARDING_VIEW_SUBSTITUTE = "pi.smartinbox.wizard.%s.view";

    public static final TrackerSection SMART_INBOX_ONBOARDING_DRAWER_ENTRY = new TrackerSection("event.smartinbox.navigator.wizard.click");
    public static final TrackerSection SMART_INBOX_ONBOARDING_DISPLAY_WARNING_DIALOG = new TrackerSection("event.smartinbox.wizard.dialog.optin.missing.view");
    public static final TrackerSection SMART_INBOX_ONBOARDING_DEACTIVATE_ALL = new TrackerSection("event.smartinbox.wizard.dialog.deactivate.all.click");
    public static final TrackerSection SMART_INBOX_ONBOARDING_DISMISS_WARNING_DIALOG = new TrackerSection("event.smartinbox.wizard.dialog.backtopermissions.click");

    /**
     * The text of each value matches an option segment in fixed ids such as
     * event.settings.mail.smartinbox.smartinboxoptin.select. Formatting one into a template puts
     * it between wizard. and the action.
     */
    public static final String SMART_INBOX_ONBOARDING_TRACKER_VALUE_SMARTINBOX = "smartinboxoptin";
    public static final String SMART_INBOX_ONBOARDING_TRACKER_VALUE_SMARTADS = "smartadoptin";
    public static final String SMART_INBOX_ONBOARDING_TRACKER_VALUE_TNT = "tntoptin";
    public static final String SMART_INBOX_ONBOARDING_TRACKER_VALUE_MANUAL = "manualoptin";

    public static final TrackerSection INBOX_AD_DELETE = new TrackerSection("event.inboxad.delete");
    public static final TrackerSection INBOX_NEWS_DELETE = new TrackerSection("event.inboxnews.delete");

    //INTERSTITIAL AD
    public static final TrackerSection INTERSTITIAL_CLOSE = new TrackerSection("event.interstitialad.close");
    //PAID SEARCH
    public static final TrackerSection PAID_SEARCH_SUGGESTION_CLICKED = new TrackerSection("event.paidsearch");

    /**
     * This is the only field that equals and hashCode use. Every constructor sets it and
     * getBrainPixelSection returns it. It is null only if a caller passes null to the public
     * constructor.
     */
    private String brainPixelValue;
    /**
     * The explicit null initialiser runs before each constructor body, so the assignment in the
     * two- and four-argument constructors takes effect. The one-argument constructor leaves the
     * field null.
     */
    private String tropValue = null;
    /**
     * This stays null unless the four-argument constructor runs.
     */
    private IOLViewEvent.IOLViewEventType eventType = null;
    /**
     * Like eventType, this is set only by the four-argument constructor.
     */
    private String iolCategory = null;

    /**
     * This is the only public constructor, so callers can create sections that carry a brain pixel
     * id alone. A null argument is accepted, and equals and hashCode then take their null
     * branches.
     */
    public TrackerSection(String trackingId) {
        this.brainPixelValue = trackingId;
    }

    /**
     * Private; the constants with a trop path but no IOL data use it.
     */
    private TrackerSection(String trackingId, String tropId) {
        this.brainPixelValue = trackingId;
        this.tropValue = tropId;
    }

    /**
     * Private; it stores all four values as given, with no checks for null or for a matching event
     * type and category.
     */
    private TrackerSection(String trackingId, String tropId, IOLViewEvent.IOLViewEventType eventType, String iolCategory) {
        this.brainPixelValue = trackingId;
        this.tropValue = tropId;
        this.eventType = eventType;
        this.iolCategory = iolCategory;
    }

    @Override
    public String getBrainPixelSection() {
        return brainPixelValue;
    }

    /**
     * Returns null for sections built with the one-argument constructor, such as INDEX.
     */
    @Override
    public String getTropPixelSection() {
        return tropValue;
    }

    /**
     * Non-null only for the four-argument constants, and in this class those always pass Appeared.
     */
    @Override
    public IOLViewEvent.IOLViewEventType getIOLEventType() {
        return eventType;
    }

    /**
     * Returns one of the three category constants for four-argument sections and null for every
     * other section.
     */
    @Override
    public String getIOLCategory() {
        return iolCategory;
    }

    /**
     * Fixed at false for every instance, whatever values it holds.
     */
    @Override
    public boolean isVIP() {
        return false;
    }

    /**
     * Compares only the brain pixel id and ignores the trop path, event type and category. It
     * accepts any HostTrackerSection, not only a TrackerSection, and reads the other object's id
     * through getBrainPixelSection.
     */
    @Override
    public boolean equals(final Object obj) {
        boolean result;
        // A reference match returns true at once, before any id comparison.
        if (this == obj) {
            result = true;
        } else if (!(obj instanceof HostTrackerSection)) {
            result = false;
        } else {
            final HostTrackerSection that = (HostTrackerSection) obj;
            // String.equals returns false for a null argument, so a non-null id never matches a
            // section whose id is null.
            if (this.brainPixelValue != null) {
                result = this.brainPixelValue.equals(that.getBrainPixelSection());
            } else {
                // Two null ids count as equal here, which agrees with hashCode returning 0 for a
                // null id.
                result = that.getBrainPixelSection() == null;
            }
        }
        return result;
    }

    /**
     * The hash comes from the id alone, just as equals does, so two TrackerSections that compare
     * equal always hash alike. For example, MAILLIST and MAILLIST_FIRST both return
     * "pi.maillist".hashCode().
     */
    @Override
    public int hashCode() {
        int result;
        if (null != this.brainPixelValue) {
           result = this.brainPixelValue.hashCode();
        } else {
           // 0 stands for a null id. A non-null id whose String hash is also 0 lands in the same
           // bucket, and equals still tells the two apart.
           result = 0;
        }
        return result;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as null, and the quotes are added around it
        // anyway. INDEX therefore renders as TrackerSection{brainPixelValue='pi.index',
        // tropValue='null', eventType=null, iolCategory='null'}.
        return "TrackerSection{" +
                "brainPixelValue='" + brainPixelValue + '\'' +
                ", tropValue='" + tropValue + '\'' +
                ", eventType=" + eventType +
                ", iolCategory='" + iolCategory + '\'' +
                '}';
    }
}
