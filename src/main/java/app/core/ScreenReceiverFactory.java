/*
 * A no-argument function that, each time it is invoked, makes a new NetworkStateReceiver of kind 1
 * for its ScreenStateReceiver and gives it the context that receiver's contextRef holds at that
 * moment.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Builds the screen receiver of a ScreenStateReceiver (kind 0), on the context it keeps. */
public final class ScreenReceiverFactory extends Lambda<Object> implements Function0<Object> {
    public final ScreenStateReceiver target;
    public final int kind;

    public ScreenReceiverFactory(ScreenStateReceiver screenStateReceiver, int kind) {
        super(0);
        this.target = screenStateReceiver;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        NetworkStateReceiver receiver = new NetworkStateReceiver(target, 1);
        receiver.context = target.contextRef.get();
        return receiver;
    }
}
