/*
 * String value that keeps an index read at construction and looks it up in owner.strings on every
 * getValue call, casting the entry to String.
 */
package view;

import values.StringValue;

public final class StringFromList extends StringValue {
    public final model.Document owner;
    public final int index;

    public StringFromList(model.Document owner, buffer.DataReader raw, int tag) {
        this.owner = owner;
        this.index = raw.readIndex(tag + 1);
    }

    @Override
    public final String getValue() {
        return (String) this.owner.strings.get(this.index);
    }
}
