/*
 * Walks an Enumeration of java.net.NetworkInterface objects and converts each one on demand into a
 * libbox NetworkInterface, copying name, index, MTU and every interface address as
 * "address/prefix" text. The address strings are wrapped in a StringListIterator so libbox can
 * pull them one at a time.
 */
package app.core;

import io.nekohasekai.libbox.NetworkInterface;
import io.nekohasekai.libbox.NetworkInterfaceIterator;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class InterfaceIterator implements NetworkInterfaceIterator {
    public final Enumeration enumeration;

    public InterfaceIterator(Enumeration enumeration) {
        this.enumeration = enumeration;
    }

    @Override // io.nekohasekai.libbox.NetworkInterfaceIterator
    public final boolean hasNext() {
        return enumeration.hasMoreElements();
    }

    @Override // io.nekohasekai.libbox.NetworkInterfaceIterator
    public final NetworkInterface next() throws UnknownHostException {
        Object nextElement = enumeration.nextElement();
        java.net.NetworkInterface networkInterface = (java.net.NetworkInterface) nextElement;
        NetworkInterface networkInterface2 = new NetworkInterface();
        networkInterface2.setName(networkInterface.getName());
        networkInterface2.setIndex(networkInterface.getIndex());
        try {
            // If reading the MTU throws, the failure result is discarded and the MTU is left
            // unset, so one unreadable interface does not stop the walk.
            networkInterface2.setMTU(networkInterface.getMTU());
        } catch (Throwable e) {
            ResultKt.createFailure(e);
        }
        ArrayList<String> arrayList = new ArrayList();
        List<InterfaceAddress> interfaceAddresses = networkInterface.getInterfaceAddresses();
        Intrinsics.checkNotNullExpressionValue(interfaceAddresses, "getInterfaceAddresses(...)");
        for (InterfaceAddress interfaceAddress : interfaceAddresses) {
            Intrinsics.checkNotNull(interfaceAddress);
            StringBuilder sb = new StringBuilder();
            if (interfaceAddress.getAddress() instanceof Inet6Address) {
                // Rebuilding an IPv6 address from its raw 16 bytes drops the scope, so
                // getHostAddress gives no "%scope" suffix, for example "fe80:0:0:0:0:0:0:1".
                sb.append(InetAddress.getByAddress(interfaceAddress.getAddress().getAddress()).getHostAddress());
            } else {
                sb.append(interfaceAddress.getAddress().getHostAddress());
            }
            sb.append('/');
            sb.append((int) interfaceAddress.getNetworkPrefixLength());
            arrayList.add(sb.toString());
        }
        networkInterface2.setAddresses(new StringListIterator(arrayList.iterator()));
        return networkInterface2;
    }
}
