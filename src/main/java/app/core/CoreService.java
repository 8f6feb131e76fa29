/*
 * Every change to the listener table goes through the synchronized handle. A KeyedSentinel adds
 * its key's callback, registers one default-network NetworkCallback when the table was empty, and
 * gives that callback the active network at once. A NetworkHolder passes a network to every
 * callback, and an EmptySentinel removes a key and unregisters the NetworkCallback once the table
 * is empty. awaitFirst and awaitSecond send those sentinels on the IO dispatcher, and resolve
 * prefers defaultNetwork over the system's active network.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.Network;
import android.v2board.app.Application;

import io.nekohasekai.libbox.InterfaceUpdateListener;

import java.net.UnknownHostException;
import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Follows the system's default network for the engine: awaitFirst starts following, awaitSecond
 * stops, resolve gives the current network. Each change reaches the listeners as a NetworkHolder.
 */
public final class CoreService {
    public static final CoreService INSTANCE = CoreHolder.service;
    public static volatile Network defaultNetwork;
    public static volatile InterfaceUpdateListener listener;

    /**
     * Keyed by the sentinel's key, so a second KeyedSentinel with the same key replaces its
     * callback instead of adding another.
     */
    public final HashMap<Object, Function1<Object, Object>> listeners = new HashMap<>();
    public ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Synchronized on the service; onAvailable re-enters handle and onLost locks the same object,
     * so callbacks never run while the table is being changed.
     */
    public final synchronized Object handle(CoreEvent event) {
        ConnectivityManager connectivityManager = Application.getConnectivity();
        if (event instanceof KeyedSentinel) {
            KeyedSentinel sentinel = (KeyedSentinel) event;
            // Only an empty table registers a new callback, and removing the last listener
            // unregisters it, so one registration serves all listeners.
            if (listeners.isEmpty()) {
                networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        handle(new NetworkHolder(network));
                    }

                    @Override
                    public void onLost(Network network) {
                        // Only the loss of the default network leaves the listeners without one.
                        if (network.equals(defaultNetwork)) {
                            synchronized (CoreService.this) {
                                for (Function1<Object, Object> callback : listeners.values()) {
                                    callback.invoke(null);
                                }
                            }
                        }
                    }
                };
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            }
            listeners.put(sentinel.key, sentinel.callback);
            // The new callback gets the active network now rather than at the next change;
            // getActiveNetwork gives null when there is none.
            sentinel.callback.invoke(connectivityManager.getActiveNetwork());
        } else if (event instanceof NetworkHolder) {
            for (Function1<Object, Object> callback : listeners.values()) {
                callback.invoke(((NetworkHolder) event).network);
            }
        } else if (event instanceof EmptySentinel) {
            // Removing a key that is absent leaves the table as it was, but the emptiness check
            // below still runs.
            listeners.remove(((EmptySentinel) event).value);
            if (listeners.isEmpty() && networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
                networkCallback = null;
            }
        }
        return Unit.INSTANCE;
    }

    /** Starts following the default network; the messages are handled off the caller's thread. */
    public final Object awaitFirst(Continuation cont) {
        ResumeFirstContinuation c;
        // A continuation of this type with label's sign bit set means the method is being
        // re-entered, so the bit is cleared and its state is reused.
        if (cont instanceof ResumeFirstContinuation && (((ResumeFirstContinuation) cont).label & Integer.MIN_VALUE) != 0) {
            c = (ResumeFirstContinuation) cont;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new ResumeFirstContinuation(this, cont);
        }
        ResultKt.throwOnFailure(c.result);
        // On first entry the step runs on IO and its result, or the suspension marker, goes
        // straight back; a re-entry with label 1 just returns Unit.
        if (c.label == 0) {
            c.label = 1;
            return BuildersKt.withContext(Dispatchers.getIO(), (scope, k) -> handle(new KeyedSentinel(INSTANCE)), c);
        }
        return Unit.INSTANCE;
    }

    /** Stops following the default network. */
    public final Object awaitSecond(Continuation cont) {
        ResumeSecondContinuation c;
        if (cont instanceof ResumeSecondContinuation && (((ResumeSecondContinuation) cont).label & Integer.MIN_VALUE) != 0) {
            c = (ResumeSecondContinuation) cont;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new ResumeSecondContinuation(this, cont);
        }
        ResultKt.throwOnFailure(c.result);
        if (c.label == 0) {
            c.label = 1;
            return BuildersKt.withContext(Dispatchers.getIO(), (scope, k) -> handle(new EmptySentinel()), c);
        }
        return Unit.INSTANCE;
    }

    /** The default network, or UnknownHostException when there is none. */
    public final Object resolve(Continuation cont) throws UnknownHostException {
        DefaultNetworkContinuation c;
        if (cont instanceof DefaultNetworkContinuation && (((DefaultNetworkContinuation) cont).label & Integer.MIN_VALUE) != 0) {
            c = (DefaultNetworkContinuation) cont;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new DefaultNetworkContinuation(this, cont);
        }
        Object result = c.result;
        switch (c.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                c.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(),
                        (scope, k) -> defaultNetwork != null ? defaultNetwork : Application.getConnectivity().getActiveNetwork(), c);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            // Re-entry after withContext suspended: result now holds the network found.
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A null from either source becomes an exception, so callers such as HostResolver.resolve
        // never receive a null network.
        if (result == null) {
            throw new UnknownHostException("no default network");
        }
        return result;
    }
}
