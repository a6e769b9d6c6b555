/*
 * Stand-in backend for the app (stubs/server), not the real server: endpoints for start-up, the
 * user, messages, feedback, the home banner and articles with their per-user collections.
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

final class AppApi {

    private AppApi() {
    }

    static void register(Map<String, Store.Endpoint> m, Store st) {
        // Text of the newest system notice published after readTime (epoch seconds), else null.
        m.put("getSystemNotice", p -> {
            long readTime = p.num("readTime", -1);
            JsonObject latest = null;
            for (JsonObject n : st.systemNotices) {
                if (latest == null || Store.epoch(s(n, "createDate")) > Store.epoch(s(latest, "createDate"))) latest = n;
            }
            return latest != null && Store.epoch(s(latest, "createDate")) > readTime ? s(latest, "content") : null;
        });
        m.put("getUserInfo", p -> Store.userResult(st.needUser(p, "uid")));
        // Newest release for the device.
        m.put("appVersionUpdate", p -> {
            int device = p.num("device");
            JsonObject best = null;
            for (JsonObject r : st.releases) {
                if (i(r, "device") == device && (best == null || i(r, "code") > i(best, "code"))) best = r;
            }
            if (best == null) throw fail("暂无版本信息");
            return Store.without(best, "device");
        });
        // Finds the user by openid, or creates one from the WeChat profile.
        m.put("login", p -> {
            String openid = p.need("openid");
            JsonObject u = Store.first(st.users, x -> openid.equals(s(x, "openid")));
            if (u == null) {
                String name = p.str("nickname");
                String image = p.str("headPic");
                u = o("uid", Store.nextId(st.users, "uid"), "openid", openid, "image", image == null ? "" : image,
                        "name", name == null || name.isEmpty() ? "用户" : name, "phone", "", "money", 0,
                        "sex", p.num("sex", 1) == 2 ? 2 : 1, "status", 1);
                st.users.add(u);
            }
            return Store.userResult(u);
        });
        // Notices newer than lastTime (epoch seconds; -1 or absent = all).
        m.put("messageNum", p -> {
            long last = p.num("lastTime", -1);
            return Store.where(st.notices, n -> Store.epoch(s(n, "createDate")) > last).size();
        });
        m.put("notice", p -> {
            List<JsonObject> all = new ArrayList<>(st.notices);
            all.sort((a, b) -> Long.compare(Store.epoch(s(b, "createDate")), Store.epoch(s(a, "createDate"))));
            int page = Store.pageNo(p), size = Store.pageSize(p);
            return o("list", Store.page(all, page, size), "total", all.size(), "page", page, "size", size);
        });
        // Answers the stored feedback: the app's FeedBackRepository caches the data and takes no null.
        m.put("feedback", p -> {
            JsonObject f = o("content", p.need("content"), "contact", p.str("contact"),
                    "userId", p.num("userId", -1), "createDate", Store.now());
            st.feedback.add(f);
            return f;
        });
        // Banner of the home page: the articles marked as loop.
        m.put("home", p -> {
            List<JsonObject> loop = new ArrayList<>();
            for (JsonObject a : loopArticles(st)) {
                loop.add(o("id", "" + i(a, "id"), "image", a.get("articleImage"), "type", "" + i(a, "articleType"),
                        "url", a.get("articleLink")));
            }
            return o("loop", loop);
        });
        m.put("initGospelData", p -> o("loop", loopArticles(st),
                "article", Store.page(articles(st.articles), 1, 5)));
        m.put("getArticleList", p -> {
            int page = Store.pageNo(p), size = Store.pageSize(p);
            return o("list", Store.page(articles(st.articles), page, size), "total", st.articles.size(),
                    "page", page, "size", size);
        });
        m.put("isArticleCollect", p -> st.articleCollects.has(p.num("userId"), i(article(st, p), "id")));
        m.put("collectArticle", p -> {
            st.articleCollects.add(i(st.needUser(p, "userId"), "uid"), i(article(st, p), "id"));
            return null;
        });
        m.put("cancelCollectArticle", p -> {
            st.articleCollects.remove(i(st.needUser(p, "userId"), "uid"), i(article(st, p), "id"));
            return null;
        });
        m.put("collectArticleList", p -> {
            List<JsonObject> all = new ArrayList<>();
            for (int id : st.articleCollects.seconds(i(st.needUser(p, "userId"), "uid"))) {
                JsonObject a = Store.first(st.articles, x -> i(x, "id") == id);
                if (a != null) all.add(Store.without(a, "loop"));
            }
            int page = Store.pageNo(p), size = Store.pageSize(p);
            return o("list", Store.page(all, page, size), "total", all.size(), "page", page, "size", size);
        });
    }

    private static JsonObject article(Store st, Store.Params p) {
        int id = p.num("articleId");
        return Store.need(Store.first(st.articles, a -> i(a, "id") == id), "文章不存在");
    }

    /** ArticleListVO rows (newest first, as stored) without the store's loop flag. */
    private static List<JsonObject> articles(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : rows) out.add(Store.without(a, "loop"));
        return out;
    }

    private static List<JsonObject> loopArticles(Store st) {
        return articles(Store.where(st.articles, a -> a.get("loop").getAsBoolean()));
    }
}
