/*
 * Holds one logical byte string as several byte arrays and answers size, byte reads, hashing,
 * digests, comparisons and buffer writes by walking those arrays in order. The directory array
 * locates each piece within both the logical string and its own array. Operations needing
 * contiguous bytes, such as base64, utf8 and toString, first copy everything into a plain
 * ByteString.
 */
package bytes;

import arrays.ArrayCopy;
import lookup.SegmentLookup;
import util.ByteUtils;

import java.security.MessageDigest;

public final class SegmentedByteString extends ByteString {
  public transient final byte[][] segments;
  /**
   * For n segments it holds 2n ints: directory[s] is the exclusive logical end of segment s,
   * directory[n + s] the index where its bytes start in segments[s]. Example: bytes A[2..6) and
   * B[0..3) give {4, 7, 2, 0}, size 7.
   */
  public transient final int[] directory;

  public SegmentedByteString(byte[][] segments, int[] directory) {
    // The inherited data is the empty array; the overrides here read from segments instead.
    super(ByteString.EMPTY.data);
    this.segments = segments;
    this.directory = directory;
  }

  @Override public String base64() {

    return asByteString().base64();
  }

  @Override public String utf8() {
    return asByteString().utf8();
  }

  @Override public ByteString toAsciiLowercase() {

    return asByteString().toAsciiLowercase();
  }

  @Override public byte[] toByteArray() {
    return copyToByteArray();
  }

  @Override public byte getByte(int pos) {
    // Range is checked against the total size first. With {4, 7, 2, 0} and pos 5 in segment 1,
    // logical start 4 and array start 0 select B[5 - 4 + 0], that is B[1].
    ByteUtils.checkOffsetAndCount(this.directory[this.segments.length - 1], pos, 1L);
    int s = SegmentLookup.segmentIndex(this, pos);
    int segmentOffset = s == 0 ? 0 : this.directory[s - 1];
    int segmentPos = this.directory[this.segments.length + s];
    return this.segments[s][pos - segmentOffset + segmentPos];
  }

  @Override public int size() {
    return directory[segments.length - 1];
  }

