package app.core;

import android.content.IntentFilter;

public final class ScreenReceiverJob extends tasks.SuspendTask implements functions.TwoArgFunction {
    public final NetworkStateReceiver receiver;

    public ScreenReceiverJob(NetworkStateReceiver r, continuations.Resumable completion) {
        super(2, completion);
        this.receiver = r;
    }

    @Override
    public final continuations.Resumable create(Object obj, continuations.Resumable completion) {
        // The new job keeps the same receiver; the scope argument is not used.
        return new ScreenReceiverJob(this.receiver, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScreenReceiverJob screenReceiverJob = (ScreenReceiverJob) create((coroutines.Scope) obj, (continuations.Resumable) obj2);
        common.Done done = common.Done.VALUE;
        screenReceiverJob.invokeSuspend(done);
        return done;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        support.Runner.throwOnFailure(obj);
        NetworkStateReceiver screenEventReceiver = this.receiver;
        int flags = NetworkStateReceiver.FLAGS;
        IntentFilter intentFilter = new IntentFilter();
        // Screen on and off broadcasts reach only receivers registered at runtime, so this
        // registration cannot move to the manifest.
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        screenEventReceiver.context.registerReceiver(screenEventReceiver, intentFilter);
        // Set only after registerReceiver returns; if registration throws, the flag stays false.
        screenEventReceiver.registered = true;
        return common.Done.VALUE;
    }
}
