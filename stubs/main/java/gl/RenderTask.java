/* Stand-in for the CGE renderer (android-gpuimage-plus, a native library not served here): filters are
 * recorded, and result bitmaps are copies of the input. */
package gl;

/** Sets the intensity of one filter of the chain, renders, and frees a queue slot. */
public class RenderTask implements Runnable {
    private final GlRenderer renderer;
    private final int index;
    private final boolean process;

    public RenderTask(GlRenderer renderer, int index, boolean process) {
        this.renderer = renderer;
        this.index = index;
        this.process = process;
    }

    @Override
    public void run() {
        if (renderer.filter != null) {
            renderer.filter.setFilterIntensityAtIndex(renderer.intensity, index, process);
            renderer.requestRender();
        }
        synchronized (renderer.lock) {
            renderer.queueCapacity++;
        }
    }
}
