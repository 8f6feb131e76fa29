package view;

import values.FloatValue;

/**
 * Value node that reads a slot index from the buffer when it is built. Each getValue call returns
 * a new FloatRef for that index in the owning Document.
 */
public final class FloatRefNode extends FloatValue {
    public final model.Document owner;
    public final int index;

    public FloatRefNode(model.Document owner, buffer.DataReader raw, int tag) {
        this.owner = owner;
        this.index = raw.readIndex(tag + 1);
    }

    @Override
    public final refs.FloatRef getValue() {
        return new refs.FloatRef(this.owner, this.index);
    }
}
