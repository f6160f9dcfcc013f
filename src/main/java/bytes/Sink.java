package bytes;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Timeout;

/**
 * Receives a stream of bytes.
 */
public interface Sink extends Closeable, Flushable{
    /** Writes {@code byteCount} bytes from {@code source}. */
    void write( Buffer source,  long byteCount) throws IOException;

    /**
     * Pushes any buffered bytes on to their destination.
     */
    @Override void flush() throws IOException;

    /** Returns the timeout for this sink. */
     Timeout timeout();

    /**
     * Releases this sink; no further writes are expected after it.
     */
    @Override void close() throws IOException;
}
