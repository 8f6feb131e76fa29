package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.v2board.app.Application;

public final class ServiceStartJob extends tasks.SuspendTask implements functions.TwoArgFunction {

    @Override
    public final continuations.Resumable create(Object obj, continuations.Resumable completion) {
        return new ServiceStartJob(2, completion);
    }

    /**
     * Builds a fresh job and runs it at once; the return value is always Done, whatever the job
     * does.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ServiceStartJob serviceStartJob = (ServiceStartJob) create((coroutines.Scope) obj, (continuations.Resumable) obj2);
        common.Done done = common.Done.VALUE;
        serviceStartJob.invokeSuspend(done);
        return done;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        support.Runner.throwOnFailure(obj);
        // Blocks this thread until ServiceIntentJob yields the service Intent.
        Intent intent = (Intent) support.Runner.runBlocking(new ServiceIntentJob(2, null));
        Context context = Application.application;
        // From API 26 a background app must start it as a foreground service, and that service
        // must then call startForeground in time.
        if (Build.VERSION.SDK_INT >= 26) {
            androidx.core.content.ContextCompat.startForegroundService(context, intent);
            return common.Done.VALUE;
        }
        context.startService(intent);
        return common.Done.VALUE;
    }

    public ServiceStartJob(int i, continuations.Resumable completion) {
        super(i, completion);
    }
}
