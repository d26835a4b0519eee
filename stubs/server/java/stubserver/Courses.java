/*
 * Part of the stand-in for the production API server (local runs and tests only): courses with
 * their outline tree, each user's lesson progress (positions, finished lessons, last lesson) and
 * the questions-and-answers board.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.Store.s;

final class Courses {
    private final Store store;

    Courses(Store store) {
        this.store = store;
    }

    private JsonObject course(Store.User u, String id) {
        for (JsonElement e : store.courses) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                if (!u.courses.contains(id)) {
                    throw new ApiServer.ApiError(403, "您没有权限执行当前操作");
                }
                return e.getAsJsonObject();
            }
        }
        throw new ApiServer.ApiError(404, "课程不存在");
    }

    /** Lessons in catalog order: files under a chapter, and every entry of a chapter's sub-folder. */
    static List<JsonObject> lessons(JsonObject course) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement ch : course.getAsJsonArray("outlines")) {
            JsonArray children = ch.getAsJsonObject().getAsJsonArray("children");
            for (JsonElement c : children == null ? new JsonArray() : children) {
                JsonObject child = c.getAsJsonObject();
                if ("folder".equals(s(child, "file_type")) && child.has("children")) {
                    for (JsonElement g : child.getAsJsonArray("children")) {
                        out.add(g.getAsJsonObject());
                    }
                } else if ("file".equals(s(child, "file_type"))) {
                    out.add(child);
                }
            }
        }
        return out;
    }

    private Store.Progress progress(Store.User u, String courseId) {
        return u.progress.computeIfAbsent(courseId, k -> new Store.Progress());
    }

    /** A lesson opens once every earlier lesson is finished (all at once when isUnlock is "1"). */
    private boolean playable(JsonObject course, Store.Progress p, JsonObject lesson) {
        String allow = s(lesson, "allow_time");
        if (!allow.isEmpty() && allow.compareTo(Store.now()) > 0) {
            return false;
        }
        if ("1".equals(s(course, "isUnlock"))) {
            return true;
        }
        for (JsonObject l : lessons(course)) {
            if (l == lesson) {
                return true;
            }
            if (!p.finished.contains(s(l, "id"))) {
                return false;
            }
        }
        return false;
    }

    private JsonObject lesson(JsonObject course, String outlineId) {
        for (JsonObject l : lessons(course)) {
            if (s(l, "id").equals(outlineId)) {
                return l;
            }
        }
        throw new ApiServer.ApiError(404, "课时不存在");
    }

    private String percent(JsonObject course, Store.Progress p) {
        int all = lessons(course).size();
        return String.valueOf(all == 0 ? 0 : p.finished.size() * 100 / all);
    }

    Object myCourses(Req r) {
        Store.User u = store.auth(r);
        List<Object> list = new ArrayList<>();
        for (String id : u.courses) {
            JsonObject c = course(u, id);
            Map<String, Object> m = Store.obj("id", id, "name", s(c, "name"), "sub_title", s(c, "sub_title"),
                    "face_type", s(c, "face_type"), "cover", s(c, "cover"), "description", s(c, "description"),
                    "school_id", s(c, "school_id"), "user_id", s(c, "user_id"), "created_at", s(c, "created_at"),
                    "updated_at", s(c, "updated_at"), "schoolName", s(c, "schoolName"), "schoolLogo", s(c, "schoolLogo"),
                    "schoolDesc", s(c, "schoolDesc"), "creator", s(c, "creator"),
                    "outLineAll", String.valueOf(lessons(c).size()), "study", percent(c, progress(u, id)),
                    "interval_face", c.get("interval_face").getAsInt());
            list.add(m);
        }
        return Store.obj("totalCount", list.size(), "list", list, "my_question", null);
    }

    Object courseDetail(Req r) {
        Store.User u = store.auth(r);
        String id = r.str("id");
        JsonObject c = course(u, id);
        Store.Progress p = progress(u, id);
        JsonObject bean = c.deepCopy();
        bean.remove("outlines");
        bean.remove("isUnlock");
        JsonArray outlines = new JsonArray();
        for (JsonElement ch : c.getAsJsonArray("outlines")) {
            outlines.add(node(c, p, ch.getAsJsonObject(), "0"));
        }
        List<JsonObject> all = lessons(c);
        String last = p.last_look;
        JsonObject lastLesson = last.isEmpty() ? null : lesson(c, last);
        return Store.obj("course", bean,
                "userCourse", Store.obj("status", p.finished.size() == all.size() ? "2" : "1",
                        "msg", p.finished.size() == all.size() ? "已完成" : "学习中", "updated_at", p.updated_at),
                "outlines", outlines, "show", null, "isUnlock", s(c, "isUnlock"),
                "last_look", last, "last_look_name", lastLesson == null ? "" : s(lastLesson, "title"),
                "last_look_uri", lastLesson != null && playable(c, p, lastLesson) ? s(lastLesson, "video_url") : "",
                "all_outlines", String.valueOf(all.size()),
                "is_last", lastLesson != null && lastLesson == all.get(all.size() - 1),
                "look_outlines", String.valueOf(p.finished.size()));
    }

    /** A catalog node with this user's play_state; a locked lesson has no video_url. */
    private JsonObject node(JsonObject course, Store.Progress p, JsonObject src, String parentId) {
        JsonObject n = new JsonObject();
        String id = s(src, "id");
        boolean folder = "folder".equals(s(src, "file_type"));
        n.addProperty("id", id);
        n.addProperty("course_id", s(course, "id"));
        n.addProperty("title", s(src, "title"));
        n.addProperty("parent_id", parentId);
        for (String key : new String[] {"order", "content", "file_url", "file_name", "allow_time", "file_type"}) {
            n.addProperty(key, s(src, key));
        }
        n.add("exercise", null);
        n.addProperty("created_at", s(course, "created_at"));
        n.addProperty("updated_at", s(course, "updated_at"));
        JsonArray children = new JsonArray();
        if (folder) {
            n.addProperty("video_url", "");
            if (!"0".equals(parentId)) {
                n.addProperty("play_state", "");
            }
            for (JsonElement c : src.getAsJsonArray("children")) {
                children.add(node(course, p, c.getAsJsonObject(), id));
            }
        } else {
            boolean open = playable(course, p, src);
            boolean done = p.finished.contains(id);
            n.addProperty("video_url", open ? s(src, "video_url") : "");
            n.addProperty("play_state", done ? "2" : open ? "1" : "0");
        }
        n.add("children", children);
        return n;
    }

    Object courseDuration(Req r) {
        Store.User u = store.auth(r);
        JsonObject c = course(u, r.str("course_id"));
        Store.Progress p = progress(u, r.str("course_id"));
        if (!playable(c, p, lesson(c, r.str("outline_id")))) {
            throw Store.fail("课程未解锁");
        }
        return Store.obj("duration", p.positions.getOrDefault(r.str("outline_id"), "00:00"));
    }

    /** status 1 = lesson finished; otherwise the position (duration, "mm:ss") is kept. */
    Object recordLog(Req r) {
        Store.User u = store.auth(r);
        String courseId = r.str("course_id");
        String outlineId = r.str("outline_id");
        JsonObject c = course(u, courseId);
        Store.Progress p = progress(u, courseId);
        JsonObject l = lesson(c, outlineId);
        if (!playable(c, p, l)) {
            throw Store.fail("课程未解锁");
        }
        boolean finished = "1".equals(r.str("status"));
        if (finished) {
            if (!p.finished.contains(outlineId)) {
                p.finished.add(outlineId);
            }
            p.positions.put(outlineId, "00:00");
        } else if (r.str("duration").matches("\\d+(:\\d+){1,2}")) {
            p.positions.put(outlineId, r.str("duration"));
        }
        int watched = r.num("total_duration", 0);
        if (watched > 0) {
            u.study_seconds += watched;
        }
        p.last_look = outlineId;
        p.updated_at = Store.now();
        List<JsonObject> all = lessons(c);
        return Store.obj("is_last", finished && all.get(all.size() - 1) == l);
    }

    // ---- questions and answers ----

    private Map<String, Object> question(JsonObject q, Store.User u, long mine) {
        JsonArray answers = q.getAsJsonArray("answers");
        return Store.obj("question_id", s(q, "question_id"), "course_name", s(q, "course_name"),
                "question", s(q, "question"), "user_name", s(q, "user_name"),
                "answer", answers.size() == 0 ? "暂无回答" : s(answers.get(0).getAsJsonObject(), "title"),
                "answer_count", answers.size(), "is_my", u.id.equals(s(q, "user_id")) ? "1" : "0",
                "my_question", String.valueOf(mine), "created_at", s(q, "created_at"));
    }

    private List<JsonObject> sortedQuestions() {
        return store.questionSeed.stream()
                .sorted(Comparator.comparing((JsonObject q) -> s(q, "created_at"))
                        .thenComparing(q -> Integer.parseInt(s(q, "question_id"))).reversed())
                .collect(Collectors.toList());
    }

    private long mine(Store.User u) {
        return store.questionSeed.stream().filter(q -> u.id.equals(s(q, "user_id"))).count();
    }

    Object questionList(Req r) {
        Store.User u = store.auth(r);
        int page = Math.max(1, r.num("page", 1));
        int size = Math.max(1, r.num("size", 15));
        List<JsonObject> all = sortedQuestions();
        long mine = mine(u);
        List<Object> list = all.stream().skip((long) (page - 1) * size).limit(size)
                .map(q -> question(q, u, mine)).collect(Collectors.toList());
        return Store.obj("totalCount", all.size(), "list", list, "my_question", String.valueOf(mine));
    }

    Object myQuestions(Req r) {
        Store.User u = store.auth(r);
        long mine = mine(u);
        List<Object> list = sortedQuestions().stream().filter(q -> u.id.equals(s(q, "user_id")))
                .map(q -> question(q, u, mine)).collect(Collectors.toList());
        return Store.obj("totalCount", list.size(), "list", list, "my_question", String.valueOf(mine));
    }

    Object questionDetail(Req r) {
        Store.User u = store.auth(r);
        for (JsonObject q : store.questionSeed) {
            if (s(q, "question_id").equals(r.str("question_id"))) {
                return Store.obj("school_name", s(q, "school_name"), "question", s(q, "question"),
                        "user_name", s(q, "user_name"), "created_at", s(q, "created_at"),
                        "answer", q.getAsJsonArray("answers"), "answer_count", String.valueOf(q.getAsJsonArray("answers").size()),
                        "is_my", u.id.equals(s(q, "user_id")) ? "1" : "0", "my_question", String.valueOf(mine(u)));
            }
        }
        throw new ApiServer.ApiError(404, "问题不存在");
    }

    Object saveQuestion(Req r) {
        Store.User u = store.auth(r);
        String content = r.str("content").trim();
        if (content.isEmpty()) {
            throw Store.fail("请输入提问内容");
        }
        int id = store.questionSeed.stream().mapToInt(q -> Integer.parseInt(s(q, "question_id"))).max().orElse(0) + 1;
        JsonObject q = new JsonObject();
        q.addProperty("question_id", String.valueOf(id));
        q.addProperty("course_name", "综合提问");
        q.addProperty("question", content);
        q.addProperty("user_id", u.id);
        q.addProperty("user_name", u.name);
        q.addProperty("school_name", u.schoolName);
        q.addProperty("created_at", Store.now());
        q.add("answers", new JsonArray());
        store.questionSeed.add(q);
        return null;
    }
}
