/* Stand-in for the remote sites the downloaders use (the Twitter helper site, Vimeo, Instagram,
 * Facebook), for runs and tests: an HTTPS server on 127.0.0.1:443, run as its own JVM, that answers
 * from the data folder stubs/host/sites, computing each reply from the request (ids, names), and
 * serves the media files listed there under /media/. The sign-in pages are plain stand-ins that
 * set a session's cookies. Usage: SiteServer <keystore> <data folder>. */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers by Host header and path alone, with no checks on sign-in, cookies or tokens. It serves
 * every media file under /media/ on the site's own host, rather than from the sites' separate
 * media hosts.
 */
public class SiteServer {
    static File data;

    public static void main(String[] args) throws Exception {
        data = new File(args[1]);
        KeyStore keys = KeyStore.getInstance("JKS");
        try (java.io.InputStream in = new java.io.FileInputStream(args[0])) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(managers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", SiteServer::handle);
        server.start();
        System.out.println("site server ready");
    }

    static void handle(HttpExchange exchange) {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String[] parts = path.split("/");
            if (path.startsWith("/media/")) {
                File file = new File(data, URLDecoder.decode(path.substring("/media/".length()), "UTF-8"));
                send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0], "application/octet-stream");
            } else if (host.equals("twittervideodownloaderpro.com")) {
                send(exchange, 200, twitter(form(body, "id")), "application/json");
            } else if (host.equals("player.vimeo.com") && path.endsWith("/config")) {
                String id = parts[2];
                boolean found = new File(data, "vimeo/" + id + ".mp4").isFile();
                send(exchange, found ? 200 : 404, found ? ("{\"request\":{\"files\":{\"progressive\":[{\"url\":\"" + media("vimeo/" + id + ".mp4")
                        + "\",\"width\":640}]}}}").getBytes(StandardCharsets.UTF_8) : new byte[0], "application/json");
            } else if (host.equals("www.instagram.com") && path.startsWith("/p/")) {
                send(exchange, 200, instagramPost(parts[2]), "application/json");
            } else if (host.equals("i.instagram.com") && path.endsWith("/reels_tray/")) {
                send(exchange, 200, instagramTrays(), "application/json");
            } else if (host.equals("i.instagram.com") && path.contains("/full_detail_info/")) {
                send(exchange, 200, instagramStories(Integer.parseInt(parts[4])), "application/json");
            } else if (host.endsWith("facebook.com") && path.equals("/api/graphql/")) {
                send(exchange, 200, facebookGraph(URLDecoder.decode(form(body, "variables"), "UTF-8")), "application/json");
            } else if (host.endsWith("facebook.com") && path.contains("/videos/")) {
                String id = parts[parts.length - 1];
                String page = new File(data, "facebook/videos/" + id + ".mp4").isFile()
                        ? "<html><script>{\"playable_url_quality_hd\":\"" + media("facebook/videos/" + id + ".mp4").replace("/", "\\/") + "\"}</script></html>" : "<html></html>";
                send(exchange, 200, page.getBytes(StandardCharsets.UTF_8), "text/html");
            } else if (path.contains("login")) {
                // Any path containing login, on any host, sets the same fixed session cookies and
                // form key without reading any credentials, unlike the real sign-in.
                exchange.getResponseHeaders().add("Set-Cookie", "sessionid=s1; Path=/");
                exchange.getResponseHeaders().add("Set-Cookie", "c_user=1; Path=/");
                send(exchange, 200, "<html><form><input name=\"fb_dtsg\" value=\"key1\"/></form></html>".getBytes(StandardCharsets.UTF_8), "text/html");
            } else {
                send(exchange, 404, new byte[0], "text/plain");
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, new byte[0], "text/plain");
            } catch (Exception ignored) {
            }
        }
    }

    static String form(String body, String name) {
        for (String pair : body.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }

    static String media(String relative) {
        String host = relative.startsWith("vimeo") ? "player.vimeo.com" : relative.startsWith("twitter") ? "twittervideodownloaderpro.com"
                : relative.startsWith("instagram") ? "www.instagram.com" : "www.facebook.com";
        return "https://" + host + "/media/" + relative;
    }

    static List<File> files(String relative) {
        File[] files = new File(data, relative).listFiles(File::isFile);
        List<File> list = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        list.sort(null);
        return list;
    }

    static List<File> folders(String relative) {
        File[] folders = new File(data, relative).listFiles(File::isDirectory);
        List<File> list = new ArrayList<>(Arrays.asList(folders == null ? new File[0] : folders));
        list.sort(null);
        return list;
    }

    static boolean video(File file) {
        return file.getName().endsWith(".mp4");
    }

    /** The tweet's media: its folder's files, as the helper site lists them. */
    static byte[] twitter(String id) {
        StringBuilder json = new StringBuilder("{\"videos\":[");
        for (File file : files("twitter/" + id)) {
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append("{\"url\":\"").append(media("twitter/" + id + "/" + file.getName()))
                    .append("\",\"type\":\"").append(video(file) ? "video" : "image").append("\"}");
        }
        return json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    static String node(String folder, File file) {
        String url = media(folder + "/" + file.getName());
        return "{\"is_video\":" + video(file) + ",\"video_url\":\"" + url + "\",\"display_url\":\"" + url
                + "\",\"display_resources\":[{\"src\":\"" + url + "\",\"config_width\":640,\"config_height\":640}]}";
    }

    /** A post: one file, or several as a sidecar. */
    static byte[] instagramPost(String shortcode) {
        String folder = "instagram/p/" + shortcode;
        List<File> files = files(folder);
        String media;
        if (files.size() == 1) {
            media = node(folder, files.get(0));
        } else {
            StringBuilder edges = new StringBuilder();
            for (File file : files) {
                edges.append(edges.length() == 0 ? "" : ",").append("{\"node\":").append(node(folder, file)).append("}");
            }
            media = "{\"is_video\":false,\"edge_sidecar_to_children\":{\"edges\":[" + edges + "]}}";
        }
        return ("{\"graphql\":{\"shortcode_media\":" + media + "}}").getBytes(StandardCharsets.UTF_8);
    }

    static String user(int pk, String name) {
        // profile_pic_url names the user's folder rather than a file, so fetching it under /media/
        // gives 404 instead of a picture.
        return "{\"pk\":" + pk + ",\"username\":\"" + name + "\",\"full_name\":\"" + name + "\",\"profile_pic_url\":\"" + media("instagram/stories/" + name + "/") + "\"}";
    }

    /** The users with stories: one per folder under instagram/stories. */
    static byte[] instagramTrays() {
        StringBuilder trays = new StringBuilder();
        List<File> users = folders("instagram/stories");
        for (int i = 0; i < users.size(); i++) {
            trays.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i + 1).append("\",\"user\":").append(user(i + 1, users.get(i).getName()))
                    .append(",\"media_count\":").append(files("instagram/stories/" + users.get(i).getName()).size()).append("}");
        }
        return ("{\"status\":\"ok\",\"tray\":[" + trays + "]}").getBytes(StandardCharsets.UTF_8);
    }

    static String storyItem(String folder, File file, int index) {
        String url = media(folder + "/" + file.getName());
        return "{\"id\":\"" + index + "\",\"media_type\":" + (video(file) ? 2 : 1) + ",\"image_versions2\":{\"candidates\":[{\"url\":\"" + url
                + "\"}]},\"video_versions\":[{\"url\":\"" + url + "\"}]}";
    }

    /** A user's stories: the files of the pk-th folder. */
    static byte[] instagramStories(int pk) {
        // pk is the 1-based position among the sorted story folders, not a user id. A pk past the
        // last folder throws, and the request then gets 500.
        String name = folders("instagram/stories").get(pk - 1).getName();
        StringBuilder items = new StringBuilder();
        List<File> files = files("instagram/stories/" + name);
        for (int i = 0; i < files.size(); i++) {
            items.append(i == 0 ? "" : ",").append(storyItem("instagram/stories/" + name, files.get(i), i + 1));
        }
        return ("{\"reel_feed\":{\"items\":[" + items + "]},\"user_detail\":{\"user\":" + user(pk, name) + "}}").getBytes(StandardCharsets.UTF_8);
    }

    static String fbNode(String folder, String owner, File file) {
        String url = media(folder + "/" + file.getName());
        return "{\"node\":{\"id\":\"" + owner + "\",\"owner\":{\"name\":\"" + owner + "\",\"profile_picture\":{\"uri\":\"" + url + "\"}},"
                + "\"story_bucket_owner\":{\"name\":\"" + owner + "\"},\"attachments\":[{\"media\":{\"__typename\":\"" + (video(file) ? "Video" : "Photo")
                + "\",\"playable_url_quality_hd\":\"" + url + "\",\"previewImage\":{\"uri\":\"" + url + "\"}}}]}}";
    }

    /** Users with stories (no bucket asked), or one user's stories (bucketID = the user's name). */
    static byte[] facebookGraph(String variables) {
        StringBuilder edges = new StringBuilder();
        // Only bucketID is read from the variables, and the query that was asked for is never
        // looked at. Every other GraphQL request therefore gets the list of users with stories.
        java.util.regex.Matcher bucket = java.util.regex.Pattern.compile("\"bucketID\":\"([^\"]+)\"").matcher(variables);
        if (bucket.find()) {
            String folder = "facebook/stories/" + bucket.group(1);
            for (File file : files(folder)) {
                edges.append(edges.length() == 0 ? "" : ",").append(fbNode(folder, bucket.group(1), file));
            }
            return ("{\"data\":{\"bucket\":{\"unified_stories\":{\"edges\":[" + edges + "]}}}}").getBytes(StandardCharsets.UTF_8);
        }
        for (File user : folders("facebook/stories")) {
            String folder = "facebook/stories/" + user.getName();
            edges.append(edges.length() == 0 ? "" : ",").append(fbNode(folder, user.getName(), files(folder).get(0)));
        }
        return ("{\"data\":{\"me\":{\"unified_stories_buckets\":{\"edges\":[" + edges + "]}}}}").getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, byte[] body, String type) throws java.io.IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
