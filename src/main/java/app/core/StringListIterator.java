/*
 * Adapts a Java Iterator to the libbox StringIterator interface, casting each element to String.
 * kind records which constructor was used, 0 for an iterator and 1 for an ArrayList, and both
 * branches behave the same.
 */
package app.core;

import io.nekohasekai.libbox.StringIterator;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class StringListIterator implements StringIterator {
    public final Iterator iterator;
    public final int kind;

    public StringListIterator(Iterator iterator) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(iterator, "iterator");
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return iterator.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override
    public final String next() {
        switch (kind) {
            case 0:
                // A non-String element fails here with ClassCastException.
                return (String) iterator.next();
            default:
                return (String) iterator.next();
        }
    }

    public StringListIterator(ArrayList arrayList) {
        this.kind = 1;
        this.iterator = arrayList.iterator();
    }
}
