/*
 * Iterates a table's entries from the shared reader; each entry is a name index followed by one
 * value. Like the list iterator, it keeps its own position and resets the reader on every next.
 * remove is Iterator's default method, which throws UnsupportedOperationException.
 */
package iterators;

import buffer.DataReader;
import model.Functions;
import java.util.AbstractMap;
import java.util.Iterator;
import model.Document;
import view.StringSet;

/** Yields count table entries as name=value, decoding each only when it is reached. */
public final class SetIterator implements Iterator {
    public final StringSet set;
    public final DataReader reader;
    public final int count;
    private int position;
    private int index;

    public SetIterator(StringSet set, DataReader reader, int start, int count) {
        this.set = set;
        this.reader = reader;
        this.count = count;
        this.position = start;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.count;
    }

    @Override
    public Object next() {
        Document document = this.set.owner.owner;
        this.reader.position = this.position;
        // The key index has to be read first, because the value follows it in the bytes.
        String key = document.names.get(this.reader.readKey());
        Object value = Functions.readValue(document, this.reader);
        this.position = this.reader.position;
        ++this.index;
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }
}
