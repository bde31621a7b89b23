/*
 * String values used when building events, grouped by prefix into event types, user action names,
 * result states and component paths. Some paths are built from others at compile time, so changing
 * a prefix changes every constant derived from it.
 */
package com.meltarix.portal.android.mail.tracking.tracking2

internal object Tracking2Constants {

    /**
     * Event type values. EVENT_TYPE_SCROLL holds the same string as USER_ACTION_SCROLL, but the
     * two sit in separate groups.
     */
    internal const val EVENT_TYPE_TAP = "tap"
    internal const val EVENT_TYPE_SCROLL = "scroll"
    internal const val EVENT_TYPE_SWIPE = "swipe"
    internal const val EVENT_TYPE_LOAD = "load"

    /**
     * User action names. Several are dot-separated paths whose first segment names the dialog or
     * bar the action comes from.
     */
    internal const val USER_ACTION_SWITCH = "switch"
    internal const val USER_ACTION_SCROLL = "scroll"
    internal const val USER_ACTION_PROFILE_AVATAR = "profile.image"
    internal const val USER_ACTION_PROFILE_AVATAR_OPTIONS_CAMERA = "profile.image.camera"
    internal const val USER_ACTION_PROFILE_AVATAR_OPTIONS_GALLERY = "profile.image.gallery"
    internal const val USER_ACTION_PROFILE_AVATAR_OPTIONS_DELETE = "profile.image.delete"
    internal const val USER_ACTION_ONE_INBOX_TOGGLE_TAP = "navigationbar.oneinbox-toggle"
    internal const val USER_ACTION_ONE_INBOX_TOGGLE_CLASSIC = "oneinbox-toggle-dialog.classic"
    internal const val USER_ACTION_ONE_INBOX_TOGGLE_CATEGORIES = "oneinbox-toggle-dialog.categories"
    internal const val USER_ACTION_ONE_INBOX_TOGGLE_ABOUT_CATEGORIES =
        "oneinbox-toggle-dialog.about-categories"
    internal const val USER_ACTION_CATEGORY_NOTIFICATION =
        "oneinbox-toggle-dialog.mailcategorynotifications-button"

    /**
     * Action names for mail operations. The negated actions use an "un" prefix, as in
     * unmarkasfavorite and unmarkasspam.
     */
    internal const val USER_ACTION_OBJECT_MAIL = "mail"
    internal const val USER_ACTION_REPORT_SPAM = "reportspam"
    internal const val USER_ACTION_PRINT = "print"
    internal const val USER_ACTION_DELETE = "delete"
    internal const val USER_ACTION_REPLY = "reply"
    internal const val USER_ACTION_REPLY_ALL = "replyall"
    internal const val USER_ACTION_MARK_UNREAD = "markunread"
    internal const val USER_ACTION_MARK_AS_FAVORITE = "markasfavorite"
    internal const val USER_ACTION_MARK_AS_NON_FAVORITE = "unmarkasfavorite"
    internal const val USER_ACTION_MARK_SPAM = "markasspam"
    internal const val USER_ACTION_MARK_AS_NO_SPAM = "unmarkasspam"
    internal const val USER_ACTION_FORWARD = "forward"
    internal const val USER_ACTION_UNSUBSCRIBE = "unsubscribe"
    internal const val USER_ACTION_OPEN = "open"
    internal const val USER_ACTION_RESEND = "resend"
    internal const val USER_ACTION_MOVE_TO_FOLDER = "movetofolder"

    /**
     * Result state values. The expanded and collapsed states and the activated and deactivated
     * states form pairs.
     */
    internal const val SELECTED_RESULT_STATE = "selected"

    internal const val EXPANDED_RESULT_STATE = "expanded"
    internal const val COLLAPSED_RESULT_STATE = "collapsed"

    internal const val ACTIVATED_RESULT_STATE = "activated"
    internal const val DEACTIVATED_RESULT_STATE = "deactivated"

    /**
     * following constants are used as component path.
     */
    internal const val COMPONENT_PATH_HEADER_NEXT_BEST_ACTION =
        "header.nextbestaction"
    internal const val COMPONENT_PATH_HEADER_SMARTSERVICE_ORDERS =
        "smartservice.orders"
    /**
     * Base for the overflow menu path, which resolves to "navigationbar.overflowmenu".
     */
    internal const val COMPONENT_PATH_TOP_APP_BAR_PREFIX = "navigationbar"
    internal const val COMPONENT_PATH_OVERFLOW_MENU_PREFIX = "$COMPONENT_PATH_TOP_APP_BAR_PREFIX.overflowmenu"
    internal const val COMPONENT_PATH_MAIL_DETAIL = "maildetail"
    /**
     * Resolves to "maildetail.link". The constant below resolves to "maildetail.mail".
     */
    internal const val COMPONENT_PATH_MAIL_DETAIL_LINK = "$COMPONENT_PATH_MAIL_DETAIL.link"
    internal const val COMPONENT_PATH_MAIL_DETAIL_MAIL = "$COMPONENT_PATH_MAIL_DETAIL.mail"
}
