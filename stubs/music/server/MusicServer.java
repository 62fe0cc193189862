/*
 * Stand-in server for the tests and the start; not part of the app. One local HTTP server answers,
 * from the small catalogue src/test/resources/music/server/catalogue.json, what the app asks of the
 * servers it cannot reach here: its own config and catalogue API (ApiFactory/MusicApi paths, also
 * under api/unlimitedmusic/), YouTube Data API v3 (search, videos, playlists, playlistItems),
 * SoundCloud (track and playlist search, playlists and their tracks), Last.fm (artist.getinfo), the
 * stream look-up of the NewPipe stand-in (extractor/streams), a generated WAV tone for every track
 * (media/ID.*; the "MPEG_4" video stream is that tone too, without a picture) and generated PNG
 * covers (img/NAME.png). The app is pointed here with the system property "music.server".
 * Start: MusicServer.main([port]) (default 8765; 0 picks a free port) or new MusicServer().start(0).
 */
package music.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class MusicServer {

    private final JsonObject catalogue;
    private HttpServer server;

    public MusicServer() {
        catalogue = new JsonParser().parse(new InputStreamReader(
                MusicServer.class.getResourceAsStream("/music/server/catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    /** The value for the "music.server" property. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        MusicServer musicServer = new MusicServer();
        musicServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("music.server=" + musicServer.getUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/api/unlimitedmusic", "");
            Map<String, String> q = params(ex);
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            // Range headers are ignored here: media always comes whole with status 200, never as
            // 206 partial content, and every extension (.mp4, .m4a, .wav) gets the same WAV bytes
            // labelled audio/wav.
            if (path.startsWith("/media/")) {
                JsonObject item = findMedia(path.substring(7).replaceFirst("\\..*$", ""));
                if (item == null) send(ex, 404, "text/plain", "no such track".getBytes());
                else send(ex, 200, "audio/wav", wav(item.get("id").getAsString(), item.get("duration").getAsInt()));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.substring(5)));
            } else {
                JsonElement body = answer(path, q, base, ex.getRequestMethod());
                // Every service's 404 here uses YouTube's error shape, with reason notFound.
                if (body == null) send(ex, 404, "application/json", error(404, "notFound").getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes());
        }
    }

    private JsonElement answer(String path, Map<String, String> q, String base, String method) {
        JsonObject responses = catalogue.getAsJsonObject("responses");
        if (responses.has(path)) return responses.get(path);
        switch (path) {
            // --- the app's own catalogue API (MusicApi) ---
            case "/music/musiclist": return obj("code", 200, "datas", sections(base, q.get("l")));
            case "/music/on_song_local_list": {
                JsonObject list = first(arr("playlists"), p -> p.get("service_id").getAsString().equals(q.get("music_id")));
                if (list == null) return obj("code", 404, "message", "playlist not found");
                JsonObject out = obj("code", 200, "count", list.getAsJsonArray("videos").size(), "page_count", 1);
                if (!"POST".equals(method)) out.add("data", list.get("videos"));
                return out;
            }
            case "/music/singer/singer_list": {
                JsonArray out = new JsonArray();
                for (JsonObject a : page(arr("artists"), q)) out.add(artist(a, base));
                return obj("code", 200, "data", out);
            }
            case "/sm/singer/song_list": {
                JsonArray out = new JsonArray();
                for (JsonObject v : page(filter(arr("videos"), v -> v.get("artist").getAsString().equals(q.get("at_id"))), q)) out.add(v.get("id"));
                return obj("code", 200, "data", out);
            }
            case "/music/singer/record_list": {
                JsonArray out = new JsonArray();
                for (JsonObject p : page(filter(arr("playlists"), p -> p.has("artist") && p.get("artist").getAsString().equals(q.get("at_id"))), q)) {
                    out.add(obj("playlist_id", p.get("id"), "music_count", p.getAsJsonArray("videos").size(), "name", p.get("title"),
                            "cover_url", img(base, p), "pub_datetime", p.get("published")));
                }
                return obj("code", 200, "data", out);
            }
            case "/music/custom_category": {
                JsonArray out = new JsonArray();
                for (JsonObject c : arr("custom_classes")) out.add(obj("class_id", c.get("class_id"), "title", c.get("title"), "image", base + "/img/class" + c.get("class_id") + ".png"));
                return obj("code", 200, "data", out);
            }
            case "/music/custom_song": {
                List<String> wanted = new ArrayList<>();
                for (String id : q.getOrDefault("classes", "").split("[^0-9]+")) if (!id.isEmpty()) wanted.add(id);
                JsonArray out = new JsonArray();
                for (JsonObject c : filter(arr("custom_classes"), c -> wanted.contains(c.get("class_id").getAsString()))) {
                    JsonArray songs = new JsonArray();
                    for (JsonElement id : c.getAsJsonArray("videos")) songs.add(obj("title", video(id.getAsString()).get("title"), "class_id", c.get("class_id"), "music_id", id));
                    out.add(obj("class_id", c.get("class_id"), "title", c.get("title"), "list", songs));
                }
                return obj("code", 200, "data", out);
            }
            case "/music/subject": return obj("code", 200, "data", catalogue.get("themes"));
            case "/apps/music": {
                JsonArray out = new JsonArray();
                for (JsonObject a : arr("apps")) {
                    JsonObject app = a.deepCopy();
                    for (String image : new String[]{"cover_image_url", "icon_url", "sub_icon_url"}) app.addProperty(image, base + "/img/" + a.get("app_id").getAsString() + "." + image + ".png");
                    out.add(app);
                }
                return obj("code", 200, "data", out);
            }
            // --- YouTube Data API v3 ---
            case "/youtube/v3/search": return youTubeSearch(q, base);
            // The part and key parameters are ignored: every item carries a snippet, where YouTube
            // requires part and returns only the parts it names.
            case "/youtube/v3/videos": {
                JsonArray items = new JsonArray();
                for (String id : q.getOrDefault("id", "").split("\\s*,\\s*")) {
                    JsonObject v = video(id);
                    if (v != null) items.add(obj("kind", "youtube#video", "id", id, "snippet", snippet(v, base)));
                }
                return listResponse("youtube#videoListResponse", items, items.size(), null);
            }
            case "/youtube/v3/playlists": {
                List<String> ids = java.util.Arrays.asList(q.getOrDefault("id", "").split("\\s*,\\s*"));
                JsonArray items = new JsonArray();
                // mine=true needs OAuth at YouTube; here it only adds catalogue playlists flagged
                // mine, with no authorization checked.
                for (JsonObject p : filter(arr("playlists"), p -> ids.contains(p.get("id").getAsString())
                        || ("true".equals(q.get("mine")) && p.has("mine")))) {
                    items.add(obj("kind", "youtube#playlist", "id", p.get("id"), "snippet", snippet(p, base),
                            "contentDetails", obj("itemCount", p.getAsJsonArray("videos").size())));
                }
                return listResponse("youtube#playlistListResponse", items, items.size(), null);
            }
            case "/youtube/v3/playlistItems": {
                JsonObject p = first(arr("playlists"), l -> l.get("id").getAsString().equals(q.get("playlistId")));
                if (p == null) return null;
                List<JsonObject> videos = new ArrayList<>();
                for (JsonElement id : p.getAsJsonArray("videos")) videos.add(video(id.getAsString()));
                JsonArray items = new JsonArray();
                int start = start(q);
                for (JsonObject v : slice(videos, start, max(q, 5))) {
                    JsonObject s = snippet(v, base);
                    s.add("playlistId", p.get("id"));
                    s.addProperty("position", videos.indexOf(v));
                    s.add("resourceId", obj("kind", "youtube#video", "videoId", v.get("id")));
                    items.add(obj("kind", "youtube#playlistItem", "id", p.get("id").getAsString() + "." + v.get("id").getAsString(), "snippet", s));
                }
                return listResponse("youtube#playlistItemListResponse", items, videos.size(), next(start, max(q, 5), videos.size()));
            }
            // --- SoundCloud ---
            case "/search/tracks": {
                List<JsonObject> found = filter(arr2("soundcloud", "tracks"), t -> matches(t, q.get("q")));
                return collection(found, q, base, path, this::track);
            }
            case "/search/playlists": {
                List<JsonObject> found = filter(arr2("soundcloud", "playlists"), p -> matches(p, q.get("q")));
                return collection(found, q, base, path, this::scPlaylist);
            }
            // --- Last.fm ---
            case "/2.0": {
                // Only artist.getinfo is imitated: the method and api_key parameters are ignored,
                // so any request to /2.0 gets an artist answer or error 6.
                JsonObject a = first(arr("artists"), x -> x.get("name").getAsString().equalsIgnoreCase(q.getOrDefault("artist", "")));
                if (a == null) return obj("error", 6, "message", "The artist you supplied could not be found");
                JsonArray images = new JsonArray();
                for (String size : new String[]{"small", "medium", "large", "extralarge"}) images.add(obj("#text", img(base, a), "size", size));
                // playcount is made up as nine times listeners (1200 listeners gives "10800"), and
                // the bio's publish stamp is one fixed string for every artist.
                return obj("artist", obj("name", a.get("name"), "mbid", "", "url", base + "/music/" + a.get("at_id"), "image", images,
                        "streamable", "0", "ontour", "0", "stats", obj("listeners", a.get("listeners").getAsString(), "playcount", String.valueOf(a.get("listeners").getAsInt() * 9)),
                        "bio", obj("published", "01 Jan 2019, 00:00", "summary", a.get("bio"), "content", a.get("bio"))));
            }
            // --- stream look-up of the NewPipe stand-in ---
            case "/extractor/streams": {
                JsonObject v = video(q.getOrDefault("id", ""));
                if (v == null) return null;
                JsonArray streams = new JsonArray();
                streams.add(obj("url", base + "/media/" + v.get("id").getAsString() + ".mp4", "format", "MPEG_4", "resolution", "360p", "audio", false));
                streams.add(obj("url", base + "/media/" + v.get("id").getAsString() + ".m4a", "format", "M4A", "bitrate", 128, "audio", true));
                return obj("id", v.get("id"), "title", v.get("title"), "duration", v.get("duration"), "streams", streams);
            }
            default:
                if (path.matches("/playlists/\\d+(/tracks)?")) {
                    String id = path.split("/")[2];
                    JsonObject p = first(arr2("soundcloud", "playlists"), l -> l.get("id").getAsString().equals(id));
                    if (p == null) return null;
                    List<JsonObject> tracks = new ArrayList<>();
                    for (JsonElement t : p.getAsJsonArray("tracks")) tracks.add(first(arr2("soundcloud", "tracks"), x -> x.get("id").equals(t)));
                    return path.endsWith("/tracks") ? collection(tracks, q, base, path, this::track) : scPlaylist(p, base);
                }
                return null;
        }
    }

    // --- YouTube answers ---

    private JsonObject youTubeSearch(Map<String, String> q, String base) {
        // Channels are never returned here, and the default type leaves them out, whereas
        // YouTube's default searches videos, channels and playlists; all matching videos come
        // before all playlists, with no ranking.
        String type = q.getOrDefault("type", "video,playlist");
        List<JsonObject> found = new ArrayList<>();
        if (type.contains("video")) found.addAll(filter(arr("videos"), v -> matches(v, q.get("q"))));
        if (type.contains("playlist")) found.addAll(filter(arr("playlists"), p -> matches(p, q.get("q"))));
        int start = start(q), max = max(q, 5);
        JsonArray items = new JsonArray();
        for (JsonObject o : slice(found, start, max)) {
            JsonObject id = o.has("videos")
                    ? obj("kind", "youtube#playlist", "playlistId", o.get("id"))
                    : obj("kind", "youtube#video", "videoId", o.get("id"));
            items.add(obj("kind", "youtube#searchResult", "id", id, "snippet", snippet(o, base)));
        }
        return listResponse("youtube#searchListResponse", items, found.size(), next(start, max, found.size()));
    }

    private JsonObject snippet(JsonObject o, String base) {
        JsonObject thumbs = new JsonObject();
        // All three sizes point at the same 96x96 PNG yet report 320x180; YouTube gives default
        // 120x90 and high 480x360 thumbnails.
        for (String size : new String[]{"default", "medium", "high"}) thumbs.add(size, obj("url", img(base, o), "width", 320, "height", 180));
        return obj("title", o.get("title"), "description", o.get("title"), "channelTitle", artistName(o), "thumbnails", thumbs);
    }

    private JsonObject listResponse(String kind, JsonArray items, int total, String nextPageToken) {
        JsonObject out = obj("kind", kind, "pageInfo", obj("totalResults", total, "resultsPerPage", items.size()), "items", items);
        if (nextPageToken != null) out.addProperty("nextPageToken", nextPageToken);
        return out;
    }

    // --- SoundCloud answers ---

    private JsonObject track(JsonObject t, String base) {
        return obj("id", t.get("id"), "title", t.get("title"), "duration", t.get("duration").getAsInt() * 1000,
                "playback_count", t.get("playback_count"), "stream_url", base + "/media/" + t.get("id") + ".wav",
                "artwork_url", base + "/img/sc" + t.get("id") + "-large.png", "user", scUser(t.get("user").getAsString(), base));
    }

    private JsonObject scPlaylist(JsonObject p, String base) {
        JsonArray tracks = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("tracks")) tracks.add(track(first(arr2("soundcloud", "tracks"), t -> t.get("id").equals(id)), base));
        return obj("id", p.get("id"), "title", p.get("title"), "track_count", tracks.size(), "likes_count", p.get("likes_count"),
                "artwork_url", base + "/img/scp" + p.get("id") + "-large.png", "user", scUser(p.get("user").getAsString(), base), "tracks", tracks);
    }

    private JsonObject scUser(String name, String base) {
        return obj("username", name, "avatar_url", base + "/img/" + name.replaceAll("\\W", "") + ".png");
    }

    private JsonObject collection(List<JsonObject> all, Map<String, String> q, String base, String path,
                                  java.util.function.BiFunction<JsonObject, String, JsonObject> render) {
        // client_id is ignored here, though SoundCloud requires it; a non-numeric offset or limit
        // throws and handle answers 500.
        int offset = Integer.parseInt(q.getOrDefault("offset", "0")), limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        JsonArray out = new JsonArray();
        for (JsonObject o : slice(all, offset, limit)) out.add(render.apply(o, base));
        String next = next(offset, limit, all.size());
        return obj("collection", out, "next_href", next == null ? null
                : base + path + "?q=" + URLEncoder.encode(q.getOrDefault("q", ""), StandardCharsets.UTF_8) + "&limit=" + limit + "&offset=" + next);
    }

    // --- the app's catalogue answers ---

    private JsonArray sections(String base, String lang) {
        JsonArray out = new JsonArray();
        for (JsonObject s : arr("sections")) {
            if (s.has("lang") && !s.get("lang").getAsString().equalsIgnoreCase(lang)) continue;
            JsonArray contents = new JsonArray();
            for (JsonElement c : s.getAsJsonArray("contents")) {
                JsonArray plist = new JsonArray();
                for (JsonElement id : c.getAsJsonObject().getAsJsonArray("playlists")) {
                    JsonObject p = first(arr("playlists"), l -> l.get("id").equals(id));
                    plist.add(obj("title", p.get("title"), "id", p.get("service_id").getAsString(), "playlist_id", p.get("videos"),
                            "count", p.getAsJsonArray("videos").size(), "cover", img(base, p)));
                }
                String title = c.getAsJsonObject().get("title").getAsString();
                contents.add(obj("title", title, "img", base + "/img/" + title.replaceAll("\\W", "") + ".png", "plist", plist));
            }
            out.add(obj("primary_title", s.get("primary_title"), "title", s.get("title"), "style", s.get("style"),
                    "line_num", s.get("line_num"), "contents", contents));
        }
        return out;
    }

    private JsonObject artist(JsonObject a, String base) {
        return obj("at_id", a.get("at_id"), "name", a.get("name"), "cover_url", img(base, a), "image_url", img(base, a));
    }

    // --- catalogue look-ups ---

    private List<JsonObject> arr(String name) {
        return list(catalogue.getAsJsonArray(name));
    }

    private List<JsonObject> arr2(String group, String name) {
        return list(catalogue.getAsJsonObject(group).getAsJsonArray(name));
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    private static List<JsonObject> filter(List<JsonObject> all, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) if (test.test(o)) out.add(o);
        return out;
    }

    private static JsonObject first(List<JsonObject> all, Predicate<JsonObject> test) {
        List<JsonObject> found = filter(all, test);
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject video(String id) {
        return first(arr("videos"), v -> v.get("id").getAsString().equals(id));
    }

    private JsonObject findMedia(String id) {
        JsonObject v = video(id);
        return v != null ? v : first(arr2("soundcloud", "tracks"), t -> t.get("id").getAsString().equals(id));
    }

    private String artistName(JsonObject o) {
        if (o.has("user")) return o.get("user").getAsString();
        JsonObject a = o.has("artist") ? first(arr("artists"), x -> x.get("at_id").equals(o.get("artist"))) : null;
        return a != null ? a.get("name").getAsString() : "Music Channel";
    }

    /** Every word of the query must occur in the item's title, artist or id (case-insensitive). */
    private boolean matches(JsonObject o, String query) {
        String text = (o.get("title").getAsString() + " " + artistName(o) + " " + o.get("id").getAsString()).toLowerCase(Locale.ROOT);
        for (String word : (query == null ? "" : query).toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!text.contains(word)) return false;
        }
        return true;
    }

    /** The app's pages count from 1. */
    private static List<JsonObject> page(List<JsonObject> all, Map<String, String> q) {
        int size = Integer.parseInt(q.getOrDefault("page_size", "20"));
        return slice(all, (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * size, size);
    }

    private static List<JsonObject> slice(List<JsonObject> all, int start, int count) {
        return start >= all.size() ? new ArrayList<>() : all.subList(Math.max(start, 0), Math.min(all.size(), start + count));
    }

    /**
     * Page tokens are plain decimal offsets here (pageToken absent and maxResults 5 over 12
     * results give nextPageToken "5"), where YouTube's are opaque strings; a non-numeric token
     * throws and becomes a 500.
     */
    private static int start(Map<String, String> q) {
        String token = q.get("pageToken");
        return token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
    }

    private static int max(Map<String, String> q, int fallback) {
        // No upper bound here, where YouTube accepts at most 50.
        return Integer.parseInt(q.getOrDefault("maxResults", String.valueOf(fallback)));
    }

    private static String next(int start, int count, int total) {
        return start + count < total ? String.valueOf(start + count) : null;
    }

    private static String img(String base, JsonObject o) {
        String id = o.has("at_id") ? "artist" + o.get("at_id") : o.get("id").getAsString();
        return base + "/img/" + id + ".png";
    }

    // --- JSON helpers ---

    /** Builds an object from name/value pairs; values are JSON elements, strings, numbers, booleans or null. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : new Gson().toJsonTree(v));
        }
        return o;
    }

    private static String error(int code, String reason) {
        JsonArray errors = new JsonArray();
        errors.add(obj("domain", "global", "reason", reason, "message", reason));
        return obj("error", obj("code", code, "message", reason, "errors", errors)).toString();
    }

    // --- HTTP helpers ---

    /** Query string plus, for form posts, the body's fields. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> out = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String all = (query == null ? "" : query) + ("POST".equals(ex.getRequestMethod()) ? "&" + body : "");
        for (String pair : all.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(body);
        }
    }

    // --- generated media ---

    /** A mono 8 kHz 8-bit WAV: a sine tone whose pitch depends on the id, as long as the track. */
    static byte[] wav(String id, int seconds) {
        int rate = 8000, samples = rate * seconds;
        double hz = 220 + Math.floorMod(id.hashCode(), 440);
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples);
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples, 4);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16, 4);
        writeInt(out, 1, 2);
        writeInt(out, 1, 2);
        writeInt(out, rate, 4);
        writeInt(out, rate, 4);
        writeInt(out, 1, 2);
        writeInt(out, 8, 2);
        writeAscii(out, "data");
        writeInt(out, samples, 4);
        for (int i = 0; i < samples; i++) out.write((int) (128 + 60 * Math.sin(2 * Math.PI * hz * i / rate)));
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        out.write(s.getBytes(StandardCharsets.US_ASCII), 0, s.length());
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(value >> (8 * i));
    }

    /** A 96x96 PNG in one colour taken from the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor(Math.floorMod(name.hashCode(), 360) / 360f, 0.45f, 0.8f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
