/*
 * Value node that reads a slot index from the buffer when it is built. Each getValue call returns
 * a new DoubleRef for that index in the owning Document.
 */
package view;

import values.DoubleValue;

public final class DoubleRefNode extends DoubleValue {
    public final model.Document owner;
    public final int index;

    public DoubleRefNode(model.Document owner, buffer.DataReader raw, int tag) {
        this.owner = owner;
        this.index = raw.readIndex(tag + 1);
    }

    @Override
    public final refs.DoubleRef getValue() {
        return new refs.DoubleRef(this.owner, this.index);
    }
}
