/*
 * Value node that reads a slot index from the buffer when it is built. Each getValue call returns
 * a new IntRef for that index in the owning Document.
 */
package view;

public final class IntRefNode extends values.IntValue {
    public final model.Document owner;
    public final int index;

    public IntRefNode(model.Document owner, buffer.DataReader raw, int tag) {
        this.owner = owner;
        this.index = raw.readIndex(tag + 1);
    }

    @Override
    public final refs.IntRef getValue() {
        return new refs.IntRef(this.owner, this.index);
    }
}
