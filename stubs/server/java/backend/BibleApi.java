/*
 * Stand-in backend for the app (stubs/server), not the real server: endpoints for the Bible text:
 * versions, books, chapter verses, search, chapter notes, text feedback and the verse of the day.
 */
package backend;

import static backend.Store.fail;
import static backend.Store.i;
import static backend.Store.o;
import static backend.Store.s;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class BibleApi {

    private static final int SEARCH_LIMIT = 200;

    private BibleApi() {
    }

    static void register(Map<String, Store.Endpoint> m, Store st) {
        m.put("getSjVersion", p -> st.versions);
        // Books of the version: newData = New Testament (bookType 1), oldData = Old Testament (2).
        m.put("getMainBook", p -> {
            JsonObject v = st.version(p);
            List<JsonObject> books = st.booksByVersion.get(i(v, "id"));
            return o("newData", Store.where(books, b -> i(b, "bookType") == 1),
                    "oldData", Store.where(books, b -> i(b, "bookType") == 2),
                    "versionId", v.get("id"), "versionTitle", v.get("versionTitle"));
        });
        // Verses of one chapter for each listed version, by verse number, then in the listed order.
        m.put("getContentByPosition", p -> {
            int bookId = p.num("bookId"), position = p.num("position");
            List<Integer> ids = new ArrayList<>();
            for (String id : p.need("versionIds").split(",")) {
                if (id.trim().isEmpty()) continue;
                try {
                    ids.add(Integer.parseInt(id.trim()));
                } catch (NumberFormatException e) {
                    throw fail("参数错误 versionIds");
                }
            }
            List<JsonObject> out = Store.where(st.verses, c -> i(c, "bookId") == bookId
                    && i(c, "chapterPosition") == position && ids.contains(i(c, "versionId")));
            if (out.isEmpty()) throw fail("章节不存在");
            out.sort((a, b) -> i(a, "contentPosition") != i(b, "contentPosition")
                    ? i(a, "contentPosition") - i(b, "contentPosition")
                    : ids.indexOf(i(a, "versionId")) - ids.indexOf(i(b, "versionId")));
            return out;
        });
        // Verses of the version whose text holds the key (case-insensitive).
        m.put("search", p -> {
            int versionId = i(st.version(p), "id");
            String key = p.need("searchKey").toLowerCase(Locale.ROOT);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.verses) {
                if (out.size() >= SEARCH_LIMIT) break;
                if (i(c, "versionId") != versionId || !s(c, "contentDesc").toLowerCase(Locale.ROOT).contains(key)) continue;
                JsonObject b = st.book(versionId, i(c, "bookId"));
                out.add(o("versionId", versionId, "content", c.get("contentDesc"), "contentPosition", c.get("contentPosition"),
                        "chapterPosition", c.get("chapterPosition"), "bookPosition", b.get("position"),
                        "bookTitle", b.get("bookTitle"), "bookId", b.get("bookId"), "bookType", b.get("bookType")));
            }
            return out;
        });
        m.put("getAnnotation", p -> {
            int bookType = p.num("bookType"), bookPosition = p.num("bookPosition"), chapter = p.num("chapterPosition");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : Store.where(st.annotations, a -> i(a, "bookType") == bookType
                    && i(a, "bookPosition") == bookPosition && i(a, "chapterPosition") == chapter)) {
                out.add(o("title", a.get("title"), "content", a.get("content")));
            }
            return out;
        });
        m.put("sjContentFeedback", p -> {
            st.contentFeedback.add(o("title", p.str("title"), "content", p.need("content"), "createDate", Store.now()));
            return null;
        });
        m.put("getHomeData", p -> {
            int day = (int) LocalDate.now().toEpochDay();
            return o("gospel", gospel(st, p, day),
                    "image", st.homeImages.get(Math.floorMod(day, st.homeImages.size())));
        });
        m.put("getEveryDayGospelNew", p -> gospel(st, p, (int) LocalDate.now().toEpochDay()));
    }

    /** The verse of the day: one of the version's verses, chosen by the day number. */
    private static JsonObject gospel(Store st, Store.Params p, int day) {
        int versionId = i(st.version(p), "id");
        List<JsonObject> all = Store.where(st.verses, c -> i(c, "versionId") == versionId);
        if (all.isEmpty()) throw fail("暂无经文");
        JsonObject c = all.get(Math.floorMod(day, all.size()));
        return o("content", c.get("contentDesc"), "position", c.get("contentPosition"),
                "chapterTitle", "" + i(c, "chapterPosition"), "bookTitle", st.book(versionId, i(c, "bookId")).get("bookTitle"));
    }
}
