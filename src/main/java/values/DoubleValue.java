/*
 * A base class whose toString prints getValue's result, or null when that is null.
 */
package values;

public abstract class DoubleValue {
    public abstract Object getValue();

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
