/*
 * A base class whose toString prints getValue's string, or null when that string is null.
 */
package values;

public abstract class StringValue {
    public abstract String getValue();

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
