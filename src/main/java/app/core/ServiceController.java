/*
 * start publishes Starting and registers the service's receiver for close, reload and idle-mode
 * broadcasts if it is not yet registered. With reconnect, it also shows the notification and
 * launches a ServiceContinuation. It then lists the saved profiles, reads the first one's file,
 * starts a BoxService backed by an EnginePlatform and publishes Started. Both failure paths in
 * start go through stop, which closes the engine and launches a StopContinuation carrying the
 * alert and a StopServiceContinuation. close also unregisters the receiver and removes the
 * notification, but sends no alert, and serviceReload closes the engine and starts again without
 * reconnect.
 */
package app.core;

import android.app.Service;
import android.content.Context;
import android.content.IntentFilter;
import android.v2board.app.bg.ServiceNotification;

import app.model.Alert;
import app.model.ServiceCallbacks;
import app.model.ServiceStatus;
import app.model.Status;

import database.Profile;
import database.ProfileManager;

import io.nekohasekai.libbox.BoxService;

import java.io.File;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Runs the engine for a service. One service runs at a time, so its status, the app's callbacks and
 * the running engine are shared with the app.
 */
public final class ServiceController {
    public static final ServiceStatus status = new ServiceStatus();
    public static final ServiceCallbacks callbacks = new ServiceCallbacks();
    public static volatile BoxService boxService;

    public final Service service;
    public final NetworkStateReceiver receiver = new NetworkStateReceiver(this, 0);
    /**
     * Guards the receiver calls, so a reload or a second start never registers the receiver twice
     * and close never unregisters one that is not registered.
     */
    public boolean receiverRegistered;
    public final ServiceNotification notification;
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public ServiceController(Service service) {
        this.service = service;
        this.notification = new ServiceNotification(service);
    }

    public final Job launch(Function2<Object, Object, Object> block) {
        return BuildersKt.launch(scope, w8.g0_2.c, CoroutineStart.DEFAULT, block);
    }

    /** Runs start as a job of the service. */
    public final Job launchStart(boolean reconnect) {
        return launch((scope, cont) -> start(reconnect, (Continuation) cont));
    }

    /** Starts the engine with the first saved profile's config; reconnect has the app reset its logs. */
    public final Object start(boolean reconnect, Continuation cont) {
        StartContinuation sc;
        if (cont instanceof StartContinuation && (((StartContinuation) cont).label & Integer.MIN_VALUE) != 0) {
            sc = (StartContinuation) cont;
            sc.label -= Integer.MIN_VALUE;
        } else {
            sc = new StartContinuation(this, cont);
        }
        // value holds the outcome of ProfileManager.list when this call is resumed after
        // suspending there.
        Object result = sc.value;
        switch (sc.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                status.publish(Status.Starting);
                if (!receiverRegistered) {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.v2board.app.SERVICE_CLOSE");
                    filter.addAction("android.v2board.app.SERVICE_RELOAD");
                    filter.addAction("android.os.action.DEVICE_IDLE_MODE_CHANGED");
                    // RECEIVER_NOT_EXPORTED lets only broadcasts from this app reach the receiver,
                    // which is why MainActivity sets its package.
                    service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                    receiverRegistered = true;
                }
                // A reload keeps the notification and the app's logs of the running service.
                if (reconnect) {
                    notification.show();
                    launch(new ServiceContinuation(this, null));
                }
                // controller and reconnect are saved because the code after the switch reads them
                // from the state object, which may be a resumed one.
                sc.controller = this;
                sc.reconnect = reconnect;
                sc.label = 1;
                result = ProfileManager.INSTANCE.list(sc);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ServiceController controller = sc.controller;
        List profiles = (List) result;
        // With no saved profile the service stops with the EmptyConfiguration alert instead of
        // starting.
        if (profiles.isEmpty()) {
            controller.stop(Alert.EmptyConfiguration, "no saved config");
            return Unit.INSTANCE;
        }
        // Only the first profile in the list is used; the others are ignored.
        Profile profile = (Profile) profiles.get(0);
        try {
            String config = FilesKt.readText(new File(profile.getContent().getPath()), Charsets.UTF_8);
            BoxService engine = new BoxService(config, new EnginePlatform());
            engine.start();
            // boxService is set only after engine.start() returns without an exception.
            boxService = engine;
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text null.
            controller.stop(Alert.StartService, String.valueOf(e.getMessage()));
            return Unit.INSTANCE;
        }
        controller.log("started " + profile.getName());
        status.publish(Status.Started);
        return Unit.INSTANCE;
    }

    /** Writes a line of the service's log to every callback. */
    public final void log(String line) {
        callbacks.broadcast(new LogAction((String) new LogAction("[service] ", 4).invoke(line), 0));
    }

    private void closeEngine() {
        status.publish(Status.Stopping);
        // Read once into a local so that the null check and close act on the same engine even if
        // the field changes.
        BoxService engine = boxService;
        if (engine != null) {
            engine.close();
            boxService = null;
        }
    }

    /** Stops at the user's word: no alert. */
    public final void close() {
        closeEngine();
        if (receiverRegistered) {
            service.unregisterReceiver(receiver);
            receiverRegistered = false;
        }
        notification.close();
        launch(new StopServiceContinuation(this, null));
    }

    /** Stops for a reason that the app is alerted to. */
    public final void stop(Alert alert, String message) {
        closeEngine();
        launch(new StopContinuation(this, alert, message, null));
        launch(new StopServiceContinuation(this, null));
    }

    /** Restarts the engine with the saved config. */
    public final void serviceReload() {
        closeEngine();
        // Restarting with false re-reads the first profile's file, so a changed config takes
        // effect.
        launchStart(false);
    }

    public final void onRevoke() {
        stop(Alert.Revoked, "VPN permission revoked");
    }
}
