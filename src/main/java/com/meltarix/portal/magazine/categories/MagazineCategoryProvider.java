/*
 * Keeps the magazine categories in one static list, which the static initializer fills when the
 * class loads. The private constructor blocks instances, and every call returns that same list.
 */
package com.meltarix.portal.magazine.categories;

import java.util.ArrayList;
import java.util.List;

public class MagazineCategoryProvider {
    private static List<MagazineCategory> CATEGORIES = new ArrayList<>();

    private MagazineCategoryProvider() {
    }

    static {
        // Listed first, and the only entry with an empty relative URL.
        CATEGORIES.add(new MagazineCategory("Startseite", ""));
        CATEGORIES.add(new MagazineCategory("News", "magazine/news"));
        CATEGORIES.add(new MagazineCategory("Unterhaltung", "magazine/unterhaltung"));
        CATEGORIES.add(new MagazineCategory("Sport", "magazine/sport"));
        CATEGORIES.add(new MagazineCategory("Ratgeber", "magazine/ratgeber"));
    }

    public static List<MagazineCategory> getMagazineCategories() {
        return CATEGORIES;
    }
}
