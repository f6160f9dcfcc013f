/*
 * Binary-searches the end offsets in directory to find which segment holds a byte position.
 */
package lookup;

import bytes.SegmentedByteString;

import java.util.Arrays;

/**
 * Finds the segment of a segmented byte string that holds a position.
 */
public final class SegmentLookup {

    private SegmentLookup() {
    }

    /** Index of the first segment whose end offset passes pos. */
    public static int segmentIndex(SegmentedByteString bytes, int pos) {
        // Searching for pos + 1 treats each end as exclusive: with ends 3, 7, 10, pos 2 finds 3 at
        // index 0, while pos 3 misses and gets insertion point 1.
        int i = Arrays.binarySearch(bytes.directory, 0, bytes.segments.length, pos + 1);
        return i >= 0 ? i : ~i;
    }
}
