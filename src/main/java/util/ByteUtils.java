/*
 * Static helpers that check and compare byte ranges given as offset and count.
 */
package util;

/**
 * Bounds and range checks on byte arrays.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** Throws when offset and byteCount don't lie within size. */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR is negative when either value is. Comparing size - offset with byteCount avoids
        // the overflow that offset + byteCount could cause. E.g. size 10, offset 8, count 3
        // throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }

    /** True when byteCount bytes of a at aOffset equal those of b at bOffset. */
    public static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        // Indexes aren't checked first, so an out-of-range one throws
        // ArrayIndexOutOfBoundsException as Java arrays do; a byteCount of 0 or less returns true.
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }
}
