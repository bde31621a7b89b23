package androidx.appcompat.widget;

import androidx.recyclerview.widget.SnapHelper;

/**
 * The snap helper the messenger's horizontal choosers hold.
 */
public abstract class CustomSnapHelper extends SnapHelper {
}
