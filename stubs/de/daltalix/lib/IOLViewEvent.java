// Stand-in for the INFOnline audience-measurement SDK's view event (not served here): only the members the app names.
package de.daltalix.lib;

/**
 * A view event of the reach measurement; the app only names its type.
 */
public final class IOLViewEvent {

    private IOLViewEvent() {
    }

    public enum IOLViewEventType {
        Appeared
    }
}
