package com.meltarix.portal.ui.folder;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Custom ListView which fixes the position when the adapter limits the number of items.
 * Positions beyond the adapter's count are reported as invalid.
 */
public class CollapsableListView extends ListView {
	public CollapsableListView(Context context, android.util.AttributeSet attrs,
					int defStyle) {
		super(context, attrs, defStyle);
	}

	public CollapsableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CollapsableListView(Context context) {
		super(context);
	}

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CollapsableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

	/**
	 * The adapter may report fewer rows than the list has children. Positions at or past
	 * getCount(), such as a footer, are therefore reported as invalid.
	 */
	@Override
	public int getPositionForView(View view) {
		int touchedViewPosition = super.getPositionForView(view);

		// Example: with a count of 4, position 4 returns INVALID_POSITION. getAdapter() must not
		// be null here.
		if(touchedViewPosition > getAdapter().getCount() - 1)
			return AdapterView.INVALID_POSITION;
		return touchedViewPosition;
	}
}
