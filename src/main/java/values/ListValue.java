/*
 * A base class whose toString prints the List from getValue in its own format, or null.
 */
package values;

public abstract class ListValue {
    public abstract java.util.List getValue();

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
