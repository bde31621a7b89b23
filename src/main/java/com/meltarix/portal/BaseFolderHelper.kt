package com.meltarix.portal

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.LinearLayout
import com.meltarix.portal.android.lib.util.DeviceUtils
import com.meltarix.portal.android.mail.mailutils.R
import com.meltarix.portal.android.mail.types.FolderType
import kotlin.jvm.JvmStatic
import timber.log.Timber

class BaseFolderHelper {

    /**
     * Any instantiation throws, so only the companion members are meant to be used.
     */
    init {
        throw IllegalStateException("Utility class should never be instantiated.")
    }

    companion object {
        private const val SUBFOLDER_LEVEL_DISPLAY_LIMIT = 3
        private const val SUBFOLDER_MARGIN = 24

        fun getDisplayableFolderExpireDaysLabel(context: Context, folderName: String?, folderExpireDays: Int): String {
            // Only these exact day counts have their own text; any other value falls through to
            // the generic label that shows the raw number.
            return when (folderExpireDays) {
                0 -> context.getString(R.string.message_empty_folder_not, folderName)
                1 -> context.getString(R.string.message_empty_folder_1_day, folderName)
                3 -> context.getString(R.string.message_empty_folder_3_days, folderName)
                7 -> context.getString(R.string.message_empty_folder_7_days, folderName)
                14 -> context.getString(R.string.message_empty_folder_14_days, folderName)
                21 -> context.getString(R.string.message_empty_folder_21_days, folderName)
                30 -> context.getString(R.string.message_empty_folder_30_days, folderName)
                92 -> context.getString(R.string.message_empty_folder_3_months, folderName)
                184 -> context.getString(R.string.message_empty_folder_6_months, folderName)
                365 -> context.getString(R.string.message_empty_folder_12_months, folderName)
                else -> {
                    Timber.w(
                        "Unexpected value received from server: %d. " +
                            "If this number is not the folder expire days, the text displayed is wrong!",
                        folderExpireDays
                    )
                    // The fallback string takes both the folder name and the day count as format
                    // arguments.
                    context.getString(R.string.message_empty_folder_fallback, folderName, folderExpireDays)
                }
            }
        }

        /**
         * Determines if the pcl is allowed to be displayed in the given folder-type or not.
         *
         * @return true if the PCL is allowed for the given folder type otherwise returns false.
         */
        fun isPclAllowedInFolder(folderType: FolderType): Boolean {
            // PCL is blocked in Trash and Spam only; every other folder type, including smart
            // folders and filters, allows it.
            return folderType !is FolderType.ImapFolder.Trash &&
                folderType !is FolderType.ImapFolder.Spam
        }

        /**
         * Sets the indentation which represents the subfolder level display.
         *
         * @param subFolderLevel the level of which should be displayed for the subfolders.
         */
        @JvmStatic
        fun setSubFolderMargin(context: Context, subFolderView: View, subFolderLevel: Int) {
            // Indentation stops growing after level 3, so deeper subfolders line up with level 3.
            // For example, level 5 at 24dp gives 72dp, not 120dp.
            val subFolderLevelLimit = minOf(subFolderLevel, SUBFOLDER_LEVEL_DISPLAY_LIMIT)

            // The cast throws unless the view's parent gives it LinearLayout params.
            val params = subFolderView.layoutParams as LinearLayout.LayoutParams
            // The dp to px conversion is done once and then multiplied, so the margin is a whole
            // multiple of one level's pixel width.
            params.setMargins(DeviceUtils.dpToPx(context, SUBFOLDER_MARGIN.toFloat()) *
                subFolderLevelLimit, 0, 0, 0)
            subFolderView.layoutParams = params
        }

        /**
         * Indexed by FolderType.value, so the order must match those values; indices 7 and 8 both
         * map to the generic icon.
         */
        private val folderIconsValues = intArrayOf(
            R.drawable.ic_mail_navigationdrawer_folder_inbox,
            R.drawable.ic_mail_navigationdrawer_folder_drafts,
            R.drawable.ic_mail_navigationdrawer_folder_sent,
            R.drawable.ic_mail_navigationdrawer_folder_trash,
            R.drawable.ic_mail_navigationdrawer_folder_outbox,
            R.drawable.ic_mail_navigationdrawer_folder_spam,
            R.drawable.ic_mail_navigationdrawer_folder_unknown,
            R.drawable.ic_mail_navigationdrawer_folder_generic,
            R.drawable.ic_mail_navigationdrawer_folder_generic,
            R.drawable.ic_mail_navigationdrawer_folder_favorite
        )
        /**
         * returns the resource-ID for the icon according to its type.
         *
         * @return the resource-ID for the icon according to its type.
         */
        @JvmStatic
        fun getFolderIconRes(folderType: FolderType): Int {
            // Values outside the array bounds, negative ones included, fall back to the generic
            // icon instead of throwing.
            return when (val value = folderType.value) {
                in folderIconsValues.indices -> folderIconsValues[value]
                else -> R.drawable.ic_mail_navigationdrawer_folder_generic
            }
        }

        /**
         * returns the localized name for the virtual folder if instance is one of the virtual folders types.
         * Otherwise returns the fallbackName.
         *
         * @return the localized name for the virtual folder if instance is one of the virtual folders types.
         * Otherwise returns the fallbackName.
         */
        fun virtualFolderNameFor(resources: Resources, folderType: FolderType, fallbackName: String) = when (folderType) {
            FolderType.SmartFolder.Newsletter -> resources.getString(R.string.newsletter_category_text)
            FolderType.SmartFolder.Social -> resources.getString(R.string.social_media_category_text)
            FolderType.SmartFolder.Orders -> resources.getString(R.string.shopping_category_text)
            FolderType.SmartFolder.Contracts -> resources.getString(R.string.contracts_category_text)
            FolderType.SmartFolder.General -> resources.getString(R.string.general_category_text)
            FolderType.SmartFolder.AllMails -> resources.getString(R.string.all_mails_category_text)
            FolderType.Filter.Favorites -> resources.getString(R.string.favorites_category_text)
            FolderType.Filter.Unread -> resources.getString(R.string.unread_category_text)
            else -> fallbackName
        }
    }
}
