// Stands for the navigation options' lambdas: k sets fade animations, l makes the pop save state,
// m gives a destination's parent (for its hierarchy).
package s1;

public final class b_2 extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function1<Object, Object> {
    public static final b_2 k = new b_2(0);
    public static final b_2 l = new b_2(1);
    public static final b_2 m = new b_2(2);
    private final int kind;

    private b_2(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                ((d_2) value).a = android.R.anim.fade_in;
                ((d_2) value).b = android.R.anim.fade_out;
                return kotlin.Unit.INSTANCE;
            case 1:
                ((u0_2) value).a = true;
                return kotlin.Unit.INSTANCE;
            default:
                return ((a0_2) value).e;
        }
    }
}
