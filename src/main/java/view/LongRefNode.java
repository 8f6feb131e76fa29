/*
 * Value node that reads a slot index from the buffer when it is built. Each getValue call returns
 * a new LongRef for that index in the owning Document.
 */
package view;

import values.LongValue;

public final class LongRefNode extends LongValue {
    public final model.Document owner;
    public final int index;

    public LongRefNode(model.Document owner, buffer.DataReader raw, int tag) {
        this.owner = owner;
        this.index = raw.readIndex(tag + 1);
    }

    @Override
    public final refs.LongRef getValue() {
        return new refs.LongRef(this.owner, this.index);
    }
}
