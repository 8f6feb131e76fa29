/*
 * Reads unsigned bytes and big-endian ints, longs and variable-width indexes from a byte array,
 * moving one public position forward; a read past the end throws ArrayIndexOutOfBoundsException.
 */
package buffer;

/** Big-endian reader over data; position is the next byte to read. */
public final class DataReader {
    public final byte[] data;
    public int position;

    public DataReader(byte[] data, int position) {
        this.data = data;
        this.position = position;
    }

    public int readByte() {
        return this.data[this.position++] & 0xff;
    }

    public int readInt() {
        return readIndex(4);
    }

    public long readLong() {
        // The left readInt runs first, so it is the high half; masking the low half keeps its sign
        // out of the top 32 bits.
        return (long) readInt() << 32 | readInt() & 0xffffffffL;
    }

    /** An index stored in width bytes (1 to 4), most significant first. */
    public int readIndex(int width) {
        int value = 0;
        for (int i = 0; i < width; ++i) {
            // Bytes 01 02 with width 2 give 0x0102, which is 258; width 4 can give a negative int.
            value = value << 8 | readByte();
        }
        return value;
    }

    /** A table key: an int index into the document's names. */
    public int readKey() {
        return readInt();
    }
}
