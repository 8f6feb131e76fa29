/*
 * Holds a document and a byte offset into its numbers block; getValue reads 4 big-endian bytes
 * there and reinterprets the bits as a float.
 */
package refs;

/** Reads its float anew on each call, without moving the document's shared reader. */
public final class FloatRef {
    public final model.Document document;
    public final int index;

    public FloatRef(model.Document document, int index) {
        this.document = document;
        this.index = index;
    }

    public float getValue() {
        return Float.intBitsToFloat(this.document.numberAt(this.index).readInt());
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
