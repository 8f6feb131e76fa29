/*
 * One BroadcastReceiver class serves six roles chosen by mode, and each role has a target of a
 * different type that onReceive casts and calls. Mode 0 turns close, reload and device-idle
 * broadcasts into calls on a ServiceController and its BoxService. Mode 1 fans screen and keyguard
 * actions out to the listeners of a ScreenStateReceiver. Modes 2, 3 and 4 hand off to a
 * StateMonitor, an IntentHandler and a VolumeWatcher. Any other mode, including 5, reads the
 * active network from ConnectivityManager, reduces it to a number and reports that number to a
 * NetworkTypeWatcher. Mode and target must agree, because a mismatch only shows up as a
 * ClassCastException in onReceive.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.v2board.app.Application;
import android.v2board.app.ui.MainActivity;

import events.IntentHandler;
import handlers.BridgeCallback;
import handlers.MainScreenListener;
import io.nekohasekai.libbox.BoxService;

import java.util.ArrayList;
import java.util.Iterator;

import media.VolumeWatcher;
import monitor.StateMonitor;
import network.DisplayInfoCallback;
import network.NetworkTypeWatcher;
import network.Platform;
import app.bridge.ScreenListener;
import app.model.Status;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared receiver; the mode selects how the broadcast is handled and what type the target has.
 */
public final class NetworkStateReceiver extends BroadcastReceiver {
    /**
     * Set to 0 in the static block, which is the value of the service-control mode.
     */
    public static final int DEFAULT_MODE;
    /**
     * This field is not final, so changing it after construction changes which branch runs and
     * which type target is cast to.
     */
    public int mode;
    /**
     * The target must be a ServiceController for mode 0, a ScreenStateReceiver for 1, a
     * StateMonitor for 2, an IntentHandler for 3, a VolumeWatcher for 4, and a NetworkTypeWatcher
     * otherwise.
     */
    public final Object target;
    // Mode 1: the context ScreenReceiverJob registers on, and whether it has.
    public Context context;
    /**
     * ScreenReceiverJob sets this only after registerReceiver returns, so it stays false if
     * registration throws.
     */
    public boolean registered;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Accepts any pairing of target and mode without checking them; the first test of the pairing
     * is the cast in onReceive.
     */
    public NetworkStateReceiver(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }
    
    public NetworkStateReceiver(VolumeWatcher volumeWatcher) {
        this(volumeWatcher, 4);
    }
    
