/*
 * A base class whose toString prints the Set from getValue in its own format, or null.
 */
package values;

public abstract class SetValue {
    public abstract java.util.Set getValue();

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
