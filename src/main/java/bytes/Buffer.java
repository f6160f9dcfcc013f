/*
 * A null head means the buffer is empty; size totals the bytes that writers have appended.
 */
package bytes;

/**
 * Bytes held in a circular list of segments, starting at head.
 */
public final class Buffer {
    public Segment head;
    public long size;
}