    /**
     * No case names mode 5, so the default branch serves it, as it does any other unnamed mode.
     */
    public NetworkStateReceiver(NetworkTypeWatcher networkTypeWatcher) {
        this(networkTypeWatcher, 5);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only modes 0, 1 and 3 null-check context and intent. The default branch uses context
        // without a check, and modes 2 and 4 ignore both.
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                String action = intent.getAction();
                if (action != null) {
                    // The hash is compared first and equals then confirms the exact action string,
                    // so an unrelated action that shares a hash still does nothing.
                    int hashCode = action.hashCode();
                    if (hashCode != -267383981) {
                        if (hashCode != 870701415) {
                            if (hashCode == 947564766 && action.equals("android.v2board.app.SERVICE_CLOSE")) {
                                ServiceController serviceController = (ServiceController) this.target;
                                serviceController.close();
                                return;
                            }
                            return;
                        }
                        if (action.equals("android.os.action.DEVICE_IDLE_MODE_CHANGED")) {
                            // Device idle mode is only queried on API 23 (M) and later; on older
                            // releases this broadcast is dropped.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                ServiceController serviceController2 = (ServiceController) this.target;
                                // getClass is called only so that a null target throws
                                // NullPointerException before any use.
                                serviceController2.getClass();
                                PowerManager powerManager = (PowerManager) Application.powerManager.getValue();
                                // Entering idle puts the BoxService to sleep and leaving idle
                                // wakes it; if there is no BoxService, neither happens.
                                if (powerManager.isDeviceIdleMode()) {
                                    BoxService boxService = serviceController2.boxService;
                                    if (boxService != null) {
                                        boxService.sleep();
                                        return;
                                    }
                                    return;
                                }
                                BoxService boxService2 = serviceController2.boxService;
                                if (boxService2 != null) {
                                    boxService2.wake();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // This line is reached only when the first hash matched; equals still guards
                    // the reload call.
                    if (action.equals("android.v2board.app.SERVICE_RELOAD")) {
                        ServiceController serviceController3 = (ServiceController) this.target;
                        serviceController3.serviceReload();
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                String action = intent.getAction();
                // listeners is cast to ArrayList, so ScreenStateReceiver must hold its listeners
                // as one.
                ScreenStateReceiver screenStateReceiver = (ScreenStateReceiver) this.target;
                screenStateReceiver.getClass();
                // Each flag is computed once, before the loop. areEqual accepts a null action,
                // which leaves every flag false and makes the loop a no-op for each listener.
                boolean b = Intrinsics.areEqual("android.intent.action.SCREEN_ON", action);
                boolean b2 = Intrinsics.areEqual("android.intent.action.USER_PRESENT", action);
                boolean b3 = Intrinsics.areEqual("android.intent.action.SCREEN_OFF", action);
                boolean b4 = Intrinsics.areEqual("android.v2board.app.KEYGUARD_STOP_TIME_TICK", action);
                // Listeners run in list order, and since the action strings differ, at most one
                // branch fires per listener.
                Iterator it = ((ArrayList) screenStateReceiver.listeners).iterator();
                while (it.hasNext()) {
                    ScreenListener listener = (ScreenListener) it.next();
                    if (b) {
                        // The screen-on, screen-off and stop-time-tick branches cast each listener
                        // to MainScreenListener, so any other ScreenListener in the list throws
                        // ClassCastException.
                        MainScreenListener mainScreenListener = (MainScreenListener) listener;
                        mainScreenListener.getClass();
                        Log.i("AppsConnect_TEST", "1-onScreenOn");
                        MainActivity mainActivity = mainScreenListener.activity;
                        mainActivity.bridgeWebView().callHandler("callTestMsg", "onScreenOn", new BridgeCallback(4));
                        // The connection is refreshed only when the service status is Started;
                        // with any other status, only the bridge message is sent.
                        Status serviceState = (Status) mainActivity.serviceState.current();
                        if (serviceState == Status.Started) {
                            mainActivity.connection.refresh();
                        }
                    }
                    else if (b2) {
                        // For USER_PRESENT, the listener is only null-checked and nothing is
                        // called on it.
                        listener.getClass();
                    }
                    else if (b3) {
                        MainScreenListener mainScreenListener2 = (MainScreenListener) listener;
                        mainScreenListener2.getClass();
                        Log.i("AppsConnect_TEST", "2-onScreenOff");
                        mainScreenListener2.activity.bridgeWebView().callHandler("callTestMsg", "onScreenOff", new BridgeCallback(5));
                    }
                    else if (b4) {
                        MainScreenListener mainScreenListener3 = (MainScreenListener) listener;
                        mainScreenListener3.getClass();
                        // Stop-time-tick is only logged; no bridge message is sent.
                        Log.i("AppsConnect_TEST", "4-onStopTimeTick");
                    }
                }
                return;
            }
            case 2: {
                // Mode 2 updates the monitor for every broadcast it gets, without reading the
                // context or the intent.
                StateMonitor stateMonitor = (StateMonitor) this.target;
                stateMonitor.update();
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                IntentHandler intentHandler = (IntentHandler) this.target;
                // The whole intent is forwarded, so IntentHandler has to filter by action itself.
                intentHandler.handle(intent);
                return;
            }
            case 4: {
                VolumeWatcher volumeWatcher = (VolumeWatcher) this.target;
                // update is posted to the watcher's handler instead of running here, so it runs
                // later on that handler's thread and onReceive returns at once.
                volumeWatcher.handler.post(volumeWatcher::update);
                return;
            }
            default: {
                NetworkInfo networkInfo;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // n stays 0 when there is no ConnectivityManager or when the lookup throws
                // SecurityException, because the assignment to 1 comes after the call that can
                // throw.
                int n = 0;
                if (connectivityManager != null) {
                    try {
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                        // A readable but missing or disconnected network counts as offline.
                        n = 1;
                    } catch (SecurityException unused) {
                        networkInfo = null;
                    }
                    if (networkInfo != null && networkInfo.isConnected()) {
                        // Types 0, 4 and 5 are resolved by subtype. Type 1 gives 2, 6 gives 5, 9
                        // gives 7, and any other connected type gives 8.
                        switch (networkInfo.getType()) {
                            case 0:
                            case 4:
                            case 5: {
                                // Subtypes 1 and 2 give 3; 3 to 12, 14, 15 and 17 give 4; 13 gives
                                // 5; 18 gives 2; 20 is handled below; any other subtype, such as
                                // 16 or 19, gives 6.
                                switch (networkInfo.getSubtype()) {
                                    case 1: {
                                        n = 3;
                                        break;
                                    }
                                    case 2: {
                                        n = 3;
                                        break;
                                    }
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17: {
                                        n = 4;
                                        break;
                                    }
                                    case 13: {
                                        n = 5;
                                        break;
                                    }
                                    case 18: {
                                        n = 2;
                                        break;
                                    }
                                    case 20: {
                                        n = 0;
                                        // Subtype 20 gives 9 on API 29 (Q) and later; otherwise it
                                        // gives 0, the same number as an unreadable connection.
                                        if (Platform.SDK_INT >= Build.VERSION_CODES.Q) {
                                            n = 9;
                                        }
                                        break;
                                    }
                                    default: {
                                        n = 6;
                                        break;
                                    }
                                }
                                break;
                            }
                            case 1: {
                                n = 2;
                                break;
                            }
                            case 6: {
                                n = 5;
                                break;
                            }
                            case 9: {
                                n = 7;
                                break;
                            }
                            default: {
                                n = 8;
                                break;
                            }
                        }
                    }
                }
                // Only n of 5 on API 31 and later takes the telephony path. For example, type 6 on
                // API 33 goes below, while the same network on API 30 reports 5 here directly.
                if (Platform.SDK_INT < 31 || n != 5) {
                    NetworkTypeWatcher.update(n, (NetworkTypeWatcher) this.target);
                    return;
                }
                NetworkTypeWatcher watcher = (NetworkTypeWatcher) this.target;

                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    // If no telephony service is returned, getClass throws NullPointerException,
                    // which the catch below turns into reporting 5.
                    telephonyManager.getClass();
                    DisplayInfoCallback callback = new DisplayInfoCallback(watcher);
                    // The callback is registered on the main executor and removed again at once,
                    // within this same onReceive call.
                    telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                    telephonyManager.unregisterTelephonyCallback(callback);
                    return;
                } catch (RuntimeException unused2) {
                    NetworkTypeWatcher.update(5, watcher);
                    return;
                }
            }
        }
    }
}