  @Override
  public ByteString digest(String algorithm) {
    try {
      MessageDigest d = MessageDigest.getInstance(algorithm);
      int k = 0;
      int len = segments.length;
      for (int s = 0; s < len; s++) {
        int segmentOffset = directory[len + s];
        int nextSegmentOffset = directory[s];
        // The count is this segment's logical end minus the previous end in k; with {4, 7, 2, 0}
        // that feeds A from 2 for 4 bytes, then B from 0 for 3.
        d.update(segments[s], segmentOffset, nextSegmentOffset - k);
        k = nextSegmentOffset;
      }
      return new ByteString(d.digest());
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public boolean equals( Object o) {
    if (o == this){
      return true;
    } else if(o instanceof ByteString && ((ByteString)o).size() == this.size() &&
        this.rangeEquals(0, (ByteString)o, 0, size())){
      return true;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed, so a string whose hash truly is 0 is recomputed each call.
    int result = this.hashCode;

    if (result != 0) return result;

    result = 1;
    int k = 0;
    for (int s =0, len = segments.length; s < len; s++) {
      int segmentOffset = directory[len + s];
      int nextSegmentOffset = directory[s];
      byte[] data = segments[s];
      for(int i = segmentOffset, limit = nextSegmentOffset - k + segmentOffset; i < limit; ++i){
        // Same 31-based arithmetic as Arrays.hashCode(byte[]), run over the logical bytes in
        // order.
        result = 31 * result + data[i];
      }
      k = nextSegmentOffset;
    }
    this.hashCode = result;
    return result;
  }

  @Override public void write(Buffer buffer, int offset, int byteCount) {
    int k = offset;
    int limit = offset + byteCount;
    // offset and byteCount are not checked here and must lie within size(). With {4, 7, 2, 0},
    // offset 3 and count 3 add a Segment over A[5..6) and one over B[0..2).
    for (int s = SegmentLookup.segmentIndex(this, offset); k < limit; ++s) {
      int segmentOffset = s == 0 ? 0 : directory[s - 1];
      int nextSegmentOffset = directory[s];
      int segmentSize = (nextSegmentOffset - segmentOffset);
      int segmentPos = this.directory[this.segments.length + s];
      int bytesUsedInSegment = Math.min(limit, segmentSize + segmentOffset) - k;
      int pos = segmentPos + (k - segmentOffset);
      byte[] data = segments[s];
      Segment segment = new Segment(data, pos, pos + bytesUsedInSegment, true, false);
      Segment head = buffer.head;
      // The buffer keeps a circular list: an empty buffer gets this segment linked to itself,
      // otherwise it is pushed after the tail at head.prev.
      if (head == null) {
        segment.prev = segment;
        segment.next = segment.prev;
        buffer.head = segment.next;
      } else {
        Segment tail = head.prev;
        tail.push(segment);
      }

      k += bytesUsedInSegment;
    }

    buffer.size += byteCount;
  }

  @Override
  public boolean rangeEquals(int offset,  ByteString other, int otherOffset, int byteCount) {
    // An out-of-range offset on this side returns false rather than throwing; bounds on other are
    // left to other.rangeEquals. A zero byteCount with a valid offset is true.
    if (offset >= 0 && offset <= this.size() - byteCount) {
      int k = offset;
      int limit = offset + byteCount;
      for(int s = SegmentLookup.segmentIndex(this, offset); k < limit; ++s) {
        int segmentOffset = s == 0 ? 0 : this.directory[s - 1];
        int nextSegmentOffset = this.directory[s];
        int segmentSize = (nextSegmentOffset - segmentOffset);
        int segmentPos = this.directory[this.segments.length + s];
        int bytesUsedInSegment = Math.min(limit, segmentSize + segmentOffset) - k;

        if (!other.rangeEquals(otherOffset, this.segments[s], segmentPos + (k - segmentOffset), bytesUsedInSegment)) {
          return false;
        }

        otherOffset += bytesUsedInSegment;
        k += bytesUsedInSegment;
      }

      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean rangeEquals(int offset,  byte[] other, int otherOffset, int byteCount) {
    if (offset >= 0 && offset <= this.size() - byteCount && otherOffset >= 0 && otherOffset <= other.length - byteCount
    ) {
      int k = offset;
      int limit = offset + byteCount;
      int s = SegmentLookup.segmentIndex(this, offset);
      while (k < limit) {
        int segmentOffset = s == 0 ? 0 : this.directory[s - 1];
        int nextSegmentOffset = this.directory[s];
        int segmentSize = (nextSegmentOffset - segmentOffset);
        int segmentPos = this.directory[this.segments.length + s];
        int bytesUsedInSegment = Math.min(limit, segmentSize + segmentOffset) - k;
        if(!ByteUtils.arrayRangeEquals(segments[s], segmentPos + (k - segmentOffset), other, otherOffset, bytesUsedInSegment)){
          return false;
        }
        otherOffset += bytesUsedInSegment;
        k += bytesUsedInSegment;
        ++s;
      }

      return true;
    } else {
      return false;
    }
  }

  public byte[] copyToByteArray() {
    byte[] result = new byte[size()];
    int resultPos = 0;
    int k = 0;
    for (int s = 0, length = segments.length; s < length; s++) {
      int segmentOffset = directory[length + s];
      int nextSegmentOffset = directory[s];
      byte[] segmentData = segments[s];
      int byteCount = nextSegmentOffset - k;
      // With {4, 7, 2, 0}, A[2..6) lands at result[0..4) and B[0..3) at result[4..7).
      ArrayCopy.copyInto(segmentData, result, resultPos, segmentOffset, segmentOffset + byteCount);
      resultPos += byteCount;
      k = nextSegmentOffset;
    }
    return result;
  }

  public final ByteString asByteString() {
    return new ByteString(copyToByteArray());
  }

  @Override public String toString() {
    return asByteString().toString();
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is erased, so the cast does nothing at run time and the original Throwable, checked or
    // not, propagates unchanged; digest relies on this for NoSuchAlgorithmException.
    throw (T) thrown;
  }
}
