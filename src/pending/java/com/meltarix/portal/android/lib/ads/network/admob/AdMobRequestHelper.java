package com.meltarix.portal.android.lib.ads.network.admob;

import com.google.ads.AdRequest;
import com.meltarix.portal.android.lib.ads.AdTargeting;

/**
 * This class provides convenient methods for the usage of
 * Google's AdMob publisher network.
 */
public class AdMobRequestHelper {

    /**
     * @param adRequest As target for the targeting data.
     * @param targeting As source of the targeting data.
     */
    public static void applyTargeting(AdRequest adRequest, AdTargeting targeting) {
        // set the targeting data
        addGender(adRequest, targeting);
        // Gender is always set, even as UNKNOWN, while the birthday is only set when present.
        addBirthday(adRequest, targeting);
    }

    /**
     * Adds the user's gender to an AdMob request.
     *
     * @param adRequest As target for the targeting data.
     * @param targeting As source of the targeting data.
     */
    private static void addGender(AdRequest adRequest, AdTargeting targeting) {
        switch (targeting.getGender()) {
            case MALE: {
                adRequest.setGender(AdRequest.Gender.MALE);
                break;
            }
            case FEMALE: {
                adRequest.setGender(AdRequest.Gender.FEMALE);
                break;
            }
            // Any gender other than MALE or FEMALE, including values added to the enum later, maps
            // to UNKNOWN.
            default: {
                adRequest.setGender(AdRequest.Gender.UNKNOWN);
                break;
            }
        }
    }

    /**
     * Adds the user's birthday to an AdMob request.
     *
     * @param adRequest As target for the targeting data.
     * @param targeting As source of the targeting data.
     */
    private static void addBirthday(AdRequest adRequest, AdTargeting targeting) {
        // A null birthday leaves the request untouched instead of clearing an earlier value.
        if (targeting.getBirthday() != null) {
            adRequest.setBirthday(targeting.getBirthday());
        }
    }

    /**
     * Adds test device IDs to an AdMob request.
     *
     * @param adRequest AdMob request.
     */
    public static void addTestDevices(AdRequest adRequest) {
        adRequest.addTestDevice("74717DF915D0AC5900B7DBF9466B8689");
        adRequest.addTestDevice("B507846C42BF6B1CB0ED78114CD9D36E");
        adRequest.addTestDevice("8DA5AD5DAAA89EA519360B1CC9FCDBA7");
        adRequest.addTestDevice("95B61EF57A00350CB2BCB3C1C5869805");
        // The emulator constant covers every emulator, whereas the hashed entries each match one
        // device.
        adRequest.addTestDevice(AdRequest.TEST_EMULATOR); // Emulator
        adRequest.addTestDevice("18F018DC1655A172CBB2FE05ADA25585");
        adRequest.addTestDevice("D216900BA66853AFB0FEEF0B96934A9E");
    }
}
