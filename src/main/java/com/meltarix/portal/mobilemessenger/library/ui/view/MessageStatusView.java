/*
 * Single text line under a message that joins a localized status word, in bold and colored, with
 * the formatted message time, separated by " ∙ ". setTimeFormatter must be called before
 * setMessageStatus. setMessageStatus stores the three inputs and rebuilds the text only when one
 * of them changed. Both colors are resolved once in the constructor.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class MessageStatusView extends AppCompatTextView {
    /**
     * DELIVERED reuses the "sent" text and UNKNOWN reuses the "failed" text. States with no entry,
     * such as RETRY or UPLOADING, produce no status text.
     */
    private static final Map<ChatMessage.State, Integer> MESSAGE_STATUS_MESSAGES = new HashMap<>();
    static {
        MESSAGE_STATUS_MESSAGES.put(ChatMessage.State.SENDING, R.string.msg_chat_sending);
        MESSAGE_STATUS_MESSAGES.put(ChatMessage.State.SENT, R.string.msg_chat_sent);
        MESSAGE_STATUS_MESSAGES.put(ChatMessage.State.DELIVERED, R.string.msg_chat_sent);
        MESSAGE_STATUS_MESSAGES.put(ChatMessage.State.DELIVERY_ACKNOWLEDGED, R.string.msg_chat_delivered);
        MESSAGE_STATUS_MESSAGES.put(ChatMessage.State.FAILED, R.string.msg_chat_failed);
        MESSAGE_STATUS_MESSAGES.put(ChatMessage.State.UNKNOWN, R.string.msg_chat_failed);
    }

    /**
     * Resolved by applying MessengerTheme on top of the given context, not from the context's
     * theme alone.
     */
    private final int statusDefaultTextColor;
    private final int statusFailedTextColor;

    private ChatMessage.State status;
    /**
     * Boxed so that null means no time is shown.
     */
    private Long datetime;
    private boolean isSmsMessage;

    private TimeFormatter timeFormatter;

    public MessageStatusView(final Context context) {
        this(context, null);
    }

    public MessageStatusView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        ContextThemeWrapper mThemedContext = new ContextThemeWrapper(context, R.style.MessengerTheme);
        statusDefaultTextColor = Utils.getThemeColor(mThemedContext, R.attr.secondaryTextColor);
        statusFailedTextColor = Utils.getThemeColor(mThemedContext, R.attr.destructiveActionColor);
    }

    public void setTimeFormatter(TimeFormatter timeFormatter) {
        this.timeFormatter = timeFormatter;
    }

    /**
     * Throws if no formatter was set. The update is skipped only when status, SMS flag and time
     * all equal the stored ones. For example, the same SENT status and time with the SMS flag
     * turning true still re-renders, switching the text to the "sent via SMS" string.
     */
    public void setMessageStatus(final ChatMessage.State status, boolean isSmsMessage, final Long datetime) {
        if(timeFormatter == null) throw new IllegalStateException("Please provide an instance of TimeFormatter before interacting with the view!");
        if(sameStatus(status) && this.isSmsMessage == isSmsMessage && sameDatetime(datetime)) return;

        this.status = status;
        this.isSmsMessage = isSmsMessage;
        this.datetime = datetime;
        renderStatusLine();
    }

    /**
     * Null-safe equality, so a null status equals only a null status.
     */
    private boolean sameStatus(final ChatMessage.State otherStatus) {
        return status == null ? otherStatus == null : status.equals(otherStatus);
    }

    private boolean sameDatetime(final Long otherDatetime) {
        return datetime == null ? otherDatetime == null : datetime.equals(otherDatetime);
    }

    /**
     * Examples: FAILED with a time gives the failed text, styled, then " ∙ ", then the time. A
     * null or RETRY status with a time gives only the time, with no separator. A status with no
     * time gives only the styled status.
     */
    private void renderStatusLine() {
        SpannableStringBuilder textForDisplay = new SpannableStringBuilder();

        String statusString = getStatusString();
        String dateTimeString = getDateTimeString();

        textForDisplay.append(statusString);
        if (this.status != null && !statusString.isEmpty()) {
            setStatusColorSpan(textForDisplay, statusString);
        }
        if (!statusString.isEmpty() && !dateTimeString.isEmpty()) {
            textForDisplay.append(" ∙ ");
        }
        textForDisplay.append(dateTimeString);

        setText(textForDisplay);
    }

    private String getStatusString() {
        String statusString = "";
        if(this.status != null) {
            Integer stringRes = MESSAGE_STATUS_MESSAGES.get(this.status);
            if(stringRes != null) {
                // The SMS wording replaces only SENT and DELIVERED; DELIVERY_ACKNOWLEDGED keeps
                // its normal text.
                if((isSmsMessage && (this.status == ChatMessage.State.SENT || this.status == ChatMessage.State.DELIVERED))) {
                    statusString = getContext().getString(R.string.msg_chat_sent_via_sms);
                } else {
                    statusString = getContext().getString(stringRes);
                }
            }
        }
        return statusString;
    }

    private String getDateTimeString() {
        String dateTimeString = "";
        if(this.datetime != null) {
            dateTimeString = timeFormatter.formatMessageTime(this.datetime, true);
        }
        return dateTimeString;
    }

    /**
     * Both spans cover only the status text. FAILED and UNKNOWN use the destructive color, and
     * every other state uses the secondary text color.
     */
    private void setStatusColorSpan(SpannableStringBuilder textForDisplay, String statusString) {
        int color = (this.status == ChatMessage.State.FAILED || this.status == ChatMessage.State.UNKNOWN) ?
                statusFailedTextColor : statusDefaultTextColor;
        textForDisplay.setSpan(new ForegroundColorSpan(color), 0, statusString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textForDisplay.setSpan(new StyleSpan(Typeface.BOLD), 0, statusString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }
}
