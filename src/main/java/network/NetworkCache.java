/*
 * Saves downloaded content as files under a dedicated subdirectory of the app's cache directory.
 * writeToCache derives a temporary name from the URL and extension, resolves the directory through
 * getNetworkCacheDir, streams the bytes in, and returns the file to the caller.
 */
package network;

import cache.ContextCacheProvider;

import com.airbnb.lottie.network.FileExtension;
import com.airbnb.lottie.network.LottieNetworkCacheProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stores downloaded files in the network cache directory.
 */
public class NetworkCache {

    /**
     * Must be a ContextCacheProvider, because getNetworkCacheDir casts it to reach its context.
     */
    public final LottieNetworkCacheProvider context;

    public NetworkCache(LottieNetworkCacheProvider context) {
        this.context = context;
    }

    /**
     * Writes the contents to a temporary file in the cache directory and closes the stream.
     */
    public File writeToCache(String url, InputStream contents, FileExtension extension) throws IOException {
        String tempFilename = buildCacheFileName(url, extension, true);
        File file = new File(getNetworkCacheDir(), tempFilename);

        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = contents.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            contents.close();
        }

        return file;
    }

    public final File getNetworkCacheDir() {
        ContextCacheProvider provider = (ContextCacheProvider) context;
        File cache = new File(provider.context.getCacheDir(), NETWORK_CACHE_DIR_NAME);
        // A plain file with the directory's name would make mkdirs fail, so it is removed first.
        if (cache.isFile()) {
            cache.delete();
        }
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    private static final String NETWORK_CACHE_DIR_NAME = "lottie_network_cache";

    public static String buildCacheFileName(String url, FileExtension extension, boolean isTemp) {
        return "lottie_cache_" +
                url.replaceAll("\\W+", "") +
                (isTemp ? (".temp" + extension.extension) : extension.extension);
    }
}
