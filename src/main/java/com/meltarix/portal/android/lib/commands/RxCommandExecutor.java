/*
 * Runs Command and CompletableCommand objects asynchronously with RxJava: the command body
 * executes on the io scheduler, and its result, completion or error is delivered on the Android
 * main thread. The short execute overloads fill in defaults, a no-op success handler and a
 * LogErrorAction, then fall through to the three-argument forms. Those forms subscribe and return
 * the Disposable, which can be used to stop delivery.
 */
package com.meltarix.portal.android.lib.commands;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

@Deprecated
public class RxCommandExecutor {

    public <T> Disposable execute(Command<T> command) {
        return execute(command, Functions.emptyConsumer());
    }

    public Disposable execute(CompletableCommand command) {
        return execute(command, Functions.EMPTY_ACTION);
    }

    public <T> Disposable execute(Command<T> command, Consumer<? super T> onNextAction) {
        // Errors are logged with the command's class, because the command itself is passed as the
        // caller.
        return execute(command, onNextAction, new LogErrorAction(command));
    }


    public Disposable execute(CompletableCommand command, Action completeAction) {
        return execute(command, completeAction, new LogErrorAction(command));
    }

    public <T> Disposable execute(Command<T> command, Consumer<? super T> onNextAction, Consumer<Throwable> onErrorAction) {
        return asyncObservable(command).subscribe(onNextAction, onErrorAction);
    }


    public Disposable execute(CompletableCommand command, Action completeAction, Consumer<Throwable> onErrorAction) {
        return asyncObservable(command).subscribe(completeAction, onErrorAction);
    }

    public static class LogErrorAction implements Consumer<Throwable> {

        private final String callerClass;

        public LogErrorAction(Object caller) {
            // Class.toString() puts "class " before the name, so the logged text reads like "class
            // " followed by the fully qualified name.
            callerClass = caller.getClass().toString();
        }

        @Override
        public void accept(Throwable error) {
            Timber.e(error, "Error during Command: %s", callerClass);
        }
    }

    public <T> Observable<T> create(Command<T> command) {
        // The Observable is cold, so doCommand runs on each subscription and not here. A thrown
        // exception becomes onError, and a null result is also delivered as an error because
        // RxJava refuses null values.
        return Observable.fromCallable(command::doCommand);
    }

    public Completable create(CompletableCommand command) {
        return Completable.fromAction(command::doCommand);
    }

    public <T> Observable<T> asyncObservable(Command<T> command) {
        return create(command).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Completable asyncObservable(CompletableCommand command) {
        return create(command).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
