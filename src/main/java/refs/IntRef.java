/*
 * Holds a document and a byte offset into its numbers block; getValue reads 4 big-endian bytes
 * there as an int, and toString prints that int.
 */
package refs;

/** Reads its int anew on each call, without moving the document's shared reader. */
public final class IntRef {
    public final model.Document document;
    public final int index;

    public IntRef(model.Document document, int index) {
        this.document = document;
        this.index = index;
    }

    public int getValue() {
        return this.document.numberAt(this.index).readInt();
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
