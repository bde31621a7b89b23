/*
 * Wraps the activity's getUserAgent as a one-argument String function, turning a system user agent
 * into the app-specific one for the activity given at construction.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CodeGrantActivityOnCreateClosure1x1x2x1x1(
    activity: CodeGrantActivity
) : (String) -> String, FunctionReferenceImpl(
    1, activity, CodeGrantActivity::class.java,
    "getUserAgent",
    "getUserAgent(Ljava/lang/String;)Ljava/lang/String;",
    0
) {
    override fun invoke(p1: String): String {
        val activity = receiver as CodeGrantActivity
        return activity.getUserAgent(p1)
    }
}
