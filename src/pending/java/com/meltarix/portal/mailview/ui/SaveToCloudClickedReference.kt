/*
 * Turns a bound reference to MailViewFragment.onSaveToCloudClicked into a five-argument function
 * that forwards its arguments to the bound fragment.
 */
package com.meltarix.portal.mailview.ui

import kotlin.jvm.functions.Function5
import kotlin.jvm.internal.FunctionReferenceImpl

private class SaveToCloudClickedReference(receiver: Any?) :
    FunctionReferenceImpl(
        5,
        receiver,
        MailViewFragment::class.java,
        "onSaveToCloudClicked",
        "onSaveToCloudClicked(JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;I)V",
        0
    ),
    Function5<Long, String, String, String, Int, Unit> {
    /**
     * If the receiver is not a MailViewFragment, this cast throws ClassCastException.
     */
    override fun invoke(p1: Long, p2: String, p3: String, p4: String, p5: Int) {
        (this.receiver as MailViewFragment).onSaveToCloudClicked(p1, p2, p3, p4, p5)
    }

}
