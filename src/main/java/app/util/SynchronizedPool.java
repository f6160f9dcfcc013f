/*
 * Wraps each SimplePool release and acquire in a lock owned by the instance, and passes mode 0 so
 * a capacity of zero or less is rejected.
 */
package app.util;

public class SynchronizedPool<T> extends SimplePool{
	public final Object lock = new Object();
	
	public SynchronizedPool(int i) {
		super(i, 0);
	}
	
	@Override
	public boolean release(Object item) {
        synchronized (lock) {
            return super.release(item);
        }
    }

	@Override
    public T acquire() {
        synchronized (lock) {
        	return (T)super.acquire();
        }
    }
}
