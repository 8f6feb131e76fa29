/*
 * A base class whose toString delegates to getValue, printing null for a null value.
 */
package values;

public abstract class IntValue {
    public abstract Object getValue();

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
