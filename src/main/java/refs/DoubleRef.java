/*
 * Holds a document and a byte offset into its numbers block; getValue reads 8 bytes there as a
 * big-endian long and reinterprets the bits as a double.
 */
package refs;

/** Reads its double anew on each call, without moving the document's shared reader. */
public final class DoubleRef {
    public final model.Document document;
    public final int index;

    public DoubleRef(model.Document document, int index) {
        this.document = document;
        this.index = index;
    }

    public double getValue() {
        return Double.longBitsToDouble(this.document.numberAt(this.index).readLong());
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
