/*
 * A static helper around System.arraycopy that returns the destination; copyInto(src, dst, 2, 1,
 * 4) puts src[1..3] into dst[2..4], and a bad range throws.
 */
package arrays;

/**
 * Copies array ranges.
 */
public final class ArrayCopy {

    private ArrayCopy() {
    }

    /** Copies source[startIndex, endIndex) into destination at destinationOffset. */
    public static byte[] copyInto(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }
}
