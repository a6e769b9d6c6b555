/*
 * Stand-in backend for the app (stubs/server), not the real server: audio endpoints: tabs, Bible
 * audio versions with their books and chapters, category books (plain or by month), the
 * neighbouring book's chapters, lyrics and player error reports.
 */
package backend;

import static backend.Store.fail;
import static backend.Store.i;
import static backend.Store.o;
import static backend.Store.s;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AudioApi {

    private AudioApi() {
    }

    static void register(Map<String, Store.Endpoint> m, Store st) {
        m.put("categoryList", p -> st.categories);
        m.put("sjAudioVersionList", p -> st.audioVersions);
        // Books of one testament of an audio version, each with its chapters.
        m.put("getSjAudioBookList", p -> {
            int bookType = p.num("bookType");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : books(st, p)) if (i(b, "bookType") == bookType) out.add(withChapters(st, b));
            return out;
        });
        m.put("getSjAudioVersionBookList", p -> {
            List<JsonObject> newData = new ArrayList<>(), oldData = new ArrayList<>();
            for (JsonObject b : books(st, p)) (i(b, "bookType") == 1 ? newData : oldData).add(withChapters(st, b));
            return o("newData", newData, "oldData", oldData);
        });
        m.put("getAudioCategoryBookList", p -> {
            int categoryId = p.num("categoryId");
            if (Store.first(st.categories, c -> i(c, "id") == categoryId && i(c, "type") != 1) == null) throw fail("分类不存在");
            return Store.where(st.categoryBooks, b -> i(b, "categoryId") == categoryId);
        });
        // Chapters of a category book; month 1..12 picks that month's chapters, 0 all of them.
        m.put("getAudioCategoryBookChapterList", p -> {
            int bookId = p.num("bookId"), month = p.num("month", 0);
            if (Store.first(st.categoryBooks, b -> i(b, "bookId") == bookId) == null) throw fail("书籍不存在");
            return Store.where(st.chaptersByBook.get(bookId), c -> month <= 0 || i(c, "chapterMonth") == month);
        });
        // Chapters of the audio book matching a text book (testament and position) in an audio version.
        m.put("getSjAudioChapterByVersionId", p -> {
            int bookType = p.num("bookType"), position = p.num("bookPosition");
            JsonObject b = Store.first(books(st, p), x -> i(x, "bookType") == bookType && i(x, "bookPosition") == position);
            if (b == null) throw fail("该书卷暂无音频");
            return st.chaptersByBook.get(i(b, "bookId"));
        });
        m.put("getSjAudioChapterListByBookId", p -> st.chaptersByBook.get(i(sjBook(st, p.num("bookId")), "bookId")));
        m.put("getNextSjChapterAudioByBookId", p -> neighbour(st, p.num("bookId"), 1));
        m.put("getPreviousSjChapterAudioByBookId", p -> neighbour(st, p.num("bookId"), -1));
        // Lyrics: the .lrc beside the chapter's audio file, UTF-8 (lrcCode 2).
        m.put("getLrcUrl", p -> {
            int chapterId = p.num("chapterId"), type = p.num("lrcType", 0);
            JsonObject c = st.chapters.get(chapterId);
            if (c == null || type > 0 && i(c, "categoryType") != type) throw fail("章节不存在");
            String url = s(c, "chapterUrl"), prefix = st.base + "files/";
            int dot = url.lastIndexOf('.');
            String lrc = url.startsWith(prefix) && dot > 0 ? url.substring(prefix.length(), dot) + ".lrc" : null;
            if (lrc == null || st.file(lrc) == null) throw fail("暂无歌词");
            return o("lrcUrl", prefix + lrc, "lrcCode", 2);
        });
        m.put("recordPlayerError", p -> {
            JsonObject e = Store.json(p.map).getAsJsonObject();
            e.addProperty("createDate", Store.now());
            st.playerErrors.add(e);
            System.err.println("player error: " + e);
            return null;
        });
    }

    /** Books of the requested audio version, Old Testament first, each by position. */
    private static List<JsonObject> books(Store st, Store.Params p) {
        int versionId = p.num("versionId");
        if (Store.first(st.audioVersions, v -> i(v, "versionId") == versionId) == null) throw fail("版本不存在");
        List<JsonObject> out = Store.where(st.audioBooks, b -> i(b, "versionId") == versionId);
        out.sort((a, b) -> i(a, "bookType") != i(b, "bookType") ? i(b, "bookType") - i(a, "bookType")
                : i(a, "bookPosition") - i(b, "bookPosition"));
        return out;
    }

    private static JsonObject withChapters(Store st, JsonObject book) {
        JsonObject b = book.deepCopy();
        b.add("chapters", Store.json(st.chaptersByBook.get(i(book, "bookId"))));
        return b;
    }

    private static JsonObject sjBook(Store st, int bookId) {
        return Store.need(Store.first(st.audioBooks, b -> i(b, "bookId") == bookId), "书籍不存在");
    }

    /** Chapters of the next (step 1) or previous (-1) book of the same audio version; empty at either end. */
    private static List<JsonObject> neighbour(Store st, int bookId, int step) {
        JsonObject book = sjBook(st, bookId);
        List<JsonObject> order = books(st, new Store.Params(Map.of("versionId", s(book, "versionId"))));
        int k = order.indexOf(book) + step;
        return k < 0 || k >= order.size() ? List.of() : st.chaptersByBook.get(i(order.get(k), "bookId"));
    }
}
