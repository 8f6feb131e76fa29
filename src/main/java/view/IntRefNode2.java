/*
 * Same as IntRefNode but typed as an OtherIntValue: it keeps a slot index read at construction,
 * and each getValue returns a new IntRef on it.
 */
package view;

public final class IntRefNode2 extends values.OtherIntValue {
    public final model.Document owner;
    public final int index;

    public IntRefNode2(model.Document owner, buffer.DataReader raw, int tag) {
        this.owner = owner;
        this.index = raw.readIndex(tag + 1);
    }

    @Override
    public final refs.IntRef getValue() {
        return new refs.IntRef(this.owner, this.index);
    }
}
