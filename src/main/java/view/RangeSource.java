/*
 * List value whose constructor reads a count, records where the values start and skips past all of
 * them, so raw ends up just after the list; a count of 3 means three skipValue calls. getValue
 * then applies that offset to owner.reader.
 */
package view;

import model.Functions;

public final class RangeSource extends values.ListValue {
    public final model.Document owner;
    public final int offset;
    public final int count;

    public RangeSource(model.Document owner, buffer.DataReader raw) {
        this.owner = owner;
        this.count = raw.readInt();
        this.offset = raw.position;
        int i = 0;
        while (i < this.count) {
            Functions.skipValue(raw);
            ++i;
        }
    }

    @Override
    public final RangeList getValue() {
        return new RangeList(this, this.owner.reader, this.offset, this.count);
    }
}
