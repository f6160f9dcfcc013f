/*
 * Exercises the tree's library classes directly under Robolectric, on inputs built inside each
 * test rather than reached through any screen. Each test stands alone: segmented byte strings and
 * segment pooling, a bounded object pool, the network cache and an HTTP error reader run against a
 * local server, startup initializer ordering and cycle detection, the split between video and
 * non-video media URI loaders, and drawable decoding and loading. The only state shared across
 * tests is the application context and the static created list, which the initializer test clears
 * before use so earlier runs cannot disturb its order assertion.
 */
package com.misanex.hdgallery.gallery2020;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.airbnb.lottie.network.FileExtension;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.drawable.DrawableDecoder;
import app.drawable.VectorDrawableLoader;
import app.startup.AppInitializer;
import app.thumb.uri.NonVideoUriLoader;
import app.thumb.uri.VideoUriLoader;
import app.util.SynchronizedPool;
import bytes.Buffer;
import bytes.ByteString;
import bytes.Segment;
import bytes.SegmentPool;
import bytes.SegmentedByteString;
import cache.ContextCacheProvider;
import network.HttpErrorReader;
import network.NetworkCache;

/** The library pieces of the tree, which no screen calls, on input made here. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * The Robolectric application supplies the cache directory, string resources and drawables
     * that the library classes are handed.
     */
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * The directory array holds cumulative segment ends first (3, then 3 + 5 = 8), then each
     * segment's start offset in its own array (0 and 2).
     */
    @Test
    public void segmentedBytesActLikeTheirBytesAndSegmentsArePooled() {
        // "abc" and "defgh", the second starting at 2 in its array.
        SegmentedByteString bytes = new SegmentedByteString(
                new byte[][]{"abc".getBytes(), "xxdefgh".getBytes()}, new int[]{3, 8, 0, 2});
        ByteString plain = new ByteString("abcdefgh".getBytes());
        // Equality is asserted in both directions because either object's equals may run, and the
        // hashes must match too so the two forms can share a hash key.
        assertEquals(plain, bytes);
        assertEquals(bytes, plain);
        assertEquals(plain.hashCode(), bytes.hashCode());
        // Index 3 is past the first segment's end of 3, so it maps to 3 - 3 + 2 = 2 in "xxdefgh",
        // which is 'd'.
        assertEquals('d', bytes.getByte(3));
        // The range "cdef" starts in the first segment and finishes in the second, so the
        // comparison has to cross the boundary.
        assertTrue(bytes.rangeEquals(2, "cdef".getBytes(), 0, 4));
        // From offset 6 only "gh" remains, so a three-byte comparison running past the end gives
        // false instead of throwing.
        assertFalse(bytes.rangeEquals(6, "ghi".getBytes(), 0, 3));
        assertEquals(plain.digest("SHA-256"), bytes.digest("SHA-256"));
        Buffer buffer = new Buffer();
        // Writing 4 bytes from offset 2 copies "cdef" as two pieces, one per source segment,
        // rather than merging them.
        bytes.write(buffer, 2, 4);
        assertEquals(4, buffer.size);
        assertEquals("c", new String(buffer.head.data, buffer.head.pos, buffer.head.limit - buffer.head.pos));
        Segment second = buffer.head.next;
        assertEquals("def", new String(second.data, second.pos, second.limit - second.pos));
        // The buffer's segments form a ring: two steps from head lead back to head.
        assertSame(buffer.head, second.next);

        Segment segment = new Segment();
        SegmentPool.recycle(segment);
        // A recycled plain segment is the next one taken, with its limit reset to 0.
        assertSame(segment, SegmentPool.take());
        assertEquals(0, segment.limit);
        Segment shared = new Segment(new byte[8], 0, 1, true, false);
        SegmentPool.recycle(shared);
        // A segment built with the first boolean set is not handed back by the pool: take returns
        // some other segment.
        assertTrue(SegmentPool.take() != shared);
    }

    @Test
    public void thePoolHandsBackWhatWasReleased() {
        // Capacity is 2, so a third release is refused.
        SynchronizedPool<String> pool = new SynchronizedPool<>(2);
        String a = "a", b = "b";
        assertTrue(pool.release(a));
        // Releasing an instance already held throws instead of storing it twice.
        assertThrows(IllegalStateException.class, () -> pool.release(a));
        assertTrue(pool.release(b));
        // The pool is full, so "c" is dropped and release reports false.
        assertFalse(pool.release("c"));
        // Acquire returns the most recently released item first, then null once the pool is empty.
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
    }

    @Test
    public void theNetworkCacheStoresByUrlAndErrorsAreRead() throws Exception {
        // The provider roots the cache at the context's cache directory, checked by the path
        // below.
        NetworkCache cache = new NetworkCache(new ContextCacheProvider(context));
        String url = "https://example.org/anim.json";
        File file = cache.writeToCache(url, new ByteArrayInputStream("{}".getBytes()), FileExtension.JSON);
        // The file sits in the lottie_network_cache subdirectory under the name buildCacheFileName
        // gives when its third argument is true.
        assertEquals(new File(new File(context.getCacheDir(), "lottie_network_cache"),
                NetworkCache.buildCacheFileName(url, FileExtension.JSON, true)), file);
        assertEquals("lottie_cache_httpsexampleorganimjson.temp.json", file.getName());
        assertEquals("{}", new String(Files.readAllBytes(file.toPath())));

        // Port 0 lets the system choose a free port, read back when the base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().equals("/ok") ? new byte[0] : "no such\nfile".getBytes();
            // /ok answers 200 with no body (length -1); every other path answers 404 with a
            // two-line body.
            exchange.sendResponseHeaders(body.length == 0 ? 200 : 404, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            HttpErrorReader missing = new HttpErrorReader((HttpURLConnection) new URL(base + "/gone").openConnection());
            // The message gives the URL and status code, then each body line followed by a
            // newline, the last line included.
            assertEquals("Unable to fetch " + base + "/gone. Failed with 404\nno such\nfile\n", missing.getErrorMessage());
            missing.close();
            // A successful response yields no error message.
            assertNull(new HttpErrorReader((HttpURLConnection) new URL(base + "/ok").openConnection()).getErrorMessage());
        } finally {
            // Stopping in finally shuts the server down even when an assertion fails.
            server.stop(0);
        }
    }

    /**
     * Records create calls in order; it is static because the initializer builds these classes
     * itself, so the test holds no instances.
     */
    static final List<String> created = new ArrayList<>();

    /**
     * Has no dependencies, so it can be created first.
     */
    public static class Base implements Initializer<String> {
        @Override public String create(Context context) { created.add("base"); return "base"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return Collections.emptyList(); }
    }

    /**
     * Lists Base as a dependency, so Base must be created before it.
     */
    public static class Top implements Initializer<String> {
        @Override public String create(Context context) { created.add("top"); return "top"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return Collections.singletonList(Base.class); }
    }

    /**
     * Lists itself, the smallest possible cycle.
     */
    public static class Loop implements Initializer<String> {
        @Override public String create(Context context) { return "loop"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return Collections.singletonList(Loop.class); }
    }

    @Test
    public void theInitializerBuildsDependenciesFirstOnceAndRefusesACycle() {
        created.clear();
        AppInitializer initializer = new AppInitializer(context);
        Bundle metadata = new Bundle();
        // Only Top carries the startup string's value; Base carries another value, yet it is still
        // created, and first, as Top's dependency.
        metadata.putString(Top.class.getName(), context.getString(R.string.androidx_startup));
        metadata.putString(Base.class.getName(), "other");
        initializer.discoverComponents(metadata);
        assertEquals(Arrays.asList("base", "top"), created);
        // A second initialize returns the stored "top" without calling create again, so created
        // stays at two entries.
        assertEquals("top", initializer.initialize(Top.class, new java.util.HashSet<>()));
        assertEquals(2, created.size());

        metadata.putString(Loop.class.getName(), context.getString(R.string.androidx_startup));
        // Once Loop is tagged, discovery fails with a StartupException.
        StartupException failure = assertThrows(StartupException.class, () -> initializer.discoverComponents(metadata));
        // The cycle message sits at the innermost cause; the wrapping depth is not fixed, so the
        // loop walks to the end of the chain.
        Throwable cause = failure;
        while (cause.getCause() != null) cause = cause.getCause();
        assertTrue(cause.getMessage().contains("Cycle detected"));
    }

    @Test
    public void theUriLoadersSplitVideoFromOtherMediaUris() {
        Uri image = Uri.parse("content://media/external/images/media/7");
        Uri video = Uri.parse("content://media/external/video/media/8");
        NonVideoUriLoader images = new NonVideoUriLoader(context);
        VideoUriLoader videos = new VideoUriLoader(context);
        // Media URIs under the images path go to one loader and those under the video path to the
        // other; a file URI matches neither.
        assertTrue(images.handles(image));
        assertFalse(images.handles(video));
        assertTrue(videos.handles(video));
        assertFalse(videos.handles(image));
        assertFalse(images.handles(Uri.parse("file:///sdcard/a.jpg")));

        // At 96 by 96 both loaders give load data; at 2000 by 2000 the image loader gives none,
        // and the video loader gives none once a TARGET_FRAME is set.
        assertNotNull(images.buildLoadData(image, 96, 96, new Options()));
        assertNull(images.buildLoadData(image, 2000, 2000, new Options()));
        assertNotNull(videos.buildLoadData(video, 96, 96, new Options()));
        assertNull(videos.buildLoadData(video, 96, 96, new Options().set(VideoDecoder.TARGET_FRAME, 5000L)));
    }

    @Test
    public void drawablesAreDecodedSharedAndLoaded() throws Exception {
        ColorDrawable red = new ColorDrawable(Color.RED);
        // The decoded resource holds a different drawable instance that keeps the source's colour.
        Resource<?> resource = new DrawableDecoder().decode(red, 10, 10, new Options());
        Drawable copy = (Drawable) resource.get();
        assertTrue(copy != red);
        assertEquals(Color.RED, ((ColorDrawable) copy).getColor());
        // A null source decodes to null rather than throwing.
        assertNull(new DrawableDecoder().decode(null, 10, 10, new Options()));

        // The app icon loads by resource id with the last argument null.
        assertNotNull(VectorDrawableLoader.loadDrawable(context, context, R.drawable.app_icon, null));
    }
}
