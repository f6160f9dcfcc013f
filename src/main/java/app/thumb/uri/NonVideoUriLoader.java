/*
 * Glide model loader that turns MediaStore URIs without a "video" path segment into an InputStream
 * read from the media store's image thumbnail, only for requests at thumbnail size. The nested
 * factory builds instances for Glide's registry.
 */
package app.thumb.uri;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import java.io.InputStream;

public class NonVideoUriLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public NonVideoUriLoader(Context context) {
        // Keeps the application context, so the loader holds no reference to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(Uri uri) {
        // Accepts MediaStore URIs whose path segments do not include "video", exactly the
        // MediaStore URIs that VideoUriLoader turns away.
        return MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Returns null for larger sizes, which tells Glide that this loader cannot serve the
        // request. The cache key is the URI itself.
        return MediaStoreUtil.isThumbnailSize(width, height) ? new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(this.context, uri)) : null;
    }

    public static class NonVideoUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public NonVideoUriLoaderFactory(Context context) {
            // Stored as given. The loader it builds switches to the application context.
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
            return new NonVideoUriLoader(this.context);
        }

        @Override
        public void teardown() {
        }
    }
}
