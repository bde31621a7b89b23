/*
 * Wraps a deserialized Brochure and exposes flat getters for its title, store address, logo,
 * pages, tracking bugs and opening hours. The is/has methods report which optional parts are
 * present. Callers check them first because the plain getters dereference the nested objects
 * directly. Opening hours are built lazily into a per-weekday map on the first getStoreOpenHours
 * call and reused afterwards.
 */
package com.meltarix.portal.marktjagd;

import com.meltarix.portal.marktjagd.Brochure.BrochurePageResult.BrochurePageResultPages.BrochurePageResultPagesLinks;
import com.meltarix.portal.marktjagd.Brochure.BrochureStore;
import com.meltarix.portal.marktjagd.Brochure.BrochureStore.BrochureStoreHour;
import com.meltarix.portal.marktjagd.Brochure.BrochureStore.BrochureStoreHour.BrochureStoreHourTime;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrochureResult {

    public enum WeekDay {
        MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
    }

    protected final Brochure brochure;
    protected final BrochureStore brochureStore;
    /**
     * Null until getStoreOpenHours first runs; after that it holds one formatted string for each
     * weekday that has hours.
     */
    protected Map<WeekDay, String> openHoursPerDay;

    BrochureResult(Brochure brochure) {
        this.brochure = brochure;
        // Reads the store once, so most store getters use this field; getStoreId and
        // getStoreDistance read it from the brochure again.
        brochureStore = brochure.getStore();
    }

    public boolean isValid() {
        return (brochure != null);
    }

    public boolean isStoreAvailable() {
        return (isValid() && (brochureStore != null));
    }

    public boolean isStoreLogoAvailable() {
        return (isValid() && isStoreAvailable() && (brochureStore.getLogo() != null));
    }

    public boolean hasBrochurePages() {
        // True only when the page result, its page list and at least one page all exist;
        // getBrochurePageCount relies on this to return 0 instead of failing.
        return (brochure.getPageResult() != null) && (brochure.getPageResult().getPages() != null) && (brochure.getPageResult().getPages().size() > 0);
    }

    public boolean hasTrackingBugs() {
        return (brochure.getTrackingBugs() != null) && (brochure.getTrackingBugs().size() > 0);
    }

    public String getBrochureTitle() {
        return brochure.getTitle();
    }

    public String getStoreTitle() {
        return brochureStore.getTitle();
    }

    public String getStoreStreet() {
        // A null street number becomes an empty string, so street "Main" with no number gives
        // "Main " with a trailing space.
        return brochureStore.getAddress().getStreet() + " " + (brochureStore.getAddress().getStreetNumber() == null ? "" : brochureStore.getAddress().getStreetNumber());
    }

    public String getStoreCity() {
        return brochureStore.getAddress().getZipcode() + " " + brochureStore.getAddress().getCity();
    }

    public String getStoreLogoBaseUrl() {
        return brochureStore.getLogo().getUrl();
    }

    public int getStoreLogoId() {
        return brochureStore.getLogo().getId();
    }

    public String getStoreLogoType() {
        return brochureStore.getLogo().getType();
    }

    public String getStoreOpenHours(WeekDay weekDay) {
        if (openHoursPerDay == null) {
            openHoursPerDay = new HashMap<>();
            if (brochureStore.getHours() != null) {
                for (BrochureStoreHour openHours : brochureStore.getHours()) {
                    // Weekday values are 1-based: 1 maps to MONDAY and 7 to SUNDAY. A value
                    // outside 1 to 7 throws ArrayIndexOutOfBoundsException, and a repeated weekday
                    // overwrites the earlier entry.
                    openHoursPerDay.put(WeekDay.values()[openHours.getWeekday() - 1], getOpenHourString(openHours.getTimes()));
                }
            }
        }
        String result = openHoursPerDay.get(weekDay);
        // Days without hours read as "-", and so does every day when the store lists no hours at
        // all.
        return result != null ? result : "-";
    }

    protected String getOpenHourString(List<BrochureStoreHourTime> times) {
        StringBuilder result = new StringBuilder();
        for (BrochureStoreHourTime time : times) {
            // Each slot is written as "from - to ", so slots 08:00-12:00 and 14:00-18:00 give
            // "08:00 - 12:00 14:00 - 18:00 " with a trailing space; an empty list gives an empty
            // string.
            result.append(time.getFrom()).append(" - ").append(time.getTo()).append(" ");
        }
        return result.toString();
    }

    public int getBrochurePageCount() {
        if (hasBrochurePages()) {
            return brochure.getPageResult().getPages().size();
        }
        return 0;
    }

    /**
     * pageNumber is a zero-based index into the page list, valid from 0 to getBrochurePageCount()
     * - 1, and the page getters below share this rule.
     */
    public String getBrochurePageBaseUrl(int pageNumber) {
        return brochure.getPageResult().getPages().get(pageNumber).getImage().getUrl();
    }

    public int getBrochurePageImageId(int pageNumber) {
        // A negative page number returns 0 instead of indexing the list; an index past the end
        // still throws.
        if (pageNumber >= 0) {
            return brochure.getPageResult().getPages().get(pageNumber).getImage().getId();
        }
        return 0;
    }

    public int getBrochurePageImageWidth(int pageNumber) {
        return brochure.getPageResult().getPages().get(pageNumber).getImage().getWidth();
    }

    public int getBrochurePageImageHeight(int pageNumber) {
        return brochure.getPageResult().getPages().get(pageNumber).getImage().getHeight();
    }

    public BrochurePageResultPagesLinks[] getBrochurePageLinks(int pageNumber) {
        return brochure.getPageResult().getPages().get(pageNumber).getLinks();
    }

    public String getBrochurePageImageType(int pageNumber) {
        return brochure.getPageResult().getPages().get(pageNumber).getImage().getType();
    }

    public int getBrochureId() {
        return brochure.getId();
    }

    public int getStoreId() {
        return brochure.getStore().getId();
    }

    public float getStoreDistance() {
        return brochure.getStore().getDistance();
    }

    public List<String> getTrackingsBugs() {
        return brochure.getTrackingBugs();
    }

    public Brochure getBrochure() {
        return brochure;
    }

    @Override
    public String toString() {
        return "BrochureResult{" +
                "brochure=" + brochure +
                ", brochureStore=" + brochureStore +
                ", openHoursPerDay=" + openHoursPerDay +
                '}';
    }

}
