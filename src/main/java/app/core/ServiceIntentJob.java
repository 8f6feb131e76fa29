package app.core;

import android.content.Intent;
import android.v2board.app.Application;

public final class ServiceIntentJob extends tasks.SuspendTask implements functions.TwoArgFunction {

    @Override
    public final continuations.Resumable create(Object obj, continuations.Resumable completion) {
        return new ServiceIntentJob(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ServiceIntentJob) create((coroutines.Scope) obj, (continuations.Resumable) obj2)).invokeSuspend(common.Done.VALUE);
    }

    /**
     * The result is the Intent itself, not Done, and invoke passes it straight back to the caller.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        support.Runner.throwOnFailure(obj);
        Application application = Application.application;
        Class serviceClass = database.Settings.INSTANCE.serviceClass();
        // An explicit component intent built on the application context, so only that service
        // class receives it.
        return new Intent(application, serviceClass);
    }

    public ServiceIntentJob(int i, continuations.Resumable completion) {
        super(i, completion);
    }
}
