/*
 * Shows a mail list's empty state inside a scroll view: a Lottie animation with title and text,
 * plus, depending on folder type and expiry days, either a folder header whose text ends in a
 * tappable settings link or a separate expire-days info view. Each constructor inflates the same
 * layout and then colours it from the theme. Callers fill it through setEmptyViewData and
 * configureEmptyLayout. Taps on the empty-now button go to onEmptyButtonItemClickedCallback, and
 * taps on the settings link or the info view's button go to the passed MailListItemActions.
 */
package com.meltarix.portal.ui.maillist.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.android.mail.mailutils.lazyUnsync
import com.meltarix.portal.BaseFolderHelper
import com.meltarix.portal.ui.MailListItemActions
import com.meltarix.portal.ui.maillist.data.EmptyViewData
import com.meltarix.portal.ui.utils.applyLooksTint
import de.alritor.mobile.android.mail.R

class MailListEmptyView : ScrollView {
   /**
    * Tapping the animation replays it, but only when it is not already running.
    */
   private val emptyLayoutImage by lazyBindView<LottieAnimationView>(R.id.folderEmptyLayoutImageView) {
      setOnClickListener {
         animateEmptyIcon(it as LottieAnimationView)
      }
   }
   private val expireDaysInfoView by lazyBindView<MailListExpireDaysInfoView>(R.id.mail_list_expire_days_view)
   private val emptyFolderLayoutImage: ImageView by lazyBindView(R.id.empty_folder_image)
   private val emptyFolderLayoutText by lazyBindView<TextView>(R.id.empty_folder_text)
   private val emptyLayoutText by lazyBindView<TextView>(R.id.folderEmptyLayoutTextTextView)
   private val emptyLayoutTitle by lazyBindView<TextView>(R.id.folderEmptyLayoutTitleTextView)
   /**
    * Read at tap time, so it can be set after construction; while null, the empty-now button does
    * nothing.
    */
   var onEmptyButtonItemClickedCallback: OnEmptyFolderItemClicked? = null
   private val emptyNowButton by lazyBindView<Button>(R.id.empty_folder_button) {
      setOnClickListener {
         onEmptyButtonItemClickedCallback?.emptyFolderItemClicked()
      }
   }
   private val emptyFolderLayout: View by lazyBindView(R.id.mail_list_empty_folder_layout)
   private val emptyFolderLayoutDivider: View by lazyBindView(R.id.empty_folder_divider)

   private val backgroundDefaultColor by lazyUnsync {
      ContextCompat.getColor(context, R.color.pcl_list_item_background_color_default)
   }

   constructor(context: Context) : super(context) {
      // Inflated unattached and then added, since a ScrollView takes a single direct child;
      // styleView must follow because it colours views from this layout.
      addView(LayoutInflater.from(context).inflate(R.layout.folder_empty_layout, this, false))
      styleView()
   }

   constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
      addView(LayoutInflater.from(context).inflate(R.layout.folder_empty_layout, this, false))
      styleView()
   }

   constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr
   ) {
      addView(LayoutInflater.from(context).inflate(R.layout.folder_empty_layout, this, false))
      styleView()
   }

   private fun styleView() {
      // The typed array is recycled only after both colours are read.
      context.theme.obtainStyledAttributes(com.meltarix.portal.mail.R.styleable.pclListItem).let {
         // index 2: list item background colour, index 9: empty divider colour
         val backgroundColor =
            it.getColor(2, backgroundDefaultColor)
         emptyFolderLayout.setBackgroundColor(backgroundColor)
         // The -0x1 default doubles as "not set": without the attribute the divider keeps its
         // layout colour, and a theme giving exactly that value is skipped too.
         it.getColor(9, -0x1).takeIf { color ->
            color != -0x1
         }.let { notNullColor ->
            emptyFolderLayoutDivider.setBackgroundColor(notNullColor ?: return@let)
         }

         it.recycle()
      }
   }

   fun setEmptyViewData(emptyViewData: EmptyViewData) {
      // Cancelling after loading the new animation stops any earlier playback before the new one
      // is played.
      emptyLayoutImage.setAnimation(emptyViewData.emptyStateAnimRes)
      emptyLayoutImage.cancelAnimation()
      emptyLayoutImage.applyLooksTint()
      emptyLayoutImage.playAnimation()
      emptyLayoutTitle.setText(emptyViewData.emptyStateTitleTextId)
      emptyLayoutText.setText(emptyViewData.emptyStateContentTextId)
   }

   fun animateEmptyIcon() {
      animateEmptyIcon(emptyLayoutImage)
   }

   private fun animateEmptyIcon(animView: LottieAnimationView) {
      animView.takeIf { !it.isAnimating }?.playAnimation()
   }

   /**
    * Visibility set here persists across calls: a button hidden for spam or unknown folders stays
    * hidden until setEmptyNowButtonVisibility shows it again.
    */
   fun configureEmptyLayout(
      folderType: Int,
      folderExpireDays: Int,
      mailListItemActions: MailListItemActions
   ) {
      val textToShow: String
      @DrawableRes var drawableResource: Int
      // folder types: 3 = trash, 5 = spam, 6 = unknown
      when (folderType) {
         3 -> {
            expireDaysInfoView.visibility = GONE
            textToShow = resources.getString(R.string.special_mailbox_name_trash_fmt)
            drawableResource = R.drawable.ic_empty_folder
         }

         5 -> {
            expireDaysInfoView.visibility = GONE
            textToShow = resources.getString(R.string.special_mailbox_name_spam_fmt)
            drawableResource = R.drawable.ic_empty_spam
            emptyNowButton.visibility = GONE
         }

         6 -> {
            expireDaysInfoView.visibility = GONE
            // Any non-zero value, negative included, picks the unknown-folder header; zero hides
            // both headers.
            if (folderExpireDays != 0) {
               drawableResource = R.drawable.ic_empty_unknown
               textToShow = resources.getString(R.string.special_mailbox_name_unknown_webde)
               emptyNowButton.visibility = GONE
            } else {
               hideAllPossibleHeaderLayouts()
               drawableResource = 0
               textToShow = ""
            }
         }

         else -> {
            // A zero drawable skips the header block below, so other folders show either the
            // expire-days info view (days above zero) or neither header.
            drawableResource = 0
            textToShow = ""
            if (folderExpireDays > 0) {
               emptyFolderLayout.visibility = GONE
               expireDaysInfoView.visibility = VISIBLE
               expireDaysInfoView.setExpireDays(folderExpireDays)
               expireDaysInfoView setSettingsButtonClick {
                  mailListItemActions.changeExpireDaysClicked()
               }
            } else {
               hideAllPossibleHeaderLayouts()
            }
         }
      }

      // The header is made visible again here in case an earlier call hid it.
      if (drawableResource > 0) {
         emptyFolderLayout.visibility = VISIBLE
         emptyFolderLayoutText.text = createTextWithSettingsLinkSpan(mailListItemActions, textToShow, folderExpireDays)
         // Without LinkMovementMethod the ClickableSpan would be drawn but taps would not reach
         // onClick.
         emptyFolderLayoutText.movementMethod = LinkMovementMethod.getInstance()
         emptyFolderLayoutImage.setImageResource(drawableResource)
      }
   }

   private fun createTextWithSettingsLinkSpan(
      mailListItemActions: MailListItemActions,
      folderName: String,
      folderExpireDays: Int
   ): SpannableString {
      val clickableSpan = object : ClickableSpan() {
         override fun onClick(widget: View) {
            mailListItemActions.changeExpireDaysClicked()
         }
      }
      val mailListItemSettings = context.getString(R.string.settings)
      val textWhole =
         BaseFolderHelper.getDisplayableFolderExpireDaysLabel(context, folderName, folderExpireDays)
            .let {
               "$it $mailListItemSettings"
            }

      // Example: a 20-character label and an 8-character settings word give a 29-character text,
      // so the span covers indices 21 to 29, the settings word only.
      val mailListItemSettingsStart = textWhole.length - mailListItemSettings.length
      val mailListItemSettingsEnd = textWhole.length
      val spannableString = SpannableString(textWhole)
      spannableString.setSpan(
         clickableSpan,
         mailListItemSettingsStart,
         mailListItemSettingsEnd,
         Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )

      return spannableString
   }

   /**
    * Neither view is shown again until a later configureEmptyLayout call.
    */
   private fun hideAllPossibleHeaderLayouts() {
      expireDaysInfoView.visibility = GONE
      emptyFolderLayout.visibility = GONE
   }

   fun setEmptyNowButtonVisibility(isShown: Boolean) {
      emptyNowButton.visibility = if (isShown) VISIBLE else GONE
   }
}
