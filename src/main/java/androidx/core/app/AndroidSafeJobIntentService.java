package androidx.core.app;

/**
 * A JobIntentService whose work queue survives the SecurityException that JobParameters throws
 * for work already completed: such an item is skipped instead of crashing the service. It lives in
 * androidx.core.app because dequeueWork is package-private there.
 */
public abstract class AndroidSafeJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }
}
