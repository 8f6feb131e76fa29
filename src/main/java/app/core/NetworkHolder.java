/*
 * Event that wraps one non-null android.net.Network and rejects null with the parameter name
 * network.
 */
package app.core;

import android.net.Network;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkHolder extends CoreEvent {
    public final Network network;

    public NetworkHolder(Network n) {
        super();
        Intrinsics.checkNotNullParameter(n, "network");
        this.network = n;
    }
}
