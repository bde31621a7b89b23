/*
 * Caches a folder row's views with its folder id and type, filled once and reused on later binds.
 */
package com.meltarix.portal.k9ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class FolderManagementItemViewHolder {
    public ImageView popupMenu;
    public TextView name;
    public CheckBox syncing;
    public long folderId;
    public int folderType;
    public ImageView folderIcon;
}
