/*
 * Serves as a one-argument function that either clears the log view of a service callback or
 * records a new default network, chosen by kind. RESET_LOGS (kind 0) and NETWORK_CHANGED (kind 1)
 * are the shared instances, and any nonzero kind takes the network branch.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.v2board.app.Application;

import io.nekohasekai.libbox.InterfaceUpdateListener;
import io.nekohasekai.sfa.aidl.IServiceCallback;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CallbackAction extends Lambda<Object> implements Function1<Object, Object> {
    public static final CallbackAction RESET_LOGS = new CallbackAction(0);
    public static final CallbackAction NETWORK_CHANGED = new CallbackAction(1);

    public final int kind;

    public CallbackAction(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter((IServiceCallback) obj, "it");
                ((IServiceCallback) obj).onServiceResetLogs(CollectionsKt.emptyList());
                return unit;
            }
            default:
                // This is stored before the listener check, so a null network clears
                // CoreService.defaultNetwork even when no listener is registered.
                CoreService.defaultNetwork = (Network) obj;
                InterfaceUpdateListener interfaceUpdateListener = CoreService.listener;
                if (interfaceUpdateListener != null) {
                    ConnectivityManager connectivityManager = Application.getConnectivity();
                    Network network = (Network) obj;
                    if (network != null) {
                        LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                        if (linkProperties != null) {
                            // This is reached only when a listener exists, the network is non-null
                            // and the ConnectivityManager still has link properties for it. The
                            // interface name is then forwarded with -1 as the index.
                            interfaceUpdateListener.updateDefaultInterface(linkProperties.getInterfaceName(), -1);
                        }
                    }
                }
                return unit;
        }
    }
}
