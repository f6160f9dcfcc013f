/*
 * Each segment either owns or borrows an array and links to its neighbours in a ring. The
 * no-argument constructor makes an empty, owned, unshared array of SIZE bytes, with pos and limit
 * at 0.
 */
package bytes;

/**
 * A piece of a buffer: bytes data[pos, limit), linked in a circular list. A shared segment's array
 * may also be read by others, so it is never written or pooled.
 */
public final class Segment {
    public static final int SIZE = 8192;

    public final byte[] data;
    public int pos;
    public int limit;
    public boolean shared;
    public boolean owner;
    public Segment next;
    public Segment prev;

    public Segment() {
        this(new byte[SIZE], 0, 0, false, true);
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /** Links segment in after this one and returns it. */
    public Segment push(Segment segment) {
        // This segment must already be in a ring, since next is dereferenced; the four links are
        // rewired so that both neighbours point to the new segment.
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
