/*
 * Packs several unrelated one-argument actions into one Function1 picked by kind, with payload and
 * extra as the captured values that each kind casts as it needs. Kind 0 sends an alert to a
 * service callback, 1 renders an overview screen for a service status, and 2 fills navigation
 * options. Kinds 3 and 4 run database work through runOnDatabase, 5 removes a pending Runnable,
 * and any other kind unlocks a Mutex with extra as owner. Passing the wrong types for a kind fails
 * with ClassCastException at the cast.
 */
package app.core;

import android.v2board.app.R;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.AnimBuilder;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.databinding.OverviewBinding;
import app.model.Alert;
import app.model.Status;
import app.ui.CardsLoader;
import app.ui.NavOptionsLambda;
import app.ui.OverviewFragment;
import app.ui.OverviewSwitchMap;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.nekohasekai.sfa.aidl.IServiceCallback;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.sync.Mutex;

public final class ServiceAction extends Lambda<Object> implements Function1<Object, Object> {
    public final Object extra;
    public final Object payload;
    public final int kind;

    /**
     * Mind the argument order: the first argument becomes payload and the third becomes extra. For
     * example, StopContinuation passes the Alert as payload and the message as extra.
     */
    public ServiceAction(Object any, int kind, Object any2) {
        super(1);
        this.payload = any;
        this.kind = kind;
        this.extra = any2;
    }

