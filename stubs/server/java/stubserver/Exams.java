/*
 * Part of the stand-in for the production API server (local runs and tests only): exams, each
 * user's enrolments (user_exam_id) and attempts, papers, saved answers and scores.
 * Ids: an enrolment's user_exam_id (seeded, e.g. "101") names the user's place in one exam; every
 * attempt gets its own numeric id (1001, 1002...). Paper, save and result calls take either: an
 * enrolment id means its open attempt, or else its latest finished one. Attempt status: 1 in
 * progress, 2 passed, 3 failed. Answers are letters ("A", "AC"); a question's key is "A" or "A,C".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.Store.n;
import static stubserver.Store.s;

final class Exams {
    /** A user's place in one exam, as in users.json "exams". */
    static final class Enrolment {
        String user_exam_id;
        String exam_id;
        List<Attempt> attempts = new ArrayList<>();
    }

    static final class Attempt {
        int id;
        String begin_at;
        long started;
        int minutes;
        Map<String, String> answers = new LinkedHashMap<>();
        boolean finished = true;
        int score;
        int correct;
    }

    private final Store store;
    private int nextAttempt = 1001;

    Exams(Store store) {
        this.store = store;
        for (Store.User u : store.users) {
            for (Enrolment e : u.exams) {
                for (Attempt a : e.attempts) {
                    a.id = nextAttempt++;
                    if (a.finished) {
                        score(exam(e.exam_id), a);
                    }
                }
            }
        }
    }

    private JsonObject exam(String id) {
        for (JsonElement e : store.examSeed) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiServer.ApiError(404, "考试不存在");
    }

    private static String letters(String answer) {
        char[] c = answer == null ? new char[0] : answer.toUpperCase().replaceAll("[^A-G]", "").toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    private static void score(JsonObject exam, Attempt a) {
        a.score = 0;
        a.correct = 0;
        for (JsonElement q : exam.getAsJsonArray("questions")) {
            JsonObject qo = q.getAsJsonObject();
            String given = letters(a.answers.get(s(qo, "id")));
            if (!given.isEmpty() && given.equals(letters(s(qo, "answer")))) {
                a.correct++;
                a.score += n(qo, "score");
            }
        }
    }

    private static boolean passed(JsonObject exam, Attempt a) {
        return a.finished && a.score >= n(exam, "pass_score");
    }

    private static int status(JsonObject exam, Attempt a) {
        return !a.finished ? 1 : passed(exam, a) ? 2 : 3;
    }

    private static Attempt open(Enrolment e) {
        return e.attempts.stream().filter(a -> !a.finished).findFirst().orElse(null);
    }

    /** Tab type: 1 not taken, 2 taking (attempts left), 3 passed, 4 failed with no attempts left. */
    private static String type(JsonObject exam, Enrolment e) {
        if (e.attempts.stream().anyMatch(a -> passed(exam, a))) {
            return "3";
        }
        if (e.attempts.isEmpty()) {
            return "1";
        }
        return e.attempts.size() >= n(exam, "times") && open(e) == null ? "4" : "2";
    }

    private Map<String, Object> item(Enrolment e) {
        JsonObject x = exam(e.exam_id);
        String best = e.attempts.stream().filter(a -> a.finished).map(a -> a.score).max(Integer::compare)
                .map(String::valueOf).orElse("");
        int count = x.getAsJsonArray("questions").size();
        return Store.obj("begin_at", s(x, "begin_at"), "course_id", s(x, "course_id"), "created_at", s(x, "created_at"),
                "deleted_at", null, "duration", s(x, "duration"), "end_at", s(x, "end_at"), "exercise", String.valueOf(count),
                "face_go_type", s(x, "face_go_type"), "face_in_type", s(x, "face_in_type"), "full_score", s(x, "full_score"),
                "id", s(x, "id"), "user_exam_id", e.user_exam_id, "exam_id", s(x, "id"), "name", s(x, "name"),
                "cname", s(x, "cname"), "pass_score", s(x, "pass_score"), "school_id", s(x, "school_id"), "score", best,
                "screen_count", n(x, "screen_count"), "screen_type", n(x, "screen_type"), "show_type", s(x, "show_type"),
                "times", n(x, "times"), "total_subject", String.valueOf(count), "updated_at", s(x, "updated_at"),
                "user_exam_count", e.attempts.size());
    }

    private Enrolment enrolment(Store.User u, String userExamId) {
        for (Enrolment e : u.exams) {
            if (e.user_exam_id.equals(userExamId)) {
                return e;
            }
        }
        throw new ApiServer.ApiError(404, "考试不存在");
    }

    /** The attempt an id names (an attempt id, or an enrolment's open / latest finished attempt). */
    private Object[] attempt(Store.User u, String id) {
        for (Enrolment e : u.exams) {
            if (e.user_exam_id.equals(id)) {
                Attempt a = open(e);
                if (a == null && !e.attempts.isEmpty()) {
                    a = e.attempts.get(e.attempts.size() - 1);
                }
                if (a == null) {
                    throw Store.fail("暂无考试记录");
                }
                return new Object[] {e, a};
            }
            for (Attempt a : e.attempts) {
                if (String.valueOf(a.id).equals(id)) {
                    return new Object[] {e, a};
                }
            }
        }
        throw new ApiServer.ApiError(404, "考试记录不存在");
    }

    Object myExams(Req r) {
        Store.User u = store.auth(r);
        int page = Math.max(1, r.num("page", 1));
        String type = r.str("type");
        List<Enrolment> all = u.exams.stream().filter(e -> type.isEmpty() || type.equals(type(exam(e.exam_id), e)))
                .collect(Collectors.toList());
        List<Object> list = all.stream().skip((page - 1) * 10L).limit(10).map(this::item).collect(Collectors.toList());
        return Store.obj("totalCount", all.size(), "list", list, "my_question", null);
    }

    Object examInfo(Req r) {
        Store.User u = store.auth(r);
        String id = r.str("exam_id");
        Enrolment e = u.exams.stream().filter(x -> x.exam_id.equals(id)).findFirst().orElse(null);
        e = e != null ? e : enrolment(u, id);
        JsonObject x = exam(e.exam_id);
        List<Object> history = e.attempts.stream().filter(a -> a.finished)
                .map(a -> Store.obj("user_exam_id", String.valueOf(a.id), "status", String.valueOf(status(x, a)),
                        "score", String.valueOf(a.score), "begin_at", a.begin_at))
                .collect(Collectors.toList());
        return Store.obj("string", s(x, "notice"), "list", history, "exam_info", item(e));
    }

    private void checkOpen(JsonObject x, Enrolment e) {
        String now = Store.now();
        if (now.compareTo(s(x, "begin_at")) < 0) {
            throw Store.fail("考试尚未开始");
        }
        if (now.compareTo(s(x, "end_at")) > 0) {
            throw Store.fail("考试已结束");
        }
        if ("3".equals(type(x, e))) {
            throw Store.fail("您已通过该考试");
        }
        if (open(e) == null && e.attempts.size() >= n(x, "times")) {
            throw Store.fail("考试次数已用完");
        }
    }

    Object checkAvailable(Req r) {
        Store.User u = store.auth(r);
        Enrolment e = enrolment(u, r.str("user_exam_id"));
        checkOpen(exam(e.exam_id), e);
        return null;
    }

    /** Opens an attempt (or returns the one still open). */
    Object goExam(Req r) {
        Store.User u = store.auth(r);
        Enrolment e = enrolment(u, r.str("user_exam_id"));
        checkOpen(exam(e.exam_id), e);
        Attempt a = open(e);
        if (a == null) {
            a = new Attempt();
            a.id = nextAttempt++;
            a.begin_at = Store.now();
            a.started = System.currentTimeMillis();
            a.finished = false;
            e.attempts.add(a);
        }
        return Store.obj("user_exam_id", String.valueOf(a.id));
    }

    /** The paper; while the attempt is open, keys and analyses are left out. */
    Object paper(Req r) {
        Store.User u = store.auth(r);
        Object[] ea = attempt(u, r.str("user_exam_id"));
        Attempt a = (Attempt) ea[1];
        JsonObject x = exam(((Enrolment) ea[0]).exam_id);
        List<Object> list = new ArrayList<>();
        for (JsonElement q : x.getAsJsonArray("questions")) {
            JsonObject qo = q.getAsJsonObject();
            list.add(Store.obj("analysis", a.finished ? s(qo, "analysis") : "", "answer", a.finished ? s(qo, "answer") : "",
                    "difficulty", s(qo, "difficulty"), "id", s(qo, "id"), "option", qo.get("option"),
                    "questionImg", qo.has("questionImg") ? qo.get("questionImg") : new JsonArray(),
                    "question", s(qo, "question"), "score", s(qo, "score"), "type", n(qo, "type"),
                    "user_answer", a.answers.get(s(qo, "id"))));
        }
        long left = n(x, "duration") - (System.currentTimeMillis() - a.started) / 60000;
        return Store.obj("time", String.valueOf(a.finished ? n(x, "duration") : Math.max(0, left)),
                "screenType", n(x, "screen_type"), "screenCount", n(x, "screen_count"), "is_exam", !a.finished,
                "user_exam_id", String.valueOf(a.id), "list", list, "faceArray", x.get("face_array"),
                "isFace", s(x, "is_face"));
    }

    /** answers: a JSON array of {id, answers, type} (or an object id -> letters); finish "1" scores it. */
    Object saveExam(Req r) {
        Store.User u = store.auth(r);
        Object[] ea = attempt(u, r.str("user_exam_id"));
        Attempt a = (Attempt) ea[1];
        JsonObject x = exam(((Enrolment) ea[0]).exam_id);
        if (a.finished) {
            throw Store.fail("本次考试已交卷");
        }
        try {
            String raw = r.str("answers");
            JsonElement el = JsonParser.parseString(raw.isEmpty() ? "[]" : raw);
            if (el.isJsonArray()) {
                for (JsonElement item : el.getAsJsonArray()) {
                    JsonObject o = item.getAsJsonObject();
                    a.answers.put(s(o, "id"), letters(s(o, "answers")));
                }
            } else {
                for (Map.Entry<String, JsonElement> en : el.getAsJsonObject().entrySet()) {
                    a.answers.put(en.getKey(), en.getValue().isJsonNull() ? "" : letters(en.getValue().getAsString()));
                }
            }
        } catch (RuntimeException ex) {
            throw Store.fail("答案格式错误");
        }
        a.answers.values().removeIf(String::isEmpty);
        if ("1".equals(r.str("finish")) || "true".equals(r.str("finish"))) {
            a.finished = true;
            a.minutes = (int) Math.max(1, (System.currentTimeMillis() - a.started + 59999) / 60000);
            score(x, a);
        }
        return Store.obj("user_exam_id", String.valueOf(a.id), "score", a.finished ? a.score : null,
                "status", status(x, a));
    }

    Object result(Req r) {
        Store.User u = store.auth(r);
        Object[] ea = attempt(u, r.str("user_exam_id"));
        Enrolment e = (Enrolment) ea[0];
        Attempt a = (Attempt) ea[1];
        JsonObject x = exam(e.exam_id);
        if (!a.finished) {
            throw Store.fail("考试尚未交卷");
        }
        int all = x.getAsJsonArray("questions").size();
        Map<String, Object> info = Store.obj("allCount", all, "count", a.correct, "duration", a.minutes,
                "name", s(x, "name"), "passScore", n(x, "pass_score"), "score", a.score, "status", status(x, a),
                "exam_name", s(x, "name"), "user_exam_id", String.valueOf(a.id),
                "accuracy", String.valueOf(all == 0 ? 0 : a.correct * 100 / all), "fullScore", s(x, "full_score"));
        List<Object> list = e.attempts.stream().filter(t -> t.finished)
                .map(t -> Store.obj("score", t.score, "status", status(x, t), "time", t.begin_at, "user_exam_id", t.id))
                .collect(Collectors.toList());
        return Store.obj("data", info, "list", list);
    }
}
