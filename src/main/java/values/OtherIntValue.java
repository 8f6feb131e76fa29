/*
 * A base class whose toString delegates to getValue; a null value prints as null.
 */
package values;

public abstract class OtherIntValue {
    public abstract Object getValue();

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
