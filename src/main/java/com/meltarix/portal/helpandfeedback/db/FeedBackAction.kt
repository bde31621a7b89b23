/*
 * A sealed set of actions, so a when over FeedBackAction can cover every case without an else
 * branch.
 */
package com.meltarix.portal.helpandfeedback.db

import com.meltarix.portal.android.mail.ana.uri.TargetUri

sealed class FeedBackAction {

    data class LaunchAnaTargetUri(val targetUri: TargetUri) : FeedBackAction()

    data object LaunchFeedbackHotlineIAP : FeedBackAction()

    data object OpenFeedBackEmail : FeedBackAction()

    /**
     * This is a plain class, not a data class, so two instances with the same url are not equal.
     */
    class OpenChromeTab(val url: String) : FeedBackAction()

    class CallHotline(val number: String) : FeedBackAction()

    data object EmptyAction : FeedBackAction()
}
