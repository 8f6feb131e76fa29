/*
 * Decodes values in the document's byte format. readValue dispatches on the kind in a value's
 * first byte to build a node. skipValue moves a reader past one value without building anything,
 * recursing into lists and passing tables to TableRange.skip.
 */
package model;

import buffer.DataReader;
import view.*;

public final class Functions {
    // A value starts with a byte kind << 2 | tag, where tag + 1 is the width of the index that
    // follows; a list then has a count and values, a table a name index, a count and entries.
    public static final int INT = 0, INT2 = 1, LONG = 2, FLOAT = 3, DOUBLE = 4, STRING = 5,
            NAME = 6, LIST = 7, TABLE = 8;

    /** Builds the node for the value at reader.position, leaving the reader just past it. */
    public static Object readValue(Document document, DataReader reader) {
        int b = reader.readByte();
        // For example, byte 21 gives kind 5 (STRING) and tag 1, so a 2-byte index follows.
        int tag = b & 3;
        switch (b >> 2) {
            case INT: return new IntRefNode(document, reader, tag);
            case INT2: return new IntRefNode2(document, reader, tag);
            case LONG: return new LongRefNode(document, reader, tag);
            case FLOAT: return new FloatRefNode(document, reader, tag);
            case DOUBLE: return new DoubleRefNode(document, reader, tag);
            case STRING: return new StringFromList(document, reader, tag);
            case NAME: return new StringFromTable(document, reader, tag);
            case LIST: return new RangeSource(document, reader);
            case TABLE: return new TableRange(document, reader);
            default: throw new IllegalStateException("unknown value byte " + b);
        }
    }

    public static void skipValue(DataReader reader) {
        int b = reader.readByte();
        if (b >> 2 == LIST) {
            for (int n = reader.readInt(); n > 0; --n) {
                skipValue(reader);
            }
        } else if (b >> 2 == TABLE) {
            reader.readInt();
            TableRange.skip(reader, reader.readInt());
        } else {
            // A scalar stores only its index, so tag 3 skips 4 bytes; any kind that is neither a
            // list nor a table is skipped this way.
            reader.position += (b & 3) + 1;
        }
    }
}
