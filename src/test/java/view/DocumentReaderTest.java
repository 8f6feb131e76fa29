/*
 * Tests model.Document and the view nodes over bytes built with DocumentExample.Writer. It checks
 * the sample's decoded text and node classes, skipping a nested value, lazy decoding in list and
 * table iterators, and big-endian index widths. The iterator test edits the buffer after the
 * iterator exists, to prove that each value is read only when it is reached.
 */
package view;

import static model.Functions.*;
import static org.junit.Assert.assertEquals;

import buffer.DataReader;
import example.DocumentExample;
import example.DocumentExample.Writer;
import java.util.Iterator;
import model.Document;
import org.junit.Test;

public class DocumentReaderTest {
    /** No strings, names t and x, numbers 7 at offset 0 and 9 at offset 4. */
    private static Writer small() {
        // The 8 is the number block's size in bytes: two ints, so 7 sits at offset 0 and 9 at
        // offset 4.
        return new Writer().strings().strings("t", "x").i32(8).i32(7).i32(9);
    }

    @Test
    public void readsBackEveryKindOfValue() {
        Document document = new Document(DocumentExample.sample());
        // The long 1 << 40 prints as 1099511627776, and the table prints as x=7 and y=[2.25], both
        // taken from the shared number block.
        assertEquals("[7, -1, 1099511627776, 1.5, 2.25, hello, point, [x=7, y=[2.25]]]",
                document.root.toString());
        StringBuilder kinds = new StringBuilder();
        for (Object value : ((RangeSource) document.root).getValue()) {
            kinds.append(value.getClass().getSimpleName()).append(' ');
        }
        assertEquals("IntRefNode IntRefNode2 LongRefNode FloatRefNode DoubleRefNode StringFromList "
                + "StringFromTable TableRange ", kinds.toString());
        assertEquals("point", ((TableRange) ((RangeSource) document.root).getValue().get(7)).name);
    }

    @Test
    public void skippingLeavesTheReaderJustPastTheValue() {
        // A list of an int and a table holding a long with a two-byte index, followed by a
        // trailing 0x7f byte that is not part of the value, so skipValue must stop just before it.
        byte[] bytes = new Writer().list(2).ref(INT, 0, 1)
                .table(0, 1).key(1).ref(LONG, 300, 2).index(0x7f, 1).bytes();
        DataReader reader = new DataReader(bytes, 0);
        skipValue(reader);
        assertEquals(bytes.length - 1, reader.position);
    }

    @Test
    public void iteratorsDecodeOnlyAsTheyMove() {
        byte[] list = small().list(2).ref(INT, 0, 1).ref(INT, 0, 1).bytes();
        // The last byte is the second reference's one-byte index, and the iterator reads from the
        // live array, so editing that byte after the first next changes what the second next
        // decodes.
        Iterator values = ((RangeSource) new Document(list).root).getValue().iterator();
        assertEquals("7", values.next().toString());
        list[list.length - 1] = 4; // the second value, not read yet, now points at 9
        assertEquals("9", values.next().toString());

        byte[] table = small().table(0, 1).key(1).ref(INT, 0, 1).bytes();
        Iterator entries = ((TableRange) new Document(table).root).getValue().iterator();
        // The same holds for a table: the entry's value index is changed before the first next,
        // and the entry shows 9.
        table[table.length - 1] = 4;
        assertEquals("x=9", entries.next().toString());
    }

    @Test
    public void anIndexTakesWidthBytesMostSignificantFirst() {
        // Width w reads the first w bytes as one unsigned big-endian number, and position advances
        // by exactly w; the 0x82 and 0xf4 bytes check that high bits are not sign-extended.
        byte[] bytes = {1, (byte) 0x82, 3, (byte) 0xf4};
        int[] expected = {0x01, 0x0182, 0x018203, 0x018203f4};
        for (int width = 1; width <= 4; ++width) {
            DataReader reader = new DataReader(bytes, 0);
            assertEquals(expected[width - 1], reader.readIndex(width));
            assertEquals(width, reader.position);
        }
    }
}
