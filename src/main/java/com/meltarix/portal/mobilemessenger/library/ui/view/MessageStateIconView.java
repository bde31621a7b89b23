/*
 * Small icon that reflects a chat message's delivery state. setState makes the icon visible and
 * maps the state to one of four drawables.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.library.R;

public class MessageStateIconView extends FrameLayout {
    private ImageView messageStateIcon;

    public MessageStateIconView(final Context context) {
        super(context);
        init();
    }

    public MessageStateIconView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageStateIconView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MessageStateIconView(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    /**
     * The icon is looked up right after inflating, so it works when the view is built in code.
     * onFinishInflate repeats the lookup after XML inflation.
     */
    private void init() {
        inflate(getContext(), R.layout.view_message_state_icon, this);
        messageStateIcon = (ImageView) findViewById(R.id.message_state_icon_iv);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        messageStateIcon = (ImageView) findViewById(R.id.message_state_icon_iv);
    }

    /**
     * The icon is made visible even when the state matches no drawable below.
     */
    public void setState(ChatMessage.State state) {
        messageStateIcon.setVisibility(View.VISIBLE);
        setIconForState(state);
    }

    /**
     * SENT, DELIVERY_ACKNOWLEDGED and FAILED each have their own icon, and the four pending states
     * share the clock icon. Any other state, such as DELIVERED, UNKNOWN or null, leaves the
     * previous drawable in place, so a reused view keeps its old icon.
     */
    private void setIconForState(ChatMessage.State state) {
        if (state == ChatMessage.State.SENT) {
            messageStateIcon.setImageResource(R.drawable.ic_ack_sent);
        } else if (state == ChatMessage.State.DELIVERY_ACKNOWLEDGED) {
            messageStateIcon.setImageResource(R.drawable.ic_ack_delivery_acknowledged);
        } else if (state == ChatMessage.State.FAILED) {
            messageStateIcon.setImageResource(R.drawable.ic_ack_failed);
        } else if (state == ChatMessage.State.SENDING || state == ChatMessage.State.RETRY
            || state == ChatMessage.State.UPLOADING || state == ChatMessage.State.IN_PROGRESS) {
            messageStateIcon.setImageResource(R.drawable.ic_access_time);
        }
    }
}
