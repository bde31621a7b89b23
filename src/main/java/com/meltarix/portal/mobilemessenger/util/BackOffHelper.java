/*
 * Computes retry delays of baseInSeconds raised to the exponent, in seconds, plus random jitter
 * below a configured maximum. The jitter comes from one shared Random. The one-argument overload
 * reads a static Config, which defaults to base 2 and jitter below 25000 ms.
 */
package com.meltarix.portal.mobilemessenger.util;

import java.util.Random;

public class BackOffHelper {

    public static class Config {

        private static final int BASE_IN_SECONDS_DEFAULT = 2;

        private static final int MAX_IN_MILLIS_DEFAULT = 25000;

        public static final Config DEFAULT = new Config(BASE_IN_SECONDS_DEFAULT, MAX_IN_MILLIS_DEFAULT);

        public final int baseInSeconds;
        public final int maximalRandomPartInMillis;

        public Config(final int baseInSeconds, final int maximalRandomPartInMillis) {
            this.baseInSeconds = baseInSeconds;
            this.maximalRandomPartInMillis = maximalRandomPartInMillis;
        }

    }

    private static final Random RANDOM = new Random();

    private static Config config = Config.DEFAULT;

    private BackOffHelper() {
        // only static methods
    }

    public static long getExponentialBackOffValueInMillis(final int exponent) {
        return getExponentialBackOffValueInMillis(config.baseInSeconds, exponent, config.maximalRandomPartInMillis);
    }

    public static long getExponentialBackOffValueInMillis(final int baseInSeconds, final int exponent,
                                                          final int maximalRandomPartInMillis) {
        // For example, base 2 and exponent 3 give (int) 8.0 * 1000 = 8000, plus 0 to 24999, so
        // 8000 to 32999 ms. maximalRandomPartInMillis must be positive, because Random.nextInt
        // throws for a bound of zero or less.
        return (int) Math.pow(baseInSeconds, exponent) * 1000 + RANDOM.nextInt(maximalRandomPartInMillis);
    }

}