    /**
     * kind 3 passes extra and the payload array to db.execSQL and returns null. Every other kind ends in
     * throw null, which always throws NullPointerException.
     */
    public final Object runOnDatabase(SupportSQLiteDatabase db) {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;

        switch (kind) {
            case 3:
                Intrinsics.checkNotNullParameter(db, "db");
                db.execSQL((String) extra, (Object[]) payload);
                return null;
            default:
                Intrinsics.checkNotNullParameter(db, "db");
                Migration migration = (Migration) payload;
                migration.getClass();
                db.G(null);
                migration.getClass();
                throw null;
        }
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;

        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter((IServiceCallback) o, "callback");
                ((IServiceCallback) o).onServiceAlert(((Alert) payload).ordinal(), (String) extra);
                return unit;
            case 1: {
                Status status = (Status) o;
                OverviewBinding binding = (OverviewBinding) payload;

                View statusContainer = binding.statusContainer;
                Intrinsics.checkNotNullExpressionValue(statusContainer, "statusContainer");
                boolean active = true;
                // Only Starting and Started count as active, so the status container is shown for
                // those two and set to GONE for every other status, including null.
                if (status != Status.Starting && status != Status.Started) {
                    active = false;
                }
                statusContainer.setVisibility(!active ? View.GONE : View.VISIBLE);

                int state = -1;
                if (status != null) {
                    // The status is mapped through a switch table by ordinal. A null status keeps
                    // -1, which matches no case below and returns with the button untouched.
                    state = OverviewSwitchMap.$SwitchMap$app$model$Status[status.ordinal()];
                }
                FloatingActionButton fab = binding.fab;
                int resId;
                // State 1 hides the extra cards and shows a play icon. State 3 connects both
                // clients, loads cards and shows a stop icon. States 2 and 4 only call
                // fab.hide(), and any other state leaves the button alone.
                if (state != 1) {
                    if (state == 2) {
                        fab.hide();
                        return unit;
                    }
                    if (state != 3) {
                        if (state != 4) {
                            return unit;
                        }
                        fab.hide();
                        return unit;
                    }
                    OverviewFragment fragment = (OverviewFragment) extra;
                    // Both clients are connected each time state 3 is rendered, before the card
                    // loader is launched.
                    fragment.statusClient.connect();
                    fragment.clashModeClient.connect();
                    OverviewBinding fragmentBinding = fragment.binding;
                    // The fragment's binding may be null; then no cards are loaded, but the stop
                    // icon is still set and the button shown.
                    if (fragmentBinding != null) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), w8.g0_2.c, CoroutineStart.DEFAULT, new CardsLoader(fragmentBinding, fragment, null));
                    }
                    resId = R.drawable.ic_stop_24;
                } else {
                    View clashModeCard = binding.clashModeCard;
                    Intrinsics.checkNotNullExpressionValue(clashModeCard, "clashModeCard");
                    clashModeCard.setVisibility(View.GONE);
                    View systemProxyCard = binding.systemProxyCard;
                    Intrinsics.checkNotNullExpressionValue(systemProxyCard, "systemProxyCard");
                    systemProxyCard.setVisibility(View.GONE);
                    resId = R.drawable.ic_play_arrow_24;
                }
                fab.setImageResource(resId);
                fab.show();
                return unit;
            }
            case 2: {
                NavOptionsBuilder options = (NavOptionsBuilder) o;
                Intrinsics.checkNotNullParameter(options, "$this$navOptions");
                NavOptionsLambda animSetup = NavOptionsLambda.FADE;
                AnimBuilder anim = new AnimBuilder();
                // Enter and exit start at -1 before FADE is applied to the builder, and the pop
                // animations below are fixed at -1.
                anim.enter = -1;
                anim.exit = -1;
                animSetup.invoke(anim);
                NavOptions.Builder anims = options.builder;
                anims.enterAnim = anim.enter;
                anims.exitAnim = anim.exit;
                anims.popEnterAnim = -1;
                anims.popExitAnim = -1;
                NavDestination destination = (NavDestination) payload;
                // Only NavGraph destinations get pop-up handling; others keep just the animation
                // settings.
                if (destination instanceof NavGraph) {
                    Intrinsics.checkNotNullParameter(destination, "<this>");
                    // generateSequence yields the destination first, then applies PARENT to each
                    // item and stops at the first null.
                    Sequence hierarchy = SequencesKt.generateSequence(destination, NavOptionsLambda.PARENT);
                    NavController controller = (NavController) extra;
                    Iterator iterator = hierarchy.iterator();
                    NavDestination parent;
                    NavDestination current;
                    // Pops up to the graph's start destination unless the current destination is already in this hierarchy.
                    do {
                        if (!iterator.hasNext()) {
                            int startId = NavGraph.findStartDestination(controller.getGraph()).getId();
                            NavOptionsLambda popUpToSetup = NavOptionsLambda.SAVE_STATE;
                            // The pop-up target is the start destination of the controller's root
                            // graph, not of the destination graph. saveState is copied from the
                            // builder after SAVE_STATE has run on it.
                            options.popUpToId = startId;
                            PopUpToBuilder popUpTo = new PopUpToBuilder();
                            popUpToSetup.invoke(popUpTo);
                            options.saveState = popUpTo.saveState;
                            return unit;
                        }
                        parent = (NavDestination) iterator.next();
                        current = controller.getCurrentDestination();
                    } while (!Intrinsics.areEqual(parent, current != null ? current.getParent() : null));
                }
                return unit;
            }
            case 3:
            case 4:
                // runOnDatabase switches on kind again, so kinds 3 and 4 reach different branches
                // there.
                return runOnDatabase((SupportSQLiteDatabase) o);
            case 5:
                // The inner switch repeats the kind check. Kind is 5 here, so only removeCallbacks
                // runs.
                switch (kind) {
                    case 5:
                        ((x8.c_2) payload).f.removeCallbacks((Runnable) extra);
                        break;
                    default:
                        ((Mutex) payload).unlock(extra);
                        break;
                }
                return Unit.INSTANCE;
            default:
                // kind is never 5 here, so payload.unlock(extra) always runs.
                switch (kind) {
                    case 5:
                        ((x8.c_2) payload).f.removeCallbacks((Runnable) extra);
                        break;
                    default:
                        ((Mutex) payload).unlock(extra);
                        break;
                }
                return Unit.INSTANCE;
        }
    }
}
