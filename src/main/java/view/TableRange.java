/*
 * Set value whose constructor reads a name index and resolves it through owner.names, reads an
 * entry count, records where the entries start and skips them. getValue wraps those entries in a
 * StringSet over owner.reader.
 */
package view;

import model.Functions;

public final class TableRange extends values.SetValue {
    public final model.Document owner;
    public final int offset;
    public final int size;
    public final String name;

    public TableRange(model.Document owner, buffer.DataReader raw) {
        this.owner = owner;
        this.name = (String) owner.names.get(raw.readInt());
        this.size = raw.readInt();
        this.offset = raw.position;
        TableRange.skip(raw, this.size);
    }

    /**
     * Each entry is a key followed by a value: a size of 2 runs readKey, skipValue, readKey,
     * skipValue, and a size of 0 or less reads nothing.
     */
    public static void skip(buffer.DataReader raw, int size) {
        for (int i = 0; i < size; ++i) {
            raw.readKey();
            Functions.skipValue(raw);
        }
    }

    @Override
    public final StringSet getValue() {
        return new StringSet(this, this.owner.reader, this.offset, this.size);
    }
}
