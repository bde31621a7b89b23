/*
 * Lists the fixed news sections, each pairing a display name, a relative URL path and a drawable
 * icon. Declaration order is the order callers receive.
 */
package com.meltarix.portal.news.categories

import androidx.annotation.DrawableRes
import com.meltarix.portal.mail.R

enum class NewsCategory (val categoryName: String, val relativeUrl: String, @DrawableRes val iconResId: Int) {
    STARTSEITE("Startseite", "", R.drawable.news_ic_category_startseite),
    NEWS("News", "magazine/news", R.drawable.news_ic_category_news),
    /**
     * VIDEOS is the only path that is not under magazine/ and the only one that ends in a slash.
     */
    VIDEOS("Video", "video/", R.drawable.news_ic_category_video),
    UNTERHALTUNG("Unterhaltung", "magazine/unterhaltung", R.drawable.news_ic_category_unterhaltung),
    SPORT("Sport", "magazine/sport", R.drawable.news_ic_category_sport),
    RATGEBER("Ratgeber", "magazine/ratgeber", R.drawable.news_ic_category_ratgeber)
}
