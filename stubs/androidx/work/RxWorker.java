// Stand-in for androidx.work.RxWorker of androidx.work:work-rxjava2 (served only as 2.11.2, which goes with
// work-runtime 2.11, not the build's 2.10.0): a ListenableWorker whose work is the Single that createWork() returns,
// subscribed on a background thread; its result (or failure) completes the worker's future, disposing it when stopped.
package androidx.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {

    private Disposable disposable;

    public RxWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    public abstract Single<Result> createWork();

    @NonNull
    protected Scheduler getBackgroundScheduler() {
        return Schedulers.from(getBackgroundExecutor());
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        disposable = createWork()
                .subscribeOn(getBackgroundScheduler())
                .subscribe(future::set, future::setException);
        return future;
    }

    @Override
    public void onStopped() {
        super.onStopped();
        Disposable d = disposable;
        if (d != null) {
            d.dispose();
        }
    }
}
