/*
 * Sequential list over count values stored from offset in a DataReader. Access by position goes
 * through a ListRangeIterator, which walks the buffer one value at a time, while size answers from
 * count without reading anything.
 */
package view;

import java.util.AbstractSequentialList;
import java.util.ListIterator;

public final class RangeList extends AbstractSequentialList {
    public final RangeSource owner;
    public final buffer.DataReader source;
    public final int offset;
    public final int count;

    public RangeList(RangeSource owner, buffer.DataReader source, int offset, int count) {
        this.owner = owner;
        this.source = source;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public final iterators.ListRangeIterator listIterator(int index) {
        int count = this.count;
        buffer.DataReader source = this.source;
        int offset = this.offset;
        iterators.ListRangeIterator iter = new iterators.ListRangeIterator(this, source, offset, count);
        int current = 0;
        while (current < index) {
            iter.advance();
            ++current;
        }
        return iter;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final int size() {
        return this.count;
    }
}
