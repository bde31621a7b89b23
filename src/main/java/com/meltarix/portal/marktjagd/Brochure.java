/*
 * Read-only holders for one brochure answer: a Brochure owns a store and a page result, the page
 * result holds a list of pages, and each page pairs one image with an array of link areas. The
 * store carries a logo, an address and a list of hour entries, each with from and to times. Every
 * field is private with a getter and no setter, so code here reads these values but never changes
 * them. A field left unset keeps its Java default: null for objects, lists and arrays, 0 for
 * numbers.
 */
package com.meltarix.portal.marktjagd;

import java.util.List;

/**
 * One brochure as the brochure server answers it (mapped by Jackson): its pages with their images and links, and the
 * store that offers it.
 */
public class Brochure {

    /**
     * An unset id reads as 0, not null, since it is a primitive int.
     */
    private int id;
    private String title;
    private BrochureStore store;
    private BrochurePageResult pageResult;
    /**
     * Kept as the plain strings given; nothing here reads or changes them.
     */
    private List<String> trackingBugs;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public BrochureStore getStore() {
        return store;
    }

    public BrochurePageResult getPageResult() {
        return pageResult;
    }

    public List<String> getTrackingBugs() {
        return trackingBugs;
    }

    /**
     * Static nested classes, so each can be created without an enclosing Brochure instance; the
     * same holds for every nested class below.
     */
    public static class BrochurePageResult {

        private List<BrochurePageResultPages> pages;

        public List<BrochurePageResultPages> getPages() {
            return pages;
        }

        public static class BrochurePageResultPages {

            private BrochurePageResultPagesImage image;
            /**
             * An array where pages is a List; either is null when absent, so callers check before
             * looping.
             */
            private BrochurePageResultPagesLinks[] links;

            public BrochurePageResultPagesImage getImage() {
                return image;
            }

            public BrochurePageResultPagesLinks[] getLinks() {
                return links;
            }

            /**
             * The page image: the image server's host and path (without scheme), the image id, its size and type.
             */
            public static class BrochurePageResultPagesImage {

                private String url;
                /**
                 * Primitive, so a missing image id reads as 0.
                 */
                private int id;
                private int width;
                private int height;
                private String type;

                public String getUrl() {
                    return url;
                }

                public int getId() {
                    return id;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }

                public String getType() {
                    return type;
                }
            }

            /**
             * A link area on the page, in page coordinates from 0 to 1.
             */
            public static class BrochurePageResultPagesLinks {

                /**
                 * Stored as doubles; no rounding or range check happens here.
                 */
                private double left;
                private double top;
                private double width;
                private double height;
                private String url;

                public double getLeft() {
                    return left;
                }

                public double getTop() {
                    return top;
                }

                public double getWidth() {
                    return width;
                }

                public double getHeight() {
                    return height;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }

    public static class BrochureStore {

        private int id;
        private String title;
        /**
         * A float kept as given; no conversion happens here.
         */
        private float distance;
        private BrochureStoreLogo logo;
        private BrochureStoreAddress address;
        /**
         * Each entry carries its own weekday number; no code here ties it to the list index.
         */
        private List<BrochureStoreHour> hours;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public float getDistance() {
            return distance;
        }

        public BrochureStoreLogo getLogo() {
            return logo;
        }

        public BrochureStoreAddress getAddress() {
            return address;
        }

        public List<BrochureStoreHour> getHours() {
            return hours;
        }

        /**
         * The store logo: the image server's host and path (without scheme), the image id and type.
         */
        public static class BrochureStoreLogo {

            private String url;
            /**
             * Primitive, so a missing logo id reads as 0.
             */
            private int id;
            private String type;

            public String getUrl() {
                return url;
            }

            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }
        }

        public static class BrochureStoreAddress {

            private String street;
            private String streetNumber;
            /**
             * Held as a String, so leading zeros survive: "01067" stays "01067", where an int
             * would give 1067.
             */
            private String zipcode;
            private String city;

            public String getStreet() {
                return street;
            }

            public String getStreetNumber() {
                return streetNumber;
            }

            public String getZipcode() {
                return zipcode;
            }

            public String getCity() {
                return city;
            }
        }

        /**
         * The opening hours of one weekday (1 for Monday to 7 for Sunday).
         */
        public static class BrochureStoreHour {

            private int weekday;
            private List<BrochureStoreHourTime> times;

            public int getWeekday() {
                return weekday;
            }

            public List<BrochureStoreHourTime> getTimes() {
                return times;
            }

            public static class BrochureStoreHourTime {

                /**
                 * Kept as text; no time parsing happens here.
                 */
                private String from;
                private String to;

                public String getFrom() {
                    return from;
                }

                public String getTo() {
                    return to;
                }
            }
        }
    }
}
