/*
 * Builds a byte image in the layout that model.Document parses, then prints each decoded root
 * value with its node class. Writer lays bytes down strictly in call order: a string table, a name
 * table, a number block whose leading int is its size in bytes, then the value tree. sample()
 * holds one value of every kind, and main decodes it and shows the table's name and entry count.
 */
package example;

import static model.Functions.*;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import model.Document;
import view.TableRange;

/** Writes a small document byte by byte, then reads it back through the view nodes. */
public final class DocumentExample {
    /** Appends bytes in the format model.Document and model.Functions read. */
    public static final class Writer {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        public Writer index(int value, int width) {
            // Big-endian: at width 2 the value 0x0182 writes 0x01 and then 0x82, since write keeps
            // only the low byte of each shifted value.
            for (int shift = 8 * (width - 1); shift >= 0; shift -= 8) out.write(value >>> shift);
            return this;
        }

        public Writer i32(int value) { return index(value, 4); }

        /**
         * The high 32 bits go first, so the long stays big-endian across its two halves.
         */
        public Writer i64(long value) { return i32((int) (value >>> 32)).i32((int) value); }

        /**
         * A count, then for each string its UTF-8 length and bytes; lengths count bytes, not
         * characters.
         */
        public Writer strings(String... all) {
            i32(all.length);
            for (String s : all) {
                byte[] b = s.getBytes(StandardCharsets.UTF_8);
                i32(b.length).out.write(b, 0, b.length);
            }
            return this;
        }

        /** A number or string value: its kind byte, then its index in width bytes. */
        public Writer ref(int kind, int index, int width) {
            // The kind goes in the upper bits and width - 1 in the low two, so width must be 1 to
            // 4; for example, LONG at width 3 writes LONG << 2 | 2.
            out.write(kind << 2 | width - 1);
            return index(index, width);
        }

        /**
         * Lists and tables carry no width bits, and their counts always take four bytes.
         */
        public Writer list(int count) { out.write(LIST << 2); return i32(count); }

        /** Follow with count pairs of key(name) and a value. */
        public Writer table(int name, int count) { out.write(TABLE << 2); return i32(name).i32(count); }

        public Writer key(int name) { return i32(name); }

        public byte[] bytes() { return out.toByteArray(); }
    }

    /** Root: [int, int, long, float, double, string, name, point{x: int, y: [double]}]. */
    public static byte[] sample() {
        // The leading 28 is the size of the number block: two ints, a long, a float and a double
        // take 4+4+8+4+8 bytes. Table name 0 is "point" and keys 1 and 2 are x and y, so x reuses
        // the int at offset 0 and y is a one-item list holding the double at offset 20.
        return new Writer()
                .strings("hello")
                .strings("point", "x", "y")
                // numbers at byte offsets 0, 4, 8, 16, 20
                .i32(28).i32(7).i32(-1).i64(1L << 40)
                .i32(Float.floatToIntBits(1.5f)).i64(Double.doubleToLongBits(2.25))
                .list(8)
                .ref(INT, 0, 1).ref(INT2, 4, 2).ref(LONG, 8, 3).ref(FLOAT, 16, 4).ref(DOUBLE, 20, 1)
                .ref(STRING, 0, 1).ref(NAME, 0, 1)
                .table(0, 2).key(1).ref(INT, 0, 1).key(2).list(1).ref(DOUBLE, 20, 1)
                .bytes();
    }

    public static void main(String[] args) {
        Document document = new Document(sample());
        // The root here is a list, so it is read through RangeSource, whose getValue gives the
        // decoded items.
        List values = (List) ((view.RangeSource) document.root).getValue();
        for (Object value : values) {
            System.out.println(value.getClass().getSimpleName() + ": " + value);
        }
        // The eighth item is the table, which carries its name as decoded from the name index.
        TableRange table = (TableRange) values.get(7);
        System.out.println("table " + table.name + " has " + table.getValue().size() + " entries");
    }
}
