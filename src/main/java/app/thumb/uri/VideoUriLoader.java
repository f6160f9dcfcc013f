/*
 * Glide model loader for MediaStore URIs that have a "video" path segment. At thumbnail size, and
 * only when no specific frame is requested, it streams the media store's video thumbnail.
 * Otherwise it returns null so Glide tries other loaders. The nested factory supplies instances to
 * Glide's registry.
 */
package app.thumb.uri;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import java.io.InputStream;

public class VideoUriLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public VideoUriLoader(Context context) {
        // Keeps the application context, so the loader holds no reference to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(Uri uri) {
        // Among MediaStore URIs, accepts exactly those that NonVideoUriLoader turns away.
        return MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Both checks must pass. A request with TARGET_FRAME set to 5000, for example, gets null
        // even at thumbnail size.
        if (MediaStoreUtil.isThumbnailSize(width, height) && isDefaultFrame(options)) {
            // The cache key is the URI itself, and ThumbFetcher reads the stored video thumbnail.
            return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(this.context, uri));
        }
        return null;
    }

    /**
     * Only a TARGET_FRAME of exactly -1 counts as the default frame. A request that sets none gets
     * the option's default, -1.
     */
    private boolean isDefaultFrame(Options options) {
        Long l = options.get(VideoDecoder.TARGET_FRAME);
        return l != null && l.longValue() == -1;
    }

    public static class VideoUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public VideoUriLoaderFactory(Context context) {
            // Stored as given. The loader it builds switches to the application context.
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
            return new VideoUriLoader(this.context);
        }

        @Override
        public void teardown() {
        }
    }
}
