package bytes;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Pool of free segments. Each bucket is a singly linked list, and a thread picks its bucket by its
 * thread id. Each list holds at most 65536 bytes.
 */
public final class SegmentPool {
  public static final SegmentPool INSTANCE = new SegmentPool();
  /** Placed in a bucket while another thread is taking that bucket's list. */
  public static final Segment EMPTY = new Segment(new byte[0], 0, 0, false, false);
  /**
   * A power of two no larger than twice the core count, so masking the thread id picks a bucket.
   * Example: 4 cores give 7, then 4.
   */
  public static final int bucketCount = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);


  public static final AtomicReference<Segment>[] buckets = new AtomicReference[bucketCount];

  static {
    for (int i = 0; i < bucketCount; i++) {
      buckets[i] = new AtomicReference<>();
    }
  }

  public static final void recycle(Segment segment) {
    // Only an unlinked segment may enter a list.
    if(!(segment.next == null && segment.prev == null)){
      throw new IllegalArgumentException("Failed requirement.".toString());
    }
    // A shared segment's array may still be read elsewhere, so it is never pooled.
    if (segment.shared) {
      return;
    }
    AtomicReference<Segment> listRef = INSTANCE.bucketForCurrentThread();
    Segment oldFirst = listRef.get();

    if (oldFirst == EMPTY) {
      return; // Another thread is taking from this bucket.
    }
    // The head's limit holds the list's total bytes. Each segment counts 8192, so three segments
    // give a head limit of 24576.
    int oldByteCount = oldFirst != null ? oldFirst.limit : 0;
    // Stops at eight segments, which is 65536 bytes.
    if (oldByteCount >= 65536) return;
    segment.next = oldFirst;
    segment.pos = 0;
    segment.limit = oldByteCount + 8192;
    if (!listRef.compareAndSet(oldFirst, segment)) {
      segment.next = null; // Pool is contended. Drop this segment to the GC.
    }
  }

  /**
   * Removes a reusable Segment from the pool and returns it, or returns a new Segment if the
   * pool is empty or another thread is taking from it.
   */
  public static final Segment take() {
    AtomicReference<Segment> listRef = INSTANCE.bucketForCurrentThread();
    // Swapping in EMPTY claims the bucket. Concurrent calls see EMPTY and skip this bucket.
    Segment first = listRef.getAndSet(EMPTY);

    if (first == EMPTY) {
      return new Segment();
    }
    else if (first == null) {
      // Puts null back to release the claim on the empty bucket.
      listRef.set(null);
      return new Segment();
    } else {
      // Publishing the rest of the list also releases the claim.
      listRef.set(first.next);
      first.next = null;
      // Resets the running total that was stored in limit.
      first.limit = 0;
      return first;
    }
  }

  public final AtomicReference<Segment> bucketForCurrentThread() {
    Thread t = Thread.currentThread();
    long l = t.getId();
    int h = (int) (l & ((long) (bucketCount - 1)));
    return buckets[h];
  }
}
