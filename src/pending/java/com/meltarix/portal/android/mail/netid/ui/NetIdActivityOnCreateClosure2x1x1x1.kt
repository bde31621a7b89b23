package com.meltarix.portal.android.mail.netid.ui

// Forwards side effects to the activity's execute function
internal class NetIdActivityOnCreateClosure2x1x1x1(private val activity: NetIdActivity) : (NetIdSideEffect) -> Unit {
    /**
     * Keeps a reference to the activity, so it must not outlive it.
     */
    override fun invoke(sideEffect: NetIdSideEffect) {
        activity.execute(sideEffect)
    }
}
