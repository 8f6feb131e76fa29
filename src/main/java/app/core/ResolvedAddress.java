/*
 * Pairs the network a HostResolver query used with the CancellationSignal the engine context can
 * trigger; both are fixed at construction.
 */
package app.core;

import android.net.Network;
import android.os.CancellationSignal;

/** The network a DNS request went out on, and the signal that cancels it. */
public final class ResolvedAddress {
    public final Network network;
    public final CancellationSignal signal;

    public ResolvedAddress(Network network, CancellationSignal signal) {
        this.network = network;
        this.signal = signal;
    }
}
