/*
 * Shows a flat list of help and feedback rows grouped into sections, picking each row's layout and
 * view holder from the item's layoutId. onCreateViewHolder inflates that layout and picks the
 * matching holder, and onBindViewHolder fills it in. It then hides the separator of a title in the
 * first position and widens the bottom margin of each section's last row. Clickable rows and
 * buttons first report a tracking action and then forward a FeedBackAction. Both callbacks come
 * from the hosting context, which must implement both callback interfaces.
 */
package com.meltarix.portal.helpandfeedback.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Px
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.mail.mailutils.lazyUnsync
import com.meltarix.portal.helpandfeedback.db.FeedBackAction
import com.meltarix.portal.helpandfeedback.tracking.HelpAndFeedbackTrackingAction
import com.meltarix.portal.helpandfeedback.ui.composable.HelpAndFeedbackNovaButton
import com.meltarix.portal.mail.R
import java.lang.ref.WeakReference

/**
 * Construction throws IllegalAccessException when the context does not implement
 * OnClickFeedbackItem; the OnTrackingAction check happens only when holders are created.
 */
internal class HelpAndFeedbackRecyclerViewAdapter(
    private val context: Context,
    private val rowInfo: List<FeedbackItem>
) : RecyclerView.Adapter<HelpAndFeedbackRecyclerViewAdapter.FeedbackFeatureViewHolder>() {

    interface OnClickFeedbackItem {
        fun onClickFeedbackItem(action: FeedBackAction)
    }

    interface OnTrackingAction {
        fun onTrackingAction(action: HelpAndFeedbackTrackingAction)
    }

    /**
     * Held weakly, so listener.get() may return null; holders built then skip the feedback call on
     * click but still report tracking.
     */
    private val listener = WeakReference(
        context as? OnClickFeedbackItem
            ?: throw IllegalAccessException("The context associated to this adapter must implement OnClickFeedbackItem interface")
    )
    /**
     * The cast runs on every access and throws ClassCastException if the context lacks
     * OnTrackingAction.
     */
    private val trackingActionCallback: OnTrackingAction
        get() = context as OnTrackingAction

    private val marginBottomExtended =
        context.resources.getDimension(R.dimen.row_feedback_margin_bottom_extended).toInt()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackFeatureViewHolder {
        // The view type is itself a layout resource id, so it is inflated directly; attachToRoot
        // is false because RecyclerView attaches the row.
        val root = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any layout id not listed here makes error() throw IllegalStateException.
        return when (viewType) {
            R.layout.row_help_and_feedback_text -> ClickableTextViewHolder(root, listener.get(), trackingActionCallback)
            R.layout.row_help_and_feedback_text_with_nova_button -> TextAndButtonViewHolder(root, listener.get(), trackingActionCallback)
            R.layout.row_help_and_feedback_title -> TitleViewHolder(root)
            R.layout.row_help_and_feedback_nova_button -> ButtonViewHolder(root, listener.get(), trackingActionCallback)
            else -> error("cannot map ViewHolder due to unknown layout file")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Because the layout id doubles as the view type, rows sharing a layout reuse each other's
        // recycled holders.
        return rowInfo[position].layoutId
    }

    override fun getItemCount(): Int = rowInfo.size

    override fun onBindViewHolder(holder: FeedbackFeatureViewHolder, position: Int) {
        holder.bind(rowInfo[position])
        if (holder is TitleViewHolder) {
            // INVISIBLE rather than GONE keeps the separator's space, so the first title lines up
            // with later ones.
            val newVisibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            holder.setSeparatorVisibility(newVisibility)
        }
        // Both branches set a value because holders are recycled. Example: for [Title, Text, Text,
        // Title, Button], positions 2 and 4 get the extended margin and the rest get 0.
        val newMarginBottom = if (isItemLastOfItsSection(position)) marginBottomExtended else 0
        setMarginBottom(holder.itemView, newMarginBottom)
    }

    internal fun isItemLastOfItsSection(position: Int): Boolean {
        // The lastIndex check short-circuits first, so position + 1 is never read past the end.
        return position == rowInfo.lastIndex || (rowInfo[position + 1] is FeedbackItem.Title)
    }

    private fun setMarginBottom(view: View, @Px marginBottom: Int) {
        // Assumes the row's layout params support margins; any other type throws
        // ClassCastException.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = marginBottom
    }

    abstract class FeedbackFeatureViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(rowInfo: FeedbackItem)
    }

    class ButtonViewHolder(
        itemView: View,
        private val listener: OnClickFeedbackItem?,
        private val trackingActionCallback: OnTrackingAction,
    ) : FeedbackFeatureViewHolder(itemView) {
        /**
         * Set on each bind; the click lambda reads these fields at click time, so it uses the
         * latest bound item.
         */
        lateinit var action: FeedBackAction
        lateinit var trackingAction: HelpAndFeedbackTrackingAction
        private val buttonComposeView =
            itemView.findViewById<ComposeView>(R.id.helpAndFeedbackNovaStandaloneButton).apply {
                // The composition is disposed when the row leaves the window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            }

        override fun bind(rowInfo: FeedbackItem) {
            rowInfo as FeedbackItem.Button
            action = rowInfo.feedbackAction
            trackingAction = rowInfo.trackingAction
            // setContent replaces the previous content, so a recycled holder shows the new button
            // config.
            buttonComposeView.bindNovaButton(rowInfo.buttonConfig) {
                trackingActionCallback.onTrackingAction(trackingAction)
                listener?.onClickFeedbackItem(action)
            }
        }
    }

    /**
     * Base for text rows: iconView defaults to null, so subclasses without an icon ignore WithIcon
     * items.
     */
    abstract class TextWithIconViewHolder(
        itemView: View,
    ) : FeedbackFeatureViewHolder(itemView) {
        abstract val textView: TextView
        open val iconView: ImageView? = null
        override fun bind(rowInfo: FeedbackItem) {
            // An item that is not WithText throws ClassCastException here.
            textView.text = (rowInfo as FeedbackItem.WithText).text
            if (rowInfo is FeedbackItem.WithIcon) {
                iconView?.setImageResource(rowInfo.rowIcon)
            }
        }
    }

    /**
     * The whole row is the click target; its listener is attached once and reads action and
     * trackingAction from the latest bind.
     */
    class ClickableTextViewHolder(
        itemView: View,
        listener: OnClickFeedbackItem?,
        trackingActionCallback: OnTrackingAction,
    ) : TextWithIconViewHolder(itemView) {

        lateinit var action: FeedBackAction
        lateinit var trackingAction: HelpAndFeedbackTrackingAction
        override val textView: TextView = itemView.findViewById(R.id.helpAndFeedbackItem)
        override val iconView: ImageView = itemView.findViewById(R.id.helpAndFeedbackIcon)

        init {
            itemView.setOnClickListener {
                trackingActionCallback.onTrackingAction(trackingAction)
                listener?.onClickFeedbackItem(action)
            }
        }

        override fun bind(rowInfo: FeedbackItem) {
            super.bind(rowInfo)
            // The item must implement both WithAction and WithTrackingAction, or a cast throws.
            action = (rowInfo as FeedbackItem.WithAction).feedbackAction
            trackingAction = (rowInfo as FeedbackItem.WithTrackingAction).trackingAction
        }
    }

    class TextAndButtonViewHolder(
        itemView: View,
        private val listener: OnClickFeedbackItem?,
        private val trackingActionCallback: OnTrackingAction,
    ) : TextWithIconViewHolder(itemView) {

        lateinit var action: FeedBackAction
        lateinit var trackingAction: HelpAndFeedbackTrackingAction
        override val textView: TextView = itemView.findViewById(R.id.helpAndFeedbackItem)
        override val iconView: ImageView = itemView.findViewById(R.id.helpAndFeedbackIcon)
        private val buttonComposeView =
            itemView.findViewById<ComposeView>(R.id.helpAndFeedbackNovaButton).apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            }

        override fun bind(rowInfo: FeedbackItem) {
            super.bind(rowInfo)
            // After this cast, rowInfo is smart-cast for the following reads.
            rowInfo as FeedbackItem.TextWithButton
            action = rowInfo.feedbackAction
            trackingAction = rowInfo.trackingAction
            buttonComposeView.bindNovaButton(rowInfo.buttonConfig) {
                trackingActionCallback.onTrackingAction(trackingAction)
                listener?.onClickFeedbackItem(action)
            }
        }
    }

    /**
     * Title rows override no iconView, so any icon on a title item is ignored.
     */
    class TitleViewHolder(itemView: View) : TextWithIconViewHolder(itemView) {
        override val textView: TextView = itemView.findViewById(R.id.feedbackTitle)
        /**
         * The separator is found only on first access, when setSeparatorVisibility is called
         * during binding.
         */
        private val separatorView by lazyBindView<View>(R.id.feedbackSeparator)

        fun setSeparatorVisibility(visibility: Int) {
            separatorView.visibility = visibility
        }

        /**
         * Looks the view up in the holder's item view on first access, optionally applying [applyBlock] to it.
         */
        fun <ViewT : View> RecyclerView.ViewHolder.lazyBindView(
            idRes: Int,
            applyBlock: ((ViewT) -> Unit)? = null
        ): Lazy<ViewT> = lazyUnsync {
            val view = itemView.findViewById<ViewT>(idRes)
            if (applyBlock != null) {
                applyBlock(view)
            }
            view
        }
    }

    companion object {
        /**
         * Shared by both button holders so the standalone and inline buttons render the same way.
         */
        private fun ComposeView.bindNovaButton(
            buttonConfig: ButtonConfig,
            onClick: () -> Unit
        ) {
            setContent {
                NovaTheme {
                    // isPrimaryAction selects the filled style and applyPremiumLookAndFeel maps to
                    // withFeature.
                    HelpAndFeedbackNovaButton(
                        text = buttonConfig.label,
                        filled = buttonConfig.isPrimaryAction,
                        withFeature = buttonConfig.applyPremiumLookAndFeel,
                        onClick = onClick
                    )
                }
            }
        }
    }
}
