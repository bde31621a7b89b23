// Stand-in for work-multiprocess's RemoteWorkManagerClient (androidx.work:work-multiprocess is not served; work-runtime
// holds RemoteWorkManager and builds this client by reflection for RemoteWorkManager.getInstance). The app runs in one
// process here, so every call goes to that process's own WorkManager.
package androidx.work.multiprocess

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkQuery
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.UUID

class RemoteWorkManagerClient(private val context: Context, private val workManager: WorkManagerImpl) : RemoteWorkManager() {

    private class Continuation(val continuation: WorkContinuation) : RemoteWorkContinuation() {
        override fun then(work: List<OneTimeWorkRequest>): RemoteWorkContinuation = Continuation(continuation.then(work))
        override fun enqueue(): ListenableFuture<Void> = continuation.enqueue().done()
        override fun combineInternal(continuations: List<RemoteWorkContinuation>): RemoteWorkContinuation =
            Continuation(WorkContinuation.combine(continuations.map { (it as Continuation).continuation }))
    }

    override fun enqueue(request: WorkRequest) = workManager.enqueue(request).done()
    override fun enqueue(requests: List<WorkRequest>) = workManager.enqueue(requests).done()
    override fun enqueueUniqueWork(uniqueWorkName: String, policy: ExistingWorkPolicy, work: List<OneTimeWorkRequest>) =
        workManager.enqueueUniqueWork(uniqueWorkName, policy, work).done()
    override fun enqueueUniquePeriodicWork(uniqueWorkName: String, policy: ExistingPeriodicWorkPolicy, request: PeriodicWorkRequest) =
        workManager.enqueueUniquePeriodicWork(uniqueWorkName, policy, request).done()
    override fun beginWith(work: List<OneTimeWorkRequest>): RemoteWorkContinuation = Continuation(workManager.beginWith(work))
    override fun beginUniqueWork(uniqueWorkName: String, policy: ExistingWorkPolicy, work: List<OneTimeWorkRequest>): RemoteWorkContinuation =
        Continuation(workManager.beginUniqueWork(uniqueWorkName, policy, work))
    override fun enqueue(continuation: WorkContinuation) = continuation.enqueue().done()
    override fun cancelWorkById(id: UUID) = workManager.cancelWorkById(id).done()
    override fun cancelAllWorkByTag(tag: String) = workManager.cancelAllWorkByTag(tag).done()
    override fun cancelUniqueWork(uniqueWorkName: String) = workManager.cancelUniqueWork(uniqueWorkName).done()
    override fun cancelAllWork() = workManager.cancelAllWork().done()
    override fun getWorkInfos(workQuery: WorkQuery) = workManager.getWorkInfos(workQuery)
    override fun setProgress(id: UUID, data: Data): ListenableFuture<Void> =
        WorkProgressUpdater(workManager.workDatabase, workManager.workTaskExecutor).updateProgress(context, id, data)
    override fun setForegroundAsync(id: String, foregroundInfo: ForegroundInfo): ListenableFuture<Void> =
        WorkForegroundUpdater(workManager.workDatabase, workManager.processor, workManager.workTaskExecutor)
            .setForegroundAsync(context, UUID.fromString(id), foregroundInfo)
}

/** The operation's end as a future without a value. */
private fun Operation.done(): ListenableFuture<Void> = SettableFuture.create<Void>().also { future ->
    result.addListener({
        try {
            result.get()
            future.set(null)
        } catch (e: java.util.concurrent.ExecutionException) {
            future.setException(e.cause ?: e)
        }
    }, Runnable::run)
}
