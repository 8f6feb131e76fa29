/*
 * A base class whose toString prints whatever getValue returns; a null value prints as null.
 */
package values;

public abstract class FloatValue {
    public abstract Object getValue();

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
