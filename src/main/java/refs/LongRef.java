/*
 * Holds a document and a byte offset into its numbers block; getValue reads 8 big-endian bytes
 * there, high half first, and toString prints the result.
 */
package refs;

/** Reads its long anew on each call, without moving the document's shared reader. */
public final class LongRef {
    public final model.Document document;
    public final int index;

    public LongRef(model.Document document, int index) {
        this.document = document;
        this.index = index;
    }

    public long getValue() {
        return this.document.numberAt(this.index).readLong();
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
