// Stands in for EmojiAppCompatTextView of androidx.emoji:emoji-appcompat 1.x (no version served): an AppCompatTextView
// that would draw emoji through EmojiCompat. AppCompatTextView of the served appcompat already hands its text to
// emoji2 where that is set up, so this is the plain AppCompatTextView under the old name the layouts and bindings use.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiAppCompatTextView extends AppCompatTextView {
    public EmojiAppCompatTextView(Context context) {
        super(context);
    }

    public EmojiAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
