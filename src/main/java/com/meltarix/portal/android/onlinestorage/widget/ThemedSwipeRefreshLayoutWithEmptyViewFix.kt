/*
 * SwipeRefreshLayout that takes its spinner colors from resources and the theme. It decides
 * scroll-up state from a RecyclerView passed to setView, and holds back setRefreshing calls made
 * before its first measure pass, replaying the last one once measured.
 */
package com.meltarix.portal.android.onlinestorage.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.meltarix.portal.android.onlinestorage.module.R

class ThemedSwipeRefreshLayoutWithEmptyViewFix : SwipeRefreshLayout {

    private var view: RecyclerView? = null
    private var mMeasured = false
    private var mPreMeasureRefreshing = false

    constructor(context: Context) : super(context) {
        applyTheming(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyTheming(context)
    }

    private fun applyTheming(context: Context) {
        setProgressBackgroundColorSchemeColor(context.getColor(R.color.cloud_swipe_refresh_background))
        setColorSchemeColors(context.getColorFromAttr(R.attr.colorPrimaryVariant))
    }

    fun setView(view: RecyclerView) {
        this.view = view
    }

    override fun canChildScrollUp(): Boolean {
        // Until setView is called this returns true, so a pull-down does not start a refresh.
        return view?.canScrollVertically(-1) ?: true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!mMeasured) {
            mMeasured = true
            // Replays the stored state, which now reaches the superclass because mMeasured is set.
            setRefreshing(mPreMeasureRefreshing)
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Before the first measure only the latest value is kept, e.g. true then false leaves
        // false.
        if (mMeasured) super.setRefreshing(refreshing) else mPreMeasureRefreshing = refreshing
    }

    @ColorInt
    fun Context.getColorFromAttr(
        @AttrRes attrColor: Int,
        typedValue: TypedValue = TypedValue(),
        resolveRefs: Boolean = true
    ): Int {
        theme.resolveAttribute(attrColor, typedValue, resolveRefs)
        // With resolveRefs true, references are followed so data holds the final color value.
        return typedValue.data
    }
}
