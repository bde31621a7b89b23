package com.meltarix.portal.modules

/**
 * The kinds of modules the host shows as tabs; toString() (the name) is what the modules receive
 * as their type.
 */
enum class ModuleType {
    MAIL,
    ONLINE_STORAGE,
    NEWS_READER,
    MOBILE_BUNDLE,
    OTHER,
}
