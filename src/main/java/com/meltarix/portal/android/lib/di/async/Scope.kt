package com.meltarix.portal.android.lib.di.async

/**
 * Available default dispatchers for coroutine usage.
 */
enum class Scope {
    /**
     * "[Dispatchers.Default]".
     */
    Default,
    /**
     * "[Dispatchers.IO]".
     */
    IO,
    /**
     * "[Dispatchers.Main]".
     */
    Main
}
