/*
 * Iterates a list's values straight from the document's bytes. It keeps its own byte position and
 * index, separate from the reader it shares. Each step puts the shared reader at position, reads
 * or skips one value through Functions, then saves where the reader stopped. The iterator is
 * read-only: remove, set and add throw UnsupportedOperationException.
 */
package iterators;

import buffer.DataReader;
import model.Functions;
import java.util.ListIterator;
import view.RangeList;

/** Walks count values in the shared reader, decoding each only when it is reached. */
public final class ListRangeIterator implements ListIterator {
    public final RangeList list;
    public final DataReader reader;
    public final int count;
    private int position;
    private int index;

    public ListRangeIterator(RangeList list, DataReader reader, int offset, int count) {
        this.list = list;
        this.reader = reader;
        this.count = count;
        this.position = offset;
    }

    /** Moves past one value without decoding it. */
    public void advance() {
        // Other nodes may have moved the shared reader since the last step, so it is reset every
        // time.
        this.reader.position = this.position;
        Functions.skipValue(this.reader);
        this.position = this.reader.position;
        ++this.index;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.count;
    }

    @Override
    public Object next() {
        this.reader.position = this.position;
        Object value = Functions.readValue(this.list.owner.owner, this.reader);
        this.position = this.reader.position;
        ++this.index;
        return value;
    }

    @Override
    public boolean hasPrevious() {
        return this.index > 0;
    }

    /** Values are not linked backwards, so this walks again from the first one. */
    @Override
    public Object previous() {
        // back is built at the lowered index, and its position is taken before its own next, so it
        // marks where that value starts. A following next here therefore returns the same value
        // again, as ListIterator requires.
        ListRangeIterator back = this.list.listIterator(--this.index);
        this.position = back.position;
        return back.next();
    }

    @Override
    public int nextIndex() {
        return this.index;
    }

    @Override
    public int previousIndex() {
        return this.index - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object value) {
        throw new UnsupportedOperationException();
    }
}
