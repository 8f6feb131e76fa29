/*
 * A suspend block that, when run, shows the clash mode card only when the fragment's
 * clashModeClient has a value, with that value as its text. It shows the system proxy card only
 * when statusClient reports true and the service mode is vpn.
 */
package app.ui;

import android.view.View;

import app.databinding.OverviewBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Shows the overview's cards that apply to the running engine. */
public final class CardsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OverviewBinding binding;
    public final OverviewFragment fragment;

    public CardsLoader(OverviewBinding binding, OverviewFragment fragment, Continuation completion) {
        super(2, completion);
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new CardsLoader(binding, fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Object mode = fragment.clashModeClient.getValue();
        binding.clashModeCard.setVisibility(mode != null ? View.VISIBLE : View.GONE);
        binding.clashModeCard.setText(String.valueOf(mode));
        // Boolean.TRUE.equals and the literal first make a null status or null mode count as false
        // without a NullPointerException.
        boolean proxy = Boolean.TRUE.equals(fragment.statusClient.getValue()) && "vpn".equals(database.Settings.INSTANCE.getServiceMode());
        binding.systemProxyCard.setVisibility(proxy ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke makes a fresh copy through create for each call, so one CardsLoader can be
        // launched more than once.
        return ((CardsLoader) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
