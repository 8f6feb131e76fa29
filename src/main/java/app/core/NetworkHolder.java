package app.core;

import android.net.Network;

public final class NetworkHolder extends CoreEvent {
    public final Network network;

    public NetworkHolder(Network n) {
        super();
        // Rejects a null network before the event is built.
        support.Checks.checkNotNull(n, "network");
        this.network = n;
    }
}
