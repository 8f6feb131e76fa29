/*
 * Set view of count entries that begin at start in a DataReader. Every iteration builds a new
 * SetIterator over those entries, and size returns count without reading the buffer.
 */
package view;

import java.util.AbstractSet;
import java.util.Iterator;

public final class StringSet extends AbstractSet {
    public final TableRange owner;
    public final buffer.DataReader source;
    public final int start;
    public final int count;

    public StringSet(TableRange owner, buffer.DataReader source, int start, int count) {
        this.owner = owner;
        this.source = source;
        this.start = start;
        this.count = count;
    }

    /**
     * iterator delegates here, so contains, which AbstractCollection implements by iterating, also
     * walks the buffer on each call.
     */
    public final Iterator createIterator() {
        Iterator it = new iterators.SetIterator(this, this.source, this.start, this.count);
        return it;
    }

    @Override
    public final Iterator iterator() {
        return createIterator();
    }

    @Override
    public final int size() {
        return this.count;
    }
}
