// Stands for the Kotlin runtime's two-argument function type: g is invoke.
package n8;

public interface p_2 extends functions.TwoArgFunction {
    Object g(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return g(first, second);
    }
}
