/*
 * Immutable value that pairs a display name with a relative URL; both are set once in the
 * constructor and only read back through the getters.
 */
package com.meltarix.portal.magazine.categories;

public class MagazineCategory {

    private final String relativeUrl;
    private final String name;

    public MagazineCategory(String name, String relativeUrl) {
        this.name = name;
        this.relativeUrl = relativeUrl;
    }

    public String getRelativeUrl() {
        return relativeUrl;
    }

    public String getName() {
        return name;
    }
}
