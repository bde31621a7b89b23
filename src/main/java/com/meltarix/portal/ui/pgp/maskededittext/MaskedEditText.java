package com.meltarix.portal.ui.pgp.maskededittext;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field for a code that is printed in groups (the PGP recovery code): the user may type the group separators
 * of the printed code or leave them out; {@link #getRawText()} gives the code without them.
 */
public class MaskedEditText extends AppCompatEditText {

    public MaskedEditText(Context context) {
        super(context);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The entered text without the mask's characters (the separators and blanks between the groups).
     */
    public String getRawText() {
        Editable text = getText();
        return text == null ? "" : text.toString().replaceAll("[\\s-]", "");
    }
}
