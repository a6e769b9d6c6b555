/*
 * Stand-in backend for the app (stubs/server), not the real server: discussion (posts, replies,
 * likes) and study-idea (post, edit, delete, like, collect) endpoints.
 *
 * A discussion row is {discussId, userId, parentId, replyDiscussId, targetUserId, type, content,
 * createDate}. A post has parentId 0. A reply has parentId = its post; replyDiscussId is 0 when it
 * answers the post (type 2), else the reply it answers (type 3, or 4 when that reply is itself an
 * answer to a reply). The "root" of a reply is the direct post reply it sits under.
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
import java.util.function.Predicate;

final class CommunityApi {

    private CommunityApi() {
    }

    static void register(Map<String, Store.Endpoint> m, Store st) {
        m.put("discussList", p -> {
            int uid = p.num("uid", -1), page = Store.pageNo(p), size = Store.pageSize(p);
            List<JsonObject> posts = newest(st.discuss, "discussId", d -> i(d, "parentId") == 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : Store.page(posts, page, size)) list.add(discussVO(st, d, uid));
            return o("count", posts.size(), "page", page, "size", size, "list", list);
        });
        // Type 1 answers with the new post, types 2 and 3 with the post they went under.
        m.put("sendDiscuss", p -> {
            int type = p.num("type"), uid = i(st.needUser(p, "userId"), "uid");
            String content = p.need("content");
            if (type == 1) return discussVO(st, insert(st, uid, content, 0, 0, 0, 1), uid);
            JsonObject post = post(st, p.num("parentId"));
            if (type == 2) insert(st, uid, content, i(post, "discussId"), 0, i(post, "userId"), 2);
            else if (type == 3) replyToReply(st, p, uid, content, post, 3);
            else throw fail("参数错误 type");
            return discussVO(st, post, uid);
        });
        // Type 1 and 2 answer with the new row, types 3 and 4 with the post reply they went under.
        m.put("sendReply", p -> {
            int type = p.num("type"), uid = i(st.needUser(p, "userId"), "uid");
            String content = p.need("content");
            if (type == 1) return replyVO(st, insert(st, uid, content, 0, 0, 0, 1), uid, true);
            JsonObject post = post(st, p.num("parentId"));
            if (type == 2) return replyVO(st, insert(st, uid, content, i(post, "discussId"), 0, i(post, "userId"), 2), uid, true);
            if (type != 3 && type != 4) throw fail("参数错误 type");
            return replyVO(st, root(st, replyToReply(st, p, uid, content, post, type)), uid, true);
        });
        // The direct replies of a post, newest first, each with the replies under it.
        m.put("getReplyListById", p -> {
            int id = i(post(st, p.num("discussId")), "discussId"), uid = p.num("uid", -1);
            int page = Store.pageNo(p), size = Store.pageSize(p);
            List<JsonObject> replies = newest(st.discuss, "discussId",
                    d -> i(d, "parentId") == id && i(d, "replyDiscussId") == 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : Store.page(replies, page, size)) list.add(replyVO(st, d, uid, true));
            return o("page", page, "size", size, "count", replies.size(), "list", list);
        });
        m.put("getSupportData", p -> {
            int id = i(row(st, p.num("discussId")), "discussId");
            return o("isSupport", st.discussLikes.has(p.num("uid", -1), id), "supportNum", st.discussLikes.countSecond(id));
        });
        m.put("support", p -> {
            st.discussLikes.add(i(st.needUser(p, "uid"), "uid"), i(row(st, p.num("discussId")), "discussId"));
            return null;
        });
        m.put("unSupport", p -> {
            st.discussLikes.remove(i(st.needUser(p, "uid"), "uid"), i(row(st, p.num("discussId")), "discussId"));
            return null;
        });

        // type 1: public ideas and the user's own; type 2: only the user's own.
        m.put("studyIdeaList", p -> {
            int uid = p.num("uid", -1), mine = p.num("type", 1);
            List<JsonObject> rows = newest(st.ideas, "id", d -> mine == 2 ? i(d, "uid") == uid : visible(d, uid));
            return ideaPage(st, rows, p, uid);
        });
        m.put("sendStudyIdea", p -> {
            int uid = i(st.needUser(p, "uid"), "uid");
            JsonObject idea = o("id", Store.nextId(st.ideas, "id"), "uid", uid, "type", ideaType(p),
                    "content", p.need("content"), "createDate", Store.now());
            st.ideas.add(idea);
            return ideaVO(st, idea, uid);
        });
        m.put("editStudyIdea", p -> {
            JsonObject idea = own(st, p);
            idea.addProperty("type", ideaType(p));
            idea.addProperty("content", p.need("content"));
            return ideaVO(st, idea, i(idea, "uid"));
        });
        m.put("deleteStudyIdea", p -> {
            JsonObject idea = own(st, p);
            st.ideas.remove(idea);
            st.ideaLikes.removeSecond(i(idea, "id"));
            st.ideaCollects.removeSecond(i(idea, "id"));
            return null;
        });
        m.put("supportIdea", p -> toggle(st, p, st.ideaLikes, true));
        m.put("unSupportIdea", p -> toggle(st, p, st.ideaLikes, false));
        m.put("collectIdea", p -> toggle(st, p, st.ideaCollects, true));
        m.put("unCollectIdea", p -> toggle(st, p, st.ideaCollects, false));
        m.put("ideaCollectList", p -> {
            int uid = i(st.needUser(p, "uid"), "uid");
            List<JsonObject> rows = new ArrayList<>();
            for (int id : st.ideaCollects.seconds(uid)) {
                JsonObject d = Store.first(st.ideas, x -> i(x, "id") == id);
                if (d != null && visible(d, uid)) rows.add(d);
            }
            return ideaPage(st, rows, p, uid);
        });
    }

    // ---- discussions ----

    private static JsonObject insert(Store st, int uid, String content, int parentId, int replyId, int targetUserId, int type) {
        JsonObject d = o("discussId", Store.nextId(st.discuss, "discussId"), "userId", uid, "parentId", parentId,
                "replyDiscussId", replyId, "targetUserId", targetUserId, "type", type, "content", content,
                "createDate", Store.now());
        st.discuss.add(d);
        return d;
    }

    /** Stores an answer to the reply replyDiscussId of the post; type 4 when that reply answers a reply. */
    private static JsonObject replyToReply(Store st, Store.Params p, int uid, String content, JsonObject post, int type) {
        int postId = i(post, "discussId"), replyId = p.num("replyDiscussId");
        JsonObject reply = Store.first(st.discuss, d -> i(d, "discussId") == replyId && i(d, "parentId") == postId);
        if (reply == null) throw fail("回复不存在");
        int target = p.num("targetUserId", i(reply, "userId"));
        if (st.user(target) == null) throw fail("用户不存在");
        return insert(st, uid, content, postId, replyId, target, i(reply, "replyDiscussId") == 0 ? type : 4);
    }

    private static JsonObject row(Store st, int id) {
        return Store.need(Store.first(st.discuss, d -> i(d, "discussId") == id), "讨论不存在");
    }

    private static JsonObject post(Store st, int id) {
        JsonObject d = row(st, id);
        if (i(d, "parentId") != 0) throw fail("讨论不存在");
        return d;
    }

    private static JsonObject root(Store st, JsonObject d) {
        while (i(d, "replyDiscussId") != 0) d = row(st, i(d, "replyDiscussId"));
        return d;
    }

    /** Replies shown under a row: all replies of a post, or the replies rooted at a post reply. */
    private static List<JsonObject> replies(Store st, JsonObject d) {
        int id = i(d, "discussId");
        if (i(d, "parentId") == 0) return newest(st.discuss, "discussId", r -> i(r, "parentId") == id);
        return newest(st.discuss, "discussId", r -> i(r, "replyDiscussId") != 0 && i(r, "parentId") == i(d, "parentId")
                && i(root(st, r), "discussId") == id);
    }

    private static JsonObject discussVO(Store st, JsonObject d, int uid) {
        int id = i(d, "discussId");
        JsonObject u = user(st, i(d, "userId"));
        List<JsonObject> replyList = new ArrayList<>();
        for (JsonObject r : replies(st, d)) replyList.add(replyVO(st, r, uid, false));
        return o("discussId", id, "discussUserId", d.get("userId"), "discussParentId", d.get("parentId"),
                "discussContent", d.get("content"), "supportNum", st.discussLikes.countSecond(id),
                "userName", u.get("name"), "userImage", u.get("image"), "createDate", d.get("createDate"),
                "isSupport", st.discussLikes.has(uid, id), "time", Store.time(s(d, "createDate")), "replyList", replyList);
    }

    private static JsonObject replyVO(Store st, JsonObject d, int uid, boolean withReplies) {
        int id = i(d, "discussId");
        JsonObject u = user(st, i(d, "userId"));
        List<JsonObject> replyList = new ArrayList<>();
        if (withReplies) for (JsonObject r : replies(st, d)) replyList.add(replyVO(st, r, uid, false));
        return o("discussId", id, "discussUserId", d.get("userId"), "targetUserId", d.get("targetUserId"),
                "discussContent", d.get("content"), "createDate", d.get("createDate"), "discussParentId", d.get("parentId"),
                "discussType", d.get("type"), "supportNum", st.discussLikes.countSecond(id), "userName", u.get("name"),
                "userImage", u.get("image"), "targetName", i(d, "type") >= 3 ? user(st, i(d, "targetUserId")).get("name") : "",
                "time", Store.time(s(d, "createDate")), "isSupport", st.discussLikes.has(uid, id), "replyList", replyList);
    }

    private static JsonObject user(Store st, int uid) {
        JsonObject u = st.user(uid);
        return u != null ? u : o("name", "", "image", "");
    }

    private static List<JsonObject> newest(List<JsonObject> rows, String idKey, Predicate<JsonObject> test) {
        List<JsonObject> out = Store.where(rows, test);
        out.sort((a, b) -> i(b, idKey) - i(a, idKey));
        return out;
    }

    // ---- study ideas ----

    private static boolean visible(JsonObject idea, int uid) {
        return i(idea, "type") == 1 || i(idea, "uid") == uid;
    }

    private static int ideaType(Store.Params p) {
        int type = p.num("type");
        if (type != 1 && type != 2) throw fail("参数错误 type");
        return type;
    }

    /** The idea ideaId if the user uid wrote it. */
    private static JsonObject own(Store st, Store.Params p) {
        int uid = i(st.needUser(p, "uid"), "uid"), id = p.num("ideaId");
        JsonObject idea = Store.need(Store.first(st.ideas, d -> i(d, "id") == id), "感想不存在");
        if (i(idea, "uid") != uid) throw fail("只能操作自己的感想");
        return idea;
    }

    private static Object toggle(Store st, Store.Params p, Store.Pairs pairs, boolean on) {
        int uid = i(st.needUser(p, "uid"), "uid"), id = p.num("ideaId");
        JsonObject idea = Store.first(st.ideas, d -> i(d, "id") == id);
        if (idea == null || !visible(idea, uid)) throw fail("感想不存在");
        if (on) pairs.add(uid, id);
        else pairs.remove(uid, id);
        return null;
    }

    private static JsonObject ideaVO(Store st, JsonObject d, int uid) {
        int id = i(d, "id");
        JsonObject u = user(st, i(d, "uid"));
        return o("id", id, "uid", d.get("uid"), "userName", u.get("name"), "userImage", u.get("image"),
                "content", d.get("content"), "type", d.get("type"), "supportNum", st.ideaLikes.countSecond(id),
                "createDate", d.get("createDate"), "isCollect", st.ideaCollects.has(uid, id) ? 1 : 0,
                "isSupport", st.ideaLikes.has(uid, id) ? 1 : 0);
    }

    private static JsonObject ideaPage(Store st, List<JsonObject> rows, Store.Params p, int uid) {
        int page = Store.pageNo(p), size = Store.pageSize(p);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : Store.page(rows, page, size)) list.add(ideaVO(st, d, uid));
        return o("count", rows.size(), "page", page, "size", size, "list", list);
    }
}
