/*
 * Stand-in backend for the app (stubs/server), not the real server: commentary (查经) endpoints:
 * volumes, books, chapters with their pages, next/previous chapter and per-user collections.
 */
package backend;

import static backend.Store.fail;
import static backend.Store.i;
import static backend.Store.o;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ExplanationApi {

    private ExplanationApi() {
    }

    static void register(Map<String, Store.Endpoint> m, Store st) {
        m.put("explanation", p -> st.explanations);
        m.put("explanationBook", p -> {
            int id = p.num("explanationId");
            if (Store.first(st.explanations, v -> i(v, "id") == id) == null) throw fail("选集不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : Store.where(st.explanationBooks, b -> i(b, "volumeId") == id)) out.add(Store.without(b, "volumeId"));
            return out;
        });
        m.put("explanationContentList", p -> {
            int uid = p.num("uid", -1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : chapters(st, p.num("explanationBookId"))) out.add(content(st, c, uid));
            return out;
        });
        m.put("explanationChapter", p -> {
            List<JsonObject> list = chapters(st, p.num("explanationBookId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : list) {
                out.add(o("id", c.get("id"), "title", c.get("title"), "url", c.get("url"), "position", list.indexOf(c) + 1));
            }
            return out;
        });
        m.put("explanationContent", p -> content(st, chapter(st, p.num("explanationChapterId")), p.num("uid", -1)));
        // The chapter asked for; -1 (or absent) means the book's first chapter.
        m.put("explanationCurrentContent", p -> {
            List<JsonObject> list = chapters(st, p.num("explanationBookId"));
            int chapterId = p.num("explanationChapterId", -1);
            if (list.isEmpty()) throw fail("章节不存在");
            int k = chapterId == -1 ? 0 : indexIn(list, chapterId);
            return content(st, list.get(k), p.num("uid", -1));
        });
        m.put("explanationNextContent", p -> step(st, p, 1));
        m.put("explanationPreviousContent", p -> step(st, p, -1));
        m.put("collectExplanationChapter", p -> {
            st.explanationCollects.add(i(st.needUser(p, "uid"), "uid"), i(chapter(st, p.num("chapterId")), "id"));
            return null;
        });
        m.put("unCollectExplanationChapter", p -> {
            st.explanationCollects.remove(i(st.needUser(p, "uid"), "uid"), i(chapter(st, p.num("chapterId")), "id"));
            return null;
        });
        // The user's collected chapters, newest first; id is the chapter id.
        m.put("collectExplanationList", p -> {
            List<JsonObject> all = new ArrayList<>();
            for (int id : st.explanationCollects.seconds(i(st.needUser(p, "uid"), "uid"))) {
                JsonObject c = Store.first(st.explanationChapters, x -> i(x, "id") == id);
                if (c == null) continue;
                JsonObject b = Store.first(st.explanationBooks, x -> i(x, "id") == i(c, "bookId"));
                all.add(o("bookId", b.get("id"), "bookTitle", b.get("bookTitle"), "chapterId", id,
                        "chapterTitle", c.get("title"), "id", id));
            }
            int page = Store.pageNo(p), size = Store.pageSize(p);
            return o("page", page, "size", size, "total", all.size(), "list", Store.page(all, page, size));
        });
    }

    /** The chapter after (1) or before (-1) the given one in its book; null at either end. */
    private static JsonObject step(Store st, Store.Params p, int step) {
        List<JsonObject> list = chapters(st, p.num("explanationBookId"));
        int k = indexIn(list, p.num("explanationChapterId")) + step;
        return k < 0 || k >= list.size() ? null : content(st, list.get(k), p.num("uid", -1));
    }

    private static List<JsonObject> chapters(Store st, int bookId) {
        if (Store.first(st.explanationBooks, b -> i(b, "id") == bookId) == null) throw fail("书籍不存在");
        return Store.where(st.explanationChapters, c -> i(c, "bookId") == bookId);
    }

    private static int indexIn(List<JsonObject> chapters, int chapterId) {
        for (int k = 0; k < chapters.size(); k++) if (i(chapters.get(k), "id") == chapterId) return k;
        throw fail("章节不存在");
    }

    private static JsonObject chapter(Store st, int chapterId) {
        return Store.need(Store.first(st.explanationChapters, c -> i(c, "id") == chapterId), "章节不存在");
    }

    /** ExplanationContentVO, collect being whether the user has collected the chapter. */
    private static JsonObject content(Store st, JsonObject c, int uid) {
        return o("bookId", c.get("bookId"), "chapterId", c.get("id"), "title", c.get("title"), "url", c.get("url"),
                "collect", st.explanationCollects.has(uid, i(c, "id")));
    }
}
