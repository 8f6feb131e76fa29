/*
 * Adapts an Android CancellationSignal to the libbox Func callback, so invoking it cancels that
 * signal.
 */
package app.core;

import android.os.CancellationSignal;

import io.nekohasekai.libbox.Func;

public final class CancelAction implements Func {
    public final int reason;
    public final CancellationSignal signal;

    public CancelAction(CancellationSignal cancellationSignal, int i) {
        reason = i;
        signal = cancellationSignal;
    }

    @Override // io.nekohasekai.libbox.Func
    public final void invoke() {
        signal.cancel();
    }
}
