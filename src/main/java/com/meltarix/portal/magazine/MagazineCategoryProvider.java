/*
 * Holds a fixed, ordered list of twelve magazine categories, built once when the class loads and
 * handed out through one static getter; the class cannot be instantiated.
 */
package com.meltarix.portal.magazine;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the list of magazine categories, each with its name and relative url.
 */
public class MagazineCategoryProvider {
    /**
     * ArrayList keeps insertion order, so the order of the adds below is the order callers see.
     */
    private static List<MagazineCategory> CATEGORIES = new ArrayList<>();

    static {
        CATEGORIES.add(new MagazineCategory("Magazine", ""));
        CATEGORIES.add(new MagazineCategory("News", "magazine/news"));
        CATEGORIES.add(new MagazineCategory("Politik", "magazine/politik"));
        CATEGORIES.add(new MagazineCategory("Wirtschaft", "magazine/wirtschaft"));
        CATEGORIES.add(new MagazineCategory("Panorama", "magazine/panorama"));
        CATEGORIES.add(new MagazineCategory("Sport", "magazine/sport"));
        CATEGORIES.add(new MagazineCategory("Unterhaltung", "magazine/unterhaltung"));
        CATEGORIES.add(new MagazineCategory("Gesundheit", "magazine/gesundheit"));
        CATEGORIES.add(new MagazineCategory("Geld & Karriere", "magazine/geld-karriere"));
        CATEGORIES.add(new MagazineCategory("Digital", "magazine/digital"));
        CATEGORIES.add(new MagazineCategory("Wissen", "magazine/wissen"));
        CATEGORIES.add(new MagazineCategory("Reise", "magazine/reise"));
    }

    private MagazineCategoryProvider() {
        // This is a utility class only
    }

    public static List<MagazineCategory> getMagazineCategories() {
        // Returns the same list instance on every call, not a copy, so a change made by one caller
        // is seen by all later ones.
        return CATEGORIES;
    }
}
