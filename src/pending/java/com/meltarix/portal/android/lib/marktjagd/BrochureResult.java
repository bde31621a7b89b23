/*
 * Wraps a deserialized Brochure and its store, and exposes flat getters for titles, address lines,
 * logo and page image parameters, opening hours and tracking URLs. The store reference is read
 * once in the constructor, but the page, id and distance getters go back to the brochure on every
 * call. The plain getters dereference nested objects without null checks, so callers check
 * isStoreAvailable, isStoreLogoAvailable or hasBrochurePages first. Opening hours are built into a
 * per-weekday map on the first request and reused afterwards.
 */
package com.meltarix.portal.android.lib.marktjagd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrochureResult {

    /**
     * Declared from Monday to Sunday so that each constant's ordinal plus one equals the server's
     * 1-based weekday number, which getStoreOpenHours relies on.
     */
    public enum WeekDay {
        MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
    }

    protected final Brochure brochure;
    protected final Brochure.BrochureStore brochureStore;
    /**
     * Stays null until the first getStoreOpenHours call and is never rebuilt afterwards, whichever
     * day is asked for later.
     */
    protected Map<WeekDay, String> openHoursPerDay;

    /**
     * Package-private, so instances are created only by code in this package, such as
     * MarktJagdClient.getBrochure.
     */
    BrochureResult(Brochure brochure) {
        this.brochure = brochure;
        this.brochureStore = brochure.getStore();
    }

    public boolean isValid() {
        return brochure != null;
    }

    public boolean isStoreAvailable() {
        return isValid() && brochureStore != null;
    }

    public boolean isStoreLogoAvailable() {
        return isValid() && isStoreAvailable() && brochureStore.getLogo() != null;
    }

    public boolean hasBrochurePages() {
        return brochure.getPageResult() != null && brochure.getPageResult().getPages() != null
                && brochure.getPageResult().getPages().size() > 0;
    }

    public boolean hasTrackingBugs() {
        return brochure.getTrackingBugs() != null && brochure.getTrackingBugs().size() > 0;
    }

    public String getBrochureTitle() {
        return brochure.getTitle();
    }

    public String getStoreTitle() {
        return brochureStore.getTitle();
    }

    /**
     * Joins street and house number with one space, so street Hauptstr and number 5 give "Hauptstr
     * 5". getStoreCity joins zip code and city the same way.
     */
    public String getStoreStreet() {
        return brochureStore.getAddress().getStreet() + " " + brochureStore.getAddress().getStreetNumber();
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

    public String getStoreOpenHours(WeekDay day) {
        if (openHoursPerDay == null) {
            openHoursPerDay = new HashMap<>();
            if (brochureStore.getHours() != null) {
                // weekday numbers from the server are 1-based, starting with Monday
                for (Brochure.BrochureStore.BrochureStoreHour hour : brochureStore.getHours()) {
                    // A weekday outside 1..7 makes the array index throw. When two entries share a
                    // weekday, the later one replaces the earlier one in the map.
                    openHoursPerDay.put(WeekDay.values()[hour.getWeekday() - 1], getOpenHourString(hour.getTimes()));
                }
            }
        }
        // Days missing from the server data, and every day when the store has no hours at all,
        // come back as "-".
        String openHours = openHoursPerDay.get(day);
        if (openHours == null) {
            openHours = "-";
        }
        return openHours;
    }

    /**
     * Each time span becomes "from - to " with a trailing space, so spans 08:00-12:00 and
     * 14:00-18:00 give "08:00 - 12:00 14:00 - 18:00 ". An empty list gives an empty string, which
     * is not null and is therefore returned instead of "-".
     */
    protected String getOpenHourString(List<Brochure.BrochureStore.BrochureStoreHour.BrochureStoreHourTime> times) {
        StringBuilder openHours = new StringBuilder();
        for (Brochure.BrochureStore.BrochureStoreHour.BrochureStoreHourTime time : times) {
            openHours.append(time.getFrom()).append(" - ").append(time.getTo()).append(" ");
        }
        return openHours.toString();
    }

    /**
     * Returns 0 instead of throwing when the page result or its page list is null or empty.
     */
    public int getBrochurePageCount() {
        return hasBrochurePages() ? brochure.getPageResult().getPages().size() : 0;
    }

    /**
     * The page argument is a 0-based index into the page list, and an index outside the list
     * throws from List.get. The other page image getters follow the same rule.
     */
    public String getBrochurePageBaseUrl(int page) {
        return brochure.getPageResult().getPages().get(page).getImage().getUrl();
    }

    public int getBrochurePageImageId(int page) {
        return brochure.getPageResult().getPages().get(page).getImage().getId();
    }

    public int getBrochurePageImageWidth(int page) {
        return brochure.getPageResult().getPages().get(page).getImage().getWidth();
    }

    public int getBrochurePageImageHeight(int page) {
        return brochure.getPageResult().getPages().get(page).getImage().getHeight();
    }

    public String getBrochurePageImageType(int page) {
        return brochure.getPageResult().getPages().get(page).getImage().getType();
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

}
