// Stands for the Kotlin runtime's one-argument function type: c is invoke.
package n8;

public interface l_2 extends functions.OneArgFunction {
    Object c(Object value);

    @Override
    default Object invoke(Object value) {
        return c(value);
    }
}
