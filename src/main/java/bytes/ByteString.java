/*
 * Wraps a byte array without copying it and delegates encoding and printing to okio. It appends
 * its bytes to a Buffer as a shared Segment, so no copy is made there either.
 */
package bytes;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import util.ByteUtils;

/**
 * An immutable sequence of bytes.
 */
public class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    public final byte[] data;
    /** Zero until hashCode() computes it. */
    public transient int hashCode;

    /**
     * The array is kept as given, so changing it afterwards changes this value and makes any
     * cached hash stale.
     */
    public ByteString(byte[] data) {
        this.data = data;
    }

    public String base64() {
        return okio.ByteString.of(data).base64();
    }

    public String utf8() {
        return new String(data, StandardCharsets.UTF_8);
    }

    public ByteString toAsciiLowercase() {
        return new ByteString(okio.ByteString.of(data).toAsciiLowercase().toByteArray());
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    public int size() {
        return data.length;
    }

    public ByteString digest(String algorithm) {
        try {
            return new ByteString(MessageDigest.getInstance(algorithm).digest(data));
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name surfaces as an IllegalArgumentException instead of a
            // checked exception.
            throw new IllegalArgumentException(e);
        }
    }

    /** Appends byteCount bytes from offset to buffer, sharing this array. */
    public void write(Buffer buffer, int offset, int byteCount) {
        Segment segment = new Segment(data, offset, offset + byteCount, true, false);
        // An empty buffer gets a one-segment ring that points to itself; otherwise the segment is
        // pushed after head.prev, which is the tail.
        if (buffer.head == null) {
            segment.prev = segment;
            segment.next = segment;
            buffer.head = segment;
        } else {
            buffer.head.prev.push(segment);
        }
        buffer.size += byteCount;
    }

    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        return other.rangeEquals(otherOffset, data, offset, byteCount);
    }

    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Out-of-range offsets or counts return false instead of throwing; the ByteString overload
        // just swaps sides and runs this check.
        return offset >= 0 && offset <= data.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && ByteUtils.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
    }

    @Override
    public boolean equals(Object o) {
        // Sizes are compared first, so the range check covers the whole array only for values of
        // the same length.
        return o == this || o instanceof ByteString && ((ByteString) o).size() == data.length
                && ((ByteString) o).rangeEquals(0, data, 0, data.length);
    }

    @Override
    public int hashCode() {
        // A hash that comes out as 0 is recomputed on every call, because 0 also means "not yet
        // computed".
        if (hashCode == 0) {
            hashCode = Arrays.hashCode(data);
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return okio.ByteString.of(data).toString();
    }
}
