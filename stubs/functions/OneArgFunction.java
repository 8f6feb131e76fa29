// Stands for the Kotlin runtime's one-argument function type.
package functions;

public interface OneArgFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
