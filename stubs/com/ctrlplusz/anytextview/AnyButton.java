// Stand-in for com.ctrlplusz.anytextview:anytextview (not served): a plain Button without custom fonts.
package com.ctrlplusz.anytextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class AnyButton extends AppCompatButton {

    public AnyButton(Context context) {
        super(context);
    }

    public AnyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
