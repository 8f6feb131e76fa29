/*
 * String value that keeps an index read at construction and looks it up in owner.names on every
 * getValue call, casting the entry to String.
 */
package view;

import values.TableStringValue;

public final class StringFromTable extends TableStringValue {
    public final model.Document owner;
    public final int index;

    public StringFromTable(model.Document owner, buffer.DataReader raw, int tag) {
        this.owner = owner;
        this.index = raw.readIndex(tag + 1);
    }

    @Override
    public final String getValue() {
        return (String) this.owner.names.get(this.index);
    }
}
