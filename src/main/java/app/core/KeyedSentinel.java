/*
 * Event that carries a key and a callback; the callback field is typed as Function1, so
 * CallbackAction must implement Function1 for the assignment to compile.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class KeyedSentinel extends CoreEvent {
    public final Object key;
    public final Function1<Object, Object> callback;

    public KeyedSentinel(Object key) {
        super();
        // The enum constant is read before the null check, so CallbackAction is loaded even when
        // key is null.
        CallbackAction action = CallbackAction.NETWORK_CHANGED;
        // key must not be null; callback is always CallbackAction.NETWORK_CHANGED.
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.callback = action;
    }
}
