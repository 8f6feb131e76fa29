package app.core;

public final class KeyedSentinel extends CoreEvent {
    public final Object key;
    public final functions.OneArgFunction callback;

    public KeyedSentinel(Object key) {
        super();
        CallbackAction action = CallbackAction.NETWORK_CHANGED;
        // key must not be null; callback is always CallbackAction.NETWORK_CHANGED.
        support.Checks.checkNotNull(key, "key");
        this.key = key;
        this.callback = action;
    }
}
