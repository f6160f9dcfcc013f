/*
 * Implements Lottie's cache provider by asking the held context for its cache directory on every
 * call, so the folder is looked up fresh each time.
 */
package cache;

import android.content.Context;

import com.airbnb.lottie.network.LottieNetworkCacheProvider;

import java.io.File;

/**
 * Gives the network cache the cache folder of a context.
 */
public class ContextCacheProvider implements LottieNetworkCacheProvider {

    public final Context context;

    public ContextCacheProvider(Context context) {
        this.context = context;
    }

    @Override
    public File getCacheDir() {
        return context.getCacheDir();
    }
}
