/*
 * Parses the start of a byte array when constructed: two string tables, then the numbers block,
 * whose start is recorded and whose bytes are skipped, then the root value. Nodes later read
 * numbers through numberAt with a reader of their own, and read everything else through the shared
 * reader.
 */
package model;

import buffer.DataReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Layout, all ints big-endian: the strings, then the names (each an int count, then per string an
 * int byte length and its UTF-8 bytes), then an int length and that many bytes of numbers, then
 * the root value.
 */
public final class Document {
    public final DataReader reader;
    public final List<String> strings;
    public final List<String> names;
    public final Object root;
    private final int numbers;

    public Document(byte[] bytes) {
        this.reader = new DataReader(bytes, 0);
        this.strings = readStrings(this.reader);
        this.names = readStrings(this.reader);
        int length = this.reader.readInt();
        // Position here is the first byte of the numbers block, the base that every numberAt
        // offset is added to.
        this.numbers = this.reader.position;
        this.reader.position += length;
        this.root = Functions.readValue(this, this.reader);
    }

    /** A reader of its own at a number ref's index, which is a byte offset into the numbers. */
    public DataReader numberAt(int index) {
        return new DataReader(this.reader.data, this.numbers + index);
    }

    private static List<String> readStrings(DataReader reader) {
        String[] strings = new String[reader.readInt()];
        for (int i = 0; i < strings.length; ++i) {
            int length = reader.readInt();
            strings[i] = new String(reader.data, reader.position, length, StandardCharsets.UTF_8);
            reader.position += length;
        }
        // A count of 0 gives an empty list; Arrays.asList gives a list of fixed size.
        return Arrays.asList(strings);
    }
}
