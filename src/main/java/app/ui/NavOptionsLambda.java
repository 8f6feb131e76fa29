/*
 * Packs three one-argument callbacks into one class: the constant chosen fixes kind, and invoke
 * casts its argument to the builder or destination that kind expects. FADE and SAVE_STATE change
 * the builder they are given and return Unit, while PARENT returns the destination's parent.
 */
package app.ui;

import androidx.navigation.AnimBuilder;
import androidx.navigation.NavDestination;
import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The navigation options' lambdas: FADE sets fade animations, SAVE_STATE makes the pop save state,
 * PARENT gives a destination's parent (for its hierarchy).
 */
public final class NavOptionsLambda extends Lambda<Object> implements Function1<Object, Object> {
    public static final NavOptionsLambda FADE = new NavOptionsLambda(0);
    public static final NavOptionsLambda SAVE_STATE = new NavOptionsLambda(1);
    public static final NavOptionsLambda PARENT = new NavOptionsLambda(2);
    private final int kind;

    private NavOptionsLambda(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // Any kind other than 0 and 1 takes the parent branch, and only 2 is ever constructed. An
        // argument of the wrong type for the kind throws ClassCastException.
        switch (kind) {
            case 0:
                ((AnimBuilder) value).enter = android.R.anim.fade_in;
                ((AnimBuilder) value).exit = android.R.anim.fade_out;
                return Unit.INSTANCE;
            case 1:
                ((PopUpToBuilder) value).saveState = true;
                return Unit.INSTANCE;
            default:
                return ((NavDestination) value).getParent();
        }
    }
}
