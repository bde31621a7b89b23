/*
 * Groups the views of one mail list row in public fields: text for date, subject, preview and
 * sender, status icons, a selection checkbox and containers. Callers fill and read these fields
 * directly; the class has no behaviour.
 */
package com.meltarix.portal.ui.mail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MailListViewHolder {

    public TextView txtDate;
    public TextView txtSubject;
    public TextView txtPreview;
    public TextView txtFrom;
    public ImageView imgStarredIcon;
    public ImageView imgAttachmentIcon;
    public ImageView imgNMAIcon;
    public ImageView imgAnsweredIcon;
    public ImageView imgForwardedIcon;
    public CheckBox chkSelected;
    public ImageView trustedBrand;
    public ImageView trustedSeal;
    public LinearLayout imagesContainer;
    public ImageView priorityIcon;
    public View content;
    public ImageView draftSyncIcon;
    public ImageView imgIsEncrypted;
}
