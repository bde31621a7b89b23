/*
 * ButterKnife binding for FileSelectInsertHolder. The constructor finds the required views by id
 * and writes them into the holder's name and icon fields. unbind nulls those fields and clears
 * target, so a second unbind throws.
 */
package com.meltarix.portal.ui.smartdrive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class FileSelectInsertHolder_ViewBinding implements Unbinder {
    private FileSelectInsertHolder target;

    @UiThread
    public FileSelectInsertHolder_ViewBinding(FileSelectInsertHolder target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has the wrong type; the quoted text names the
        // field in that error.
        target.name = Utils.findRequiredViewAsType(source, R.id.file_entry_name, "field 'name'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.file_entry_icon, "field 'icon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileSelectInsertHolder target = this.target;
        // The target is nulled below, so this rejects a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.icon = null;
    }
}
