/*
 * Stand-in backend for the app (stubs/server), not the real server: the in-memory store, loaded
 * from seed.json at start, plus the JSON, paging and parameter helpers the endpoint classes share.
 * Nothing is written back to disk; every server start begins again from the seed.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {

    /** Failure answered as a BaseResult with a non-zero code. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One endpoint: reads the merged request parameters, returns the BaseResult's data. */
    interface Endpoint {
        Object handle(Params p);
    }

    /** Query string and form body merged, all values strings as Retrofit sends them. */
    static final class Params {
        final Map<String, String> map;

        Params(Map<String, String> map) {
            this.map = map;
        }

        String str(String key) {
            String v = map.get(key);
            return v == null ? null : v.trim();
        }

        String need(String key) {
            String v = str(key);
            if (v == null || v.isEmpty()) throw fail("缺少参数 " + key);
            return v;
        }

        int num(String key) {
            return parse(key, need(key));
        }

        int num(String key, int def) {
            String v = str(key);
            return v == null || v.isEmpty() ? def : parse(key, v);
        }

        private static int parse(String key, String v) {
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw fail("参数错误 " + key);
            }
        }
    }

    /** Ordered (a, b) pairs, e.g. (uid, articleId) for collections and likes. */
    static final class Pairs {
        private final LinkedHashSet<String> set = new LinkedHashSet<>();

        boolean has(int a, int b) {
            return set.contains(a + ":" + b);
        }

        void add(int a, int b) {
            set.add(a + ":" + b);
        }

        void remove(int a, int b) {
            set.remove(a + ":" + b);
        }

        void removeSecond(int b) {
            set.removeIf(k -> k.endsWith(":" + b));
        }

        int countSecond(int b) {
            return (int) set.stream().filter(k -> k.endsWith(":" + b)).count();
        }

        /** The b values paired with a, the newest pair first. */
        List<Integer> seconds(int a) {
            List<Integer> out = new ArrayList<>();
            for (String k : set) {
                if (k.startsWith(a + ":")) out.add(0, Integer.parseInt(k.substring(k.indexOf(':') + 1)));
            }
            return out;
        }
    }

    static final Gson GSON = new Gson();
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final String base;
    final Path filesDir;
    final Map<String, byte[]> generated = new HashMap<>();
    final JsonObject seed;
    final int defaultVersionId;

    final List<JsonObject> users, systemNotices, notices, releases, versions, annotations,
            categories, audioVersions, articles, discuss, ideas;
    final List<String> homeImages = new ArrayList<>();
    /** ContentVO rows of every version, in seed order. */
    final List<JsonObject> verses = new ArrayList<>();
    /** BookVO rows per version id, ordered by testament then position. */
    final Map<Integer, List<JsonObject>> booksByVersion = new LinkedHashMap<>();
    /** AudioSjBookListVO rows without chapters, and AudioCategoryBookListVO rows. */
    final List<JsonObject> audioBooks = new ArrayList<>(), categoryBooks = new ArrayList<>();
    /** AudioChapterVO rows by book id, and by chapter id. */
    final Map<Integer, List<JsonObject>> chaptersByBook = new HashMap<>();
    final Map<Integer, JsonObject> chapters = new HashMap<>();
    /** Commentary: ExplanationVO rows, book rows {id, bookTitle, volumeId}, chapter rows {id, bookId, title, url}. */
    final List<JsonObject> explanations = new ArrayList<>(), explanationBooks = new ArrayList<>(),
            explanationChapters = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>(), contentFeedback = new ArrayList<>(),
            playerErrors = new ArrayList<>();
    final Pairs discussLikes, ideaLikes, ideaCollects, articleCollects, explanationCollects;

    Store(Path dir, String base) throws IOException {
        this.base = base;
        this.filesDir = dir.resolve("files").toAbsolutePath().normalize();
        String text = new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        defaultVersionId = seed.get("defaultVersionId").getAsInt();
        for (JsonElement g : seed.getAsJsonArray("generatedAudio")) {
            JsonObject o = g.getAsJsonObject();
            generated.put(s(o, "path"), tone(o.get("hz").getAsDouble(), o.get("seconds").getAsDouble()));
        }
        users = rows("users");
        systemNotices = rows("systemNotices");
        notices = rows("notices");
        releases = rows("releases");
        versions = rows("versions");
        versions.sort((a, b) -> i(a, "position") - i(b, "position"));
        annotations = rows("annotations");
        categories = rows("categories");
        articles = rows("articles");
        articles.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
        discuss = rows("discuss");
        ideas = rows("ideas");
        seed.getAsJsonArray("homeImages").forEach(e -> homeImages.add(e.getAsString()));
        loadText();
        audioVersions = new ArrayList<>();
        for (JsonObject v : rows("audioVersions")) {
            audioVersions.add(o("versionId", v.get("versionId"), "title", v.get("title"), "image", v.get("image")));
            for (JsonElement e : v.getAsJsonArray("books")) loadAudioBook(v, e.getAsJsonObject());
        }
        for (JsonObject b : rows("categoryBooks")) loadCategoryBook(b);
        loadExplanations();
        discussLikes = pairs("discussLikes");
        ideaLikes = pairs("ideaLikes");
        ideaCollects = pairs("ideaCollects");
        articleCollects = pairs("articleCollects");
        explanationCollects = pairs("explanationCollects");
    }

    private void loadText() {
        JsonObject byVersion = seed.getAsJsonObject("verses");
        int contentId = 0;
        for (JsonObject v : versions) {
            int versionId = i(v, "id");
            List<JsonObject> books = new ArrayList<>();
            JsonObject byBook = byVersion.has("" + versionId) ? byVersion.getAsJsonObject("" + versionId) : new JsonObject();
            for (JsonObject b : rows("books")) {
                int bookId = i(b, "bookId");
                JsonArray chs = byBook.getAsJsonArray("" + bookId);
                if (chs == null) continue;
                String title = b.getAsJsonObject("titles").get("" + versionId).getAsString();
                books.add(o("id", versionId * 1000 + bookId, "bookId", bookId, "position", b.get("position"),
                        "bookTitle", title, "bookDesc", title, "bookType", b.get("bookType"), "count", chs.size(),
                        "versionId", versionId, "versionCode", v.get("versionCode"), "versionTitle", v.get("versionTitle")));
                for (int c = 0; c < chs.size(); c++) {
                    JsonArray lines = chs.get(c).getAsJsonArray();
                    for (int n = 0; n < lines.size(); n++) {
                        verses.add(o("contentId", ++contentId, "versionId", versionId, "versionTitle", v.get("versionTitle"),
                                "versionCode", v.get("versionCode"), "bookId", bookId, "contentDesc", lines.get(n),
                                "contentPosition", n + 1, "chapterId", bookId * 1000 + c + 1, "chapterPosition", c + 1,
                                "createDate", v.get("createData")));
                    }
                }
            }
            books.sort((a, b) -> i(a, "bookType") != i(b, "bookType") ? i(b, "bookType") - i(a, "bookType")
                    : i(a, "position") - i(b, "position"));
            booksByVersion.put(versionId, books);
        }
    }

    private void loadAudioBook(JsonObject version, JsonObject b) {
        int bookId = i(b, "bookId");
        audioBooks.add(o("bookId", bookId, "bookChinese", b.get("bookChinese"), "bookHk", b.get("bookHk"),
                "bookType", b.get("bookType"), "versionId", version.get("versionId"), "bookPosition", b.get("bookPosition")));
        List<JsonObject> list = new ArrayList<>();
        JsonArray chs = b.getAsJsonArray("chapters");
        for (int n = 0; n < chs.size(); n++) {
            JsonObject c = chs.get(n).getAsJsonObject();
            list.add(chapter(c, version.get("versionId"), version.get("title"), bookId, s(b, "bookChinese"),
                    s(version, "image"), 1, i(b, "bookPosition"), i(b, "bookType"), n + 1, 0));
        }
        chaptersByBook.put(bookId, list);
    }

    private void loadCategoryBook(JsonObject b) {
        int bookId = i(b, "bookId");
        JsonObject category = first(categories, c -> i(c, "id") == i(b, "categoryId") && i(c, "type") != 1);
        categoryBooks.add(o("bookId", bookId, "title", b.get("title"), "image", b.get("image"),
                "bookType", b.get("bookType"), "categoryId", b.get("categoryId")));
        int inCategory = where(categoryBooks, x -> i(x, "categoryId") == i(b, "categoryId")).size();
        List<JsonObject> list = new ArrayList<>();
        Map<Integer, Integer> perMonth = new HashMap<>();
        for (JsonElement e : b.getAsJsonArray("chapters")) {
            JsonObject c = e.getAsJsonObject();
            int month = c.has("month") ? i(c, "month") : 0;
            int position = perMonth.merge(month, 1, Integer::sum);
            list.add(chapter(c, b.get("categoryId"), category == null ? null : category.get("title"), bookId,
                    s(b, "title"), s(b, "image"), 2, inCategory, i(b, "bookType"), position, month));
        }
        chaptersByBook.put(bookId, list);
    }

    private JsonObject chapter(JsonObject c, JsonElement versionId, JsonElement versionTitle, int bookId, String bookTitle,
                               String bookImage, int categoryType, int bookPosition, int bookType, int position, int month) {
        int id = i(c, "id");
        String url = s(c, "url");
        byte[] data = url.startsWith(base + "files/") ? file(url.substring(base.length() + 6)) : null;
        JsonObject vo = o("id", id, "versionId", versionId, "versionTitle", versionTitle, "bookId", bookId,
                "bookTitle", bookTitle, "bookImage", bookImage, "categoryType", categoryType, "bookPosition", bookPosition,
                "bookType", bookType, "chapterId", id, "chapterTitle", c.get("title"), "chapterPosition", position,
                "chapterUrl", url, "chapterSize", data == null ? 0 : data.length, "chapterTime", duration(data),
                "chapterMonth", month, "status", 0, "completeSize", 0);
        chapters.put(id, vo);
        return vo;
    }

    private void loadExplanations() {
        for (JsonObject v : rows("explanations")) {
            explanations.add(o("id", v.get("id"), "position", v.get("position"), "title", v.get("title"),
                    "type", v.get("type"), "isOpen", false));
            for (JsonElement be : v.getAsJsonArray("books")) {
                JsonObject b = be.getAsJsonObject();
                explanationBooks.add(o("id", b.get("id"), "bookTitle", b.get("bookTitle"), "volumeId", v.get("id")));
                for (JsonElement ce : b.getAsJsonArray("chapters")) {
                    JsonObject c = ce.getAsJsonObject();
                    explanationChapters.add(o("id", c.get("id"), "bookId", b.get("id"), "title", c.get("title"),
                            "url", c.get("url")));
                }
            }
        }
        explanations.sort((a, b) -> i(a, "type") != i(b, "type") ? i(a, "type") - i(b, "type")
                : i(a, "position") - i(b, "position"));
    }

    /** A file under files/: a generated one, else one on disk; null when there is none. */
    byte[] file(String rel) {
        byte[] data = generated.get(rel);
        if (data != null) return data;
        Path f = filesDir.resolve(rel).normalize();
        try {
            return f.startsWith(filesDir) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** A short sine tone as 8 kHz 16-bit mono PCM WAV, faded in and out. */
    static byte[] tone(double hz, double seconds) {
        int rate = 8000, n = (int) (rate * seconds);
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * n);
        for (int k = 0; k < n; k++) {
            double fade = Math.min(1.0, Math.min(k, n - k) / 800.0);
            b.putShort((short) (Math.sin(2 * Math.PI * hz * k / rate) * 6000 * fade));
        }
        return b.array();
    }

    /** "mm:ss" of a PCM WAV (byte rate at offset 28), else "00:00". */
    static String duration(byte[] wav) {
        int secs = 0;
        if (wav != null && wav.length > 44 && new String(wav, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")) {
            int byteRate = ByteBuffer.wrap(wav, 28, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            secs = byteRate > 0 ? (int) Math.round((wav.length - 44) / (double) byteRate) : 0;
        }
        return String.format("%02d:%02d", secs / 60, secs % 60);
    }

    // ---- lookups shared by the endpoint classes ----

    JsonObject user(int uid) {
        return first(users, u -> i(u, "uid") == uid);
    }

    /** The user a write is made for; fails when the uid is missing or unknown. */
    JsonObject needUser(Params p, String key) {
        JsonObject u = user(p.num(key));
        if (u == null) throw fail("用户不存在");
        return u;
    }

    /** UserResult: the stored user without its openid. */
    static JsonObject userResult(JsonObject u) {
        return without(u, "openid");
    }

    /** The text version for a request: -1, 0 or absent means the default one. */
    JsonObject version(Params p) {
        int id = p.num("versionId", -1);
        int want = id <= 0 ? defaultVersionId : id;
        JsonObject v = first(versions, x -> i(x, "id") == want);
        if (v == null) throw fail("版本不存在");
        return v;
    }

    JsonObject book(int versionId, int bookId) {
        return first(booksByVersion.getOrDefault(versionId, List.of()), b -> i(b, "bookId") == bookId);
    }

    // ---- JSON and list helpers ----

    static ApiError fail(String message) {
        return new ApiError(1, message);
    }

    static <T> T need(T value, String message) {
        if (value == null) throw fail(message);
        return value;
    }

    static int i(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static <T> T first(List<T> list, Predicate<T> test) {
        for (T t : list) if (test.test(t)) return t;
        return null;
    }

    static <T> List<T> where(List<T> list, Predicate<T> test) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (test.test(t)) out.add(t);
        return out;
    }

    /** A JSON object from key/value pairs; values are JSON elements, numbers, strings, booleans or lists. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], json(kv[k + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static JsonObject without(JsonObject o, String key) {
        JsonObject c = o.deepCopy();
        c.remove(key);
        return c;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        return from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    static int pageNo(Params p) {
        return Math.max(1, p.num("page", 1));
    }

    static int pageSize(Params p) {
        int size = p.num("size", 10);
        return size < 1 ? 10 : size;
    }

    static String now() {
        return LocalDateTime.now().format(DATE);
    }

    /** Epoch seconds of a "yyyy-MM-dd HH:mm:ss" date in the local zone. */
    static long epoch(String date) {
        return LocalDateTime.parse(date, DATE).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /** Short display time ("MM-dd HH:mm") of a stored date. */
    static String time(String date) {
        return date.substring(5, 16);
    }

    static int nextId(List<JsonObject> rows, String key) {
        int max = 0;
        for (JsonObject r : rows) max = Math.max(max, i(r, key));
        return max + 1;
    }

    private List<JsonObject> rows(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private Pairs pairs(String key) {
        Pairs p = new Pairs();
        for (JsonElement e : seed.getAsJsonArray(key)) p.add(e.getAsJsonArray().get(0).getAsInt(), e.getAsJsonArray().get(1).getAsInt());
        return p;
    }
}
