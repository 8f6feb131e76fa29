package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.v2board.app.ui.MainActivity;

import app.bridge.ScreenListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Registers a screen on/off broadcast receiver on behalf of screen state listeners.
 */
public final class ScreenStateReceiver {
    public final ArrayList<ScreenListener> listeners = new ArrayList<>();
    public final WeakReference<Context> contextRef;
    public final Lazy receiver;

    public static volatile ScreenStateReceiver instance;

    public ScreenStateReceiver(MainActivity activity) {
        // Only the application context is kept, and only weakly, so the activity is not held
        // alive.
        contextRef = new WeakReference<>(activity.getApplicationContext());

        receiver = LazyKt.lazy(new ScreenReceiverFactory(this, 0));
    }

    /**
     * Adds screen state change listener.
     * <p>
     * If this is the first listener, the lazily built broadcast receiver is registered.
     *
     * @param screenListener Screen state change listener to add.
     */
    public final synchronized void addScreenListener(ScreenListener screenListener) {
        Intrinsics.checkNotNullParameter(screenListener, "screenListener");
        // Registers only when the list is empty, so the first listener triggers one registration.
        if (listeners.isEmpty()) {
            Context context = contextRef.get();
            // If the context has been collected, nothing is registered, but the listener is still
            // added.
            if (context != null) {
                // Screen on and off broadcasts are delivered only to receivers registered at
                // runtime.
                support.Runner.runBlocking(new ScreenReceiverJob((NetworkStateReceiver) receiver.getValue(), null));
            }
        }
        // Duplicate listeners are ignored.
        if (!listeners.contains(screenListener)) {
            listeners.add(screenListener);
        }
    }

    /**
     * Removes a screen state change listener; once none is left, the receiver is unregistered,
     * and the next listener added registers it again.
     */
    public final synchronized void removeScreenListener(ScreenListener screenListener) {
        listeners.remove(screenListener);
        NetworkStateReceiver screenReceiver = (NetworkStateReceiver) receiver.getValue();
        if (listeners.isEmpty() && screenReceiver.registered) {
            screenReceiver.context.unregisterReceiver(screenReceiver);
            screenReceiver.registered = false;
        }
    }
}
