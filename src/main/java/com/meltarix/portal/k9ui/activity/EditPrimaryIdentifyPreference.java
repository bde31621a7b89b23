/*
 * A dialog preference that is built from XML attributes but supplies no dialog view, and whose
 * showDialog override does no work when the dialog would be opened.
 */
package com.meltarix.portal.k9ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;

public class EditPrimaryIdentifyPreference extends DialogPreference {

    public EditPrimaryIdentifyPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateDialogView() {
        return null;
    }

    @Override
    protected void showDialog(Bundle state) {

    }

}
