package app.thumb.uri;

import android.content.Context;
import android.net.Uri;

import app.options.Options;

import decoder.VideoFrameDecoder;
import fetcher.ThumbFetcher;
import key.ObjectKey;
import loader.LoaderRegistry;
import loader.ModelLoader;
import loader.ModelLoaderFactory;
import util.MediaStoreUtil;

import java.io.InputStream;

/**
 * Counterpart of NonVideoUriLoader. Both use the same "video" segment test with opposite signs, so
 * exactly one of the two handles() methods accepts a given MediaStore URI.
 */
public class VideoUriLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public VideoUriLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int i, int i2, Options options) {
        // Both the size test and the default-frame test must pass. Any other size or frame time
        // returns null.
        if (MediaStoreUtil.isThumbnailSize(i, i2) && isDefaultFrame(options)) {
            return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.build(this.context, uri, new ThumbFetcher.VideoThumbQuery(this.context.getContentResolver())));
        }
        return null;
    }

    /**
     * Only a FRAME_TIME of exactly -1 counts as the default frame. A missing option counts as not
     * default, so requests without FRAME_TIME get null.
     */
    private boolean isDefaultFrame(Options options) {
        Long l = options.get(VideoFrameDecoder.FRAME_TIME);
        return l != null && l.longValue() == -1;
    }

    public static class VideoUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public VideoUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(LoaderRegistry registry) {
            return new VideoUriLoader(this.context);
        }
    }
}
