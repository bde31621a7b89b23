package com.meltarix.portal.android.onlinestorage.config.cocos

/**
 * Provides random buckets.
 */
class BucketProvider {

    /**
     * This should return a random value between 0 & 100 with a decimal 3
     */
    val randomBucket: Float
        get() = ((Math.random() * 100000).toInt() / 1000f)
}
