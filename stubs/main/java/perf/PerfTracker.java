/* Stand-in for the CGE renderer (android-gpuimage-plus, a native library not served here): filters are
 * recorded, and result bitmaps are copies of the input. */
package perf;

/** Brackets off-screen GL work (a shared GL context on the worker thread; nothing to set up here). */
public class PerfTracker {
    private static final PerfTracker INSTANCE = new PerfTracker();
    public boolean running;

    public static PerfTracker getInstance() {
        return INSTANCE;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
