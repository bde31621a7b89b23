package com.meltarix.portal.mailview.ui

/**
 * This class is responsible for handling requests related to loading external content within the
 * mail view.
 * It receives these requests through the `invoke` method and delegates the actual work to the
 * associated MailViewFragment.
 *
 * @property fragment The MailViewFragment instance responsible for handling the content loading
 *   logic.
 */
class LoadExternalContentHandler(val fragment: MailViewFragment) : (Boolean) -> Unit {
    /**
     * This function is responsible for controlling the loading of external content within the
     * mail view.
     * It takes a Boolean value that determines whether external content should be loaded or not.
     *
     * @param loadExternalContent A Boolean value indicating whether to load external content. `true`
     *   enables loading, `false` disables it.
     */
    override fun invoke(loadExternalContent: Boolean) {
        // The flag is forwarded as is, so both true and false reach the fragment. This handler
        // does not skip a value that repeats the previous one.
        fragment.setLoadExternalContent(loadExternalContent)
    }
}
