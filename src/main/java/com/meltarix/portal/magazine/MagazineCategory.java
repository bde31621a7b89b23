package com.meltarix.portal.magazine;

/**
 * A simple backpack to bind the name and the target URL of a
 * magazine category in one object.
 */
public class MagazineCategory {

    private final String name;

    private final String relativeUrl;

    public MagazineCategory(final String name, final String theRelativeUrl) {
        this.name = name;
        this.relativeUrl = theRelativeUrl;
    }

    public String getRelativeUrl() {
        return this.relativeUrl;
    }

    public String getName() {
        return this.name;
    }

}
