// Stands for the Kotlin runtime's lambda base class, kotlin.jvm.internal.Lambda.
package o8;

public abstract class i_2 extends kotlin.jvm.internal.Lambda<Object> {
    public i_2(int arity) {
        super(arity);
    }
}
