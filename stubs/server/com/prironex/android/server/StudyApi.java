// Stand-in for the app's server: scene courses and their graded unit practice, study plans, the
// learning plan (today / next / pool built from the catalogue and what the user adds, learns or
// skips), the learning goal, and the proficiency assessment scored from the user's answers.
package com.prironex.android.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.prironex.android.server.Catalogue.COMPLETED;
import static com.prironex.android.server.Catalogue.IN_PROGRESS;
import static com.prironex.android.server.Catalogue.NOT_STARTED;
import static com.prironex.android.server.Catalogue.i;
import static com.prironex.android.server.Catalogue.s;
import static com.prironex.android.server.Catalogue.strs;
import static com.prironex.android.server.Req.fail;
import static com.prironex.android.server.Req.l;
import static com.prironex.android.server.Req.o;

/** Scene-course, study-plan, learning-plan, learning-goal and proficiency endpoints. */
final class StudyApi {
    static final int LIVES = 3;

    private StudyApi() {
    }

    // ---- scene-course unit practice -------------------------------------------------------------

    private static Map<String, Object> question(String id, String type, String method, Map<String, Object> content, Map<String, Object> option) {
        return o("id", id, "type", type, "answerMethod", method, "question", content, "option", option);
    }

    /** The questions of one learning type of a unit, with what each expects (kept server-side). */
    private static List<Map<String, Object>> questions(StandInServer s, Store.User u, JsonObject un, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        String id = s(un, "id");
        List<Object> sentences = Catalogue.sentences(id, un);
        List<String> words = strs(un, "words");
        int n = 0;
        for (Object m : sentences) {
            Map<?, ?> um = (Map<?, ?>) ((Map<?, ?>) m).get("userMessage");
            String en = (String) um.get("content"), qid = id + "-" + type + "-" + (n++);
            Map<String, Object> q;
            if (type.equals("BASIC_LEARNING")) {
                q = question(qid, "SENTENCE_SHADOWING", "ANSWER_METHOD_SHADOWING", o("shadowingSentence", m), null);
            } else if (type.equals("PRACTICE_QUIZ")) {
                List<String> order = Words.tokens(en);
                List<String> shuffled = new ArrayList<>(order);
                java.util.Collections.rotate(shuffled, 1 + n % Math.max(1, order.size() - 1));
                q = question(qid, "TRANSLATE_ZH_TO_EN", "ANSWER_METHOD_WORD_REORGANIZATION", o("translateSentence", m),
                    o("scatteredWords", o("words", shuffled)));
                q.put("expected", String.join(" ", order));
                q.put("shuffled", shuffled);
            } else {
                q = question(qid, "ENGLISH_DICTATION", "ANSWER_METHOD_FILL_BLANK_INPUT", o("listeningSentence", m), null);
            }
            q.put("reference", en);
            out.add(q);
        }
        for (String wid : words) {
            Map<String, Object> w = s.catalogue.word(wid, u);
            String qid = id + "-" + type + "-" + (n++);
            Map<String, Object> q;
            if (type.equals("PRACTICE_QUIZ")) {
                List<String> options = new ArrayList<>();
                for (JsonElement e : s.catalogue.arr("words")) {
                    String other = s(e.getAsJsonObject(), "id");
                    if (!other.equals(wid) && options.size() < 3) options.add(e.getAsJsonObject().getAsJsonArray("explains").get(0).getAsString());
                }
                int correct = Math.floorMod(qid.hashCode(), options.size() + 1);
                options.add(correct, ((List<?>) w.get("explains")).get(0).toString());
                q = question(qid, "WORD_EXPLAIN_SINGLE_SELECT", "ANSWER_METHOD_SINGLE_SELECT", o("word", w),
                    o("singleSelectOptions", o("options", options)));
                q.put("correct", correct);
            } else if (type.equals("EXPERT_CHALLENGE")) {
                q = question(qid, "QUICK_ANSWER", "ANSWER_METHOD_FREE_TO_ANSWER", o("word", w, "quickQuestion", o("id", qid,
                    "taskDescription", "用 " + w.get("word") + " 回答问题", "guidedQuestion", "How would you use \"" + w.get("word") + "\" today?")), null);
            } else {
                q = question(qid, "WORD_SHADOWING", "ANSWER_METHOD_SHADOWING", o("word", w), null);
            }
            q.put("reference", w.get("word"));
            out.add(q);
        }
        return out;
    }

    private static Map<String, Object> record(Store.User u, String id) {
        for (Map<String, Object> r : u.list("unitRecords")) if (r.get("id").equals(id)) return r;
        throw fail("ERROR_REASON_RECORD_NOT_FOUND", "学习记录不存在");
    }

    private static Map<String, Object> summary(Map<String, Object> r) {
        return o("id", r.get("id"), "learningType", r.get("learningType"), "contentType", r.get("contentType"),
            "learningStatus", r.get("status"), "challengeStatus", r.get("challengeStatus"), "learningTimestamp", r.get("at"));
    }

    /** A record as the app reads it: questions without what they expect, answers as given. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> recordView(Map<String, Object> r) {
        List<Object> qs = l();
        int excellent = 0, ok = 0, bad = 0;
        for (Map<String, Object> q : (List<Map<String, Object>>) r.get("questions")) {
            Map<String, Object> v = new java.util.LinkedHashMap<>(q);
            v.remove("expected");
            v.remove("correct");
            v.remove("reference");
            v.remove("shuffled");
            qs.add(v);
            Map<?, ?> a = (Map<?, ?>) q.get("answer");
            if (a == null) continue;
            float sc = (float) a.get("userScore");
            if (sc >= 85) excellent++; else if (sc >= 60) ok++; else bad++;
        }
        boolean expert = "EXPERT_CHALLENGE".equals(r.get("learningType"));
        return o("summary", summary(r), "questions", qs, "stat", o("totalQuestionCount", qs.size(), "excellentCount", excellent,
            "upToStandardCount", ok, "unqualifiedCount", bad, "practiceSeconds", (int) (float) r.getOrDefault("seconds", 0f),
            "currentProgress", excellent + ok + bad, "lives", expert ? LIVES : null, "remainingLives", expert ? Math.max(0, LIVES - bad) : null));
    }

    private static Map<String, Object> newRecord(StandInServer s, Store.User u, String courseId, String unitId, String type,
                                                 String contentType, List<Map<String, Object>> qs) {
        Map<String, Object> r = o("id", s.store.nextId("ur"), "courseId", courseId, "unitId", unitId, "learningType", type,
            "contentType", contentType, "status", IN_PROGRESS, "at", Store.now(), "questions", qs,
            "challengeStatus", "EXPERT_CHALLENGE".equals(type) ? "CHALLENGE_STATUS_IN_PROGRESS" : null);
        u.list("unitRecords").add(r);
        Map<String, Object> st = u.rec("unit:" + unitId);
        if (!COMPLETED.equals(st.get(type))) st.put(type, IN_PROGRESS);
        u.rec("learned").put(courseId, Store.now());
        return r;
    }

    /** Grades one answer from what the request carries (a shadowing record, chosen options or typed words). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> answer(StandInServer s, Req r) {
        Map<String, Object> rec = record(r.user, r.str("recordId"));
        Map<String, Object> q = null;
        for (Map<String, Object> x : (List<Map<String, Object>>) rec.get("questions")) if (x.get("id").equals(r.str("questionId"))) q = x;
        if (q == null) throw fail("ERROR_REASON_QUESTION_NOT_FOUND", "题目不存在");
        String ref = (String) q.get("reference");
        String picked = r.str("selectedOptionIdxes"), typed = r.str("wordSpellingFilledContent");
        Map<String, Object> shadow = TalkApi.shadowingRecord(r.user, r.str("shadowingRecordId"));
        float score;
        Map<String, Object> a = o("selectedOptionIdxes", picked, "wordSpellingFilledContent", typed,
            "shadowingRecord", shadow == null ? null : shadow.get("summary"));
        if (q.containsKey("correct")) {
            score = String.valueOf(q.get("correct")).equals(picked) ? 100 : 0;
            a.put("correctSingleSelectOptionIdx", q.get("correct"));
        } else if (q.containsKey("expected")) {
            StringBuilder built = new StringBuilder();
            List<String> shuffled = (List<String>) q.get("shuffled");
            for (String idx : picked == null ? new String[0] : picked.split("[,\\s]+")) {
                try {
                    built.append(shuffled.get(Integer.parseInt(idx))).append(' ');
                } catch (RuntimeException e) {
                    // an index that is not one of the shown words adds nothing
                }
            }
            score = built.toString().trim().equals(q.get("expected")) ? 100 : Words.overlap(built.toString(), ref) / 2f;
            a.put("referenceAnswerWithMarks", ref);
        } else if (typed != null) {
            score = Words.overlap(typed, ref);
            a.put("referenceAnswerWithMarks", ref);
        } else if (shadow != null) {
            String said = (String) ((Map<?, ?>) shadow.get("summary")).get("userSpeak");
            score = "QUICK_ANSWER".equals(q.get("type")) ? Math.min(100, Words.tokens(said).size() * 12 + (Words.tokens(said).contains(ref) ? 30 : 0))
                : ((Number) shadow.get("score")).floatValue();
            a.put("quickQaAnswer", said);
        } else {
            throw fail("ERROR_REASON_EMPTY_ANSWER", "请先作答");
        }
        a.put("userScore", score);
        a.put("needToReview", score < 60);
        a.put("rawSentence", Catalogue.sentence(q.get("id") + "-raw", ref, ""));
        q.put("answer", a);
        rec.put("seconds", (float) rec.getOrDefault("seconds", 0f) + (float) r.num("elapsedTime", 0));
        Map<String, Object> view = recordView(rec);
        Object lives = ((Map<?, ?>) view.get("stat")).get("remainingLives");
        boolean forceEnd = lives != null && (int) lives == 0;
        if (forceEnd) {
            rec.put("status", COMPLETED);
            rec.put("challengeStatus", "CHALLENGE_STATUS_FAILED");
            view = recordView(rec);
        }
        return o("record", view, "forceEnd", forceEnd);
    }

    // ---- study plans ----------------------------------------------------------------------------

    private static Map<String, Object> studyPlan(StandInServer s, Store.User u, JsonObject p) {
        List<String> courses = strs(p, "sceneCourseIds");
        int done = 0, started = 0;
        for (String c : courses) {
            String st = (String) ((Map<?, ?>) s.catalogue.sceneCourseSummary(s.catalogue.find("sceneCourses", c), u).get("learningProgress")).get("learningStatus");
            if (COMPLETED.equals(st)) done++;
            if (!NOT_STARTED.equals(st)) started++;
        }
        return o("id", s(p, "id"), "name", s(p, "name"), "description", s(p, "description"), "coverImgUrl", Catalogue.img(s(p, "id")),
            "type", s(p, "type"), "status", "OK", "isCollected", u.set("studyPlans").contains(s(p, "id")), "canCollect", true,
            "learningStatVisible", true, "stat", o("contentCount", courses.size(), "learningCount", started, "collectCount", 0, "commentCount", 0),
            "learningProgress", o("learningStatus", done == courses.size() ? COMPLETED : started > 0 ? IN_PROGRESS : NOT_STARTED,
                "currentProgress", courses.isEmpty() ? 0 : 100 * done / courses.size()));
    }

    /** The study plan a scene course is learned in: a weekly free one if any holds it, else the first; null if none. */
    private static Map<String, Object> planOf(StandInServer s, Store.User u, String courseId) {
        JsonObject found = null;
        for (JsonElement e : s.catalogue.arr("studyPlans")) {
            JsonObject p = e.getAsJsonObject();
            if (!strs(p, "sceneCourseIds").contains(courseId)) continue;
            if (found == null || "WEEKLY_FREE".equals(s(p, "type")) && !"WEEKLY_FREE".equals(s(found, "type"))) found = p;
        }
        return found == null ? null : studyPlan(s, u, found);
    }

    // ---- learning plan --------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private static List<String> planList(Store.User u, String name) {
        return (List<String>) u.rec("plan").computeIfAbsent(name, k -> new ArrayList<String>());
    }

    /** Content ids in plan order: pinned, added, then the catalogue turned by refreshes; skipped ones last. */
    private static List<String> planOrder(StandInServer s, Store.User u) {
        List<String> all = new ArrayList<>();
        for (JsonElement e : s.catalogue.arr("sceneCourses")) all.add(s(e.getAsJsonObject(), "id"));
        for (JsonElement e : s.catalogue.arr("ielts")) all.add(s(e.getAsJsonObject(), "id"));
        java.util.Collections.rotate(all, -(int) u.rec("plan").getOrDefault("turn", 0));
        List<String> order = new ArrayList<>(planList(u, "pinned"));
        for (String id : planList(u, "added")) if (!order.contains(id)) order.add(id);
        for (String id : all) if (!order.contains(id)) order.add(id);
        order.removeAll(planList(u, "done"));
        order.removeAll(planList(u, "notInterested"));
        List<String> skipped = planList(u, "skipped");
        order.sort(java.util.Comparator.comparingInt(id -> skipped.contains(id) ? 1 : 0));
        return order;
    }

    private static Map<String, Object> card(StandInServer s, Store.User u, String id, String layer, int index) {
        JsonObject sc = s.catalogue.find("sceneCourses", id);
        Object learned = u.rec("learned").get(id);
        boolean added = planList(u, "added").contains(id);
        Map<String, Object> c = o("contentType", sc != null ? "LEARNING_CONTENT_TYPE_SCENE_COURSE" : "LEARNING_CONTENT_TYPE_IELTS",
            "contentId", id, "isUserAdded", added, "source", added ? "LEARNING_CONTENT_SOURCE_USER_ADDED" : "LEARNING_CONTENT_SOURCE_SYSTEM",
            "layer", layer, "lastLearnedAt", learned == null ? 0 : ((Number) learned).intValue(), "listIndex", index);
        if (sc != null) c.put("sceneCourse", s.catalogue.sceneCourseSummary(sc, u));
        else c.put("ielts", o("mockTest", s.catalogue.ielts(s.catalogue.find("ielts", id), u)));
        return c;
    }

    private static Map<String, Object> tracking(StandInServer s, String action) {
        return o("requestId", s.store.nextId("req"), "listId", s.store.nextId("list"), "changeAction", action);
    }

    private static List<Object> cards(StandInServer s, Store.User u, List<String> ids, String layer) {
        List<Object> out = l();
        for (int k = 0; k < ids.size(); k++) out.add(card(s, u, ids.get(k), layer, k));
        return out;
    }

    private static boolean keep(StandInServer s, Req r, Map<String, Object> card) {
        String type = r.str("filter.contentType"), status = r.str("filter.learningStatus"), key = r.str("filter.keywords");
        long difficulty = r.num("filter.difficulty", 0);
        if (type != null && !type.endsWith("UNSPECIFIED") && !type.equals(card.get("contentType"))) return false;
        Map<?, ?> sc = (Map<?, ?>) card.get("sceneCourse");
        if (status != null && !status.endsWith("ALL") && !status.endsWith("UNSPECIFIED")
            && (sc == null || !status.equals(((Map<?, ?>) sc.get("learningProgress")).get("learningStatus")))) return false;
        if (difficulty > 0 && (sc == null || ((JsonObject) sc.get("difficulty")).get("difficulty").getAsInt() != difficulty)) return false;
        return key == null || key.isEmpty() || String.valueOf(card).toLowerCase().contains(key.toLowerCase());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> listed(StandInServer s, Req r, List<String> ids, String layer) {
        List<Object> out = l();
        for (Object c : cards(s, r.user, ids, layer)) if (keep(s, r, (Map<String, Object>) c)) out.add(c);
        Map<String, Object> page = r.page("items", out);
        page.put("unfilteredTotal", ids.size());
        page.put("listTracking", tracking(s, "INIT"));
        return page;
    }

    private static String contentId(Req r) {
        String id = r.str("contentId", "studyPlanId");
        if (id == null || s_find(r, id) == null) throw fail("ERROR_REASON_CONTENT_NOT_FOUND", "学习内容不存在");
        return id;
    }

    private static Object s_find(Req r, String id) {
        return r.server.catalogue.find("sceneCourses", id) != null ? id : r.server.catalogue.find("ielts", id) != null ? id
            : r.server.catalogue.find("studyPlans", id);
    }

    private static List<Object> buckets(Map<String, Integer> counts) {
        List<Object> out = l();
        counts.forEach((k, v) -> out.add(o("key", k, "count", v)));
        return out;
    }

    // ---- proficiency and learning goal ----------------------------------------------------------

    static String level(StandInServer s, double score) {
        String level = "A0";
        for (JsonElement e : s.catalogue.arr("levels")) if (score >= i(e.getAsJsonObject(), "minScore")) level = s(e.getAsJsonObject(), "level");
        return level;
    }

    private static Map<String, Object> point(StandInServer s, int score) {
        return o("score", score, "level", level(s, score));
    }

    private static int currentScore(Store.User u) {
        Object p = u.values.get("proficiency");
        return p == null ? 0 : Math.round(((Number) ((Map<?, ?>) p).get("overallScore")).floatValue());
    }

    private static Map<String, Object> goalView(StandInServer s, Store.User u, Map<String, Object> g) {
        LocalDate start = LocalDate.parse((String) g.get("startDate")), end = LocalDate.parse((String) g.get("endDate"));
        int planned = (int) ChronoUnit.DAYS.between(start, end), elapsed = (int) ChronoUnit.DAYS.between(start, LocalDate.now());
        int from = (int) g.get("startScore"), target = (int) g.get("targetScore"), now = currentScore(u);
        int remaining = (int) ChronoUnit.DAYS.between(LocalDate.now(), end);
        int progress = target == from ? 100 : Math.max(0, Math.min(100, 100 * (now - from) / (target - from)));
        return o("id", g.get("id"), "start", point(s, from), "target", point(s, target), "current", point(s, now),
            "startDate", g.get("startDate"), "endDate", g.get("endDate"), "plannedDays", planned, "elapsedDays", elapsed,
            "remainingDays", Math.max(0, remaining), "overdue", remaining < 0, "progressPercent", progress,
            "dailyNeed", remaining <= 0 ? 0.0 : Math.max(0, target - now) / (double) remaining, "canComplete", now >= target,
            "scoreDelta", now - from);
    }

    private static Map<String, Object> endGoal(StandInServer s, Store.User u, String status) {
        Map<String, Object> g = u.rec("goal");
        if (g.isEmpty()) throw fail("ERROR_REASON_LEARNING_GOAL_NOT_FOUND", "还没有学习目标");
        Map<String, Object> v = goalView(s, u, g);
        if (status.equals("COMPLETED") && !(boolean) v.get("canComplete")) throw fail("ERROR_REASON_LEARNING_GOAL_NOT_REACHED", "还没有达到目标分数");
        u.list("goalHistory").add(0, o("id", g.get("id"), "status", status, "start", v.get("start"), "end", v.get("current"),
            "target", v.get("target"), "startDate", g.get("startDate"), "endedDate", LocalDate.now().toString(),
            "elapsedDays", v.get("elapsedDays"), "scoreDelta", v.get("scoreDelta")));
        u.values.remove("goal");
        List<Object> abilities = l();
        Map<?, ?> now = (Map<?, ?>) u.values.get("proficiency"), first = (Map<?, ?>) g.get("startProficiency");
        String[][] names = {{"听力", "listeningAbility"}, {"口语", "speakingAbility"}, {"阅读", "readingAbility"}, {"写作", "writingAbility"}};
        for (String[] n : names) {
            float a = first == null ? 0 : ((Number) first.get(n[1])).floatValue(), b = now == null ? 0 : ((Number) now.get(n[1])).floatValue();
            abilities.add(o("name", n[0], "startLevel", level(s, a), "currentLevel", level(s, b), "delta", Math.round(b - a), "startScore", a, "currentScore", b));
        }
        int delta = (int) v.get("scoreDelta");
        return o("poster", o("headline", status.equals("COMPLETED") ? "目标达成！" : "目标已结束", "title", "坚持了 " + v.get("elapsedDays") + " 天",
            "subtitle", "能力分变化 " + (delta >= 0 ? "+" : "") + delta, "scoreDelta", delta, "elapsedDays", v.get("elapsedDays"),
            "start", v.get("start"), "end", v.get("current"), "target", v.get("target"), "abilities", abilities,
            "details", l(o("changeType", delta > 0 ? "PROGRESS" : delta < 0 ? "REGRESS" : "STABLE", "description", "总分 " + v.get("scoreDelta")))));
    }

    /** Scores an assessment from its answers: each section's share of right answers, speaking from the recordings. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> assess(Map<String, Object> rec) {
        double[] right = new double[4], total = new double[4];
        for (Map<String, Object> a : (List<Map<String, Object>>) rec.get("answers")) {
            int k = switch ((String) a.get("testingType")) {
                case "TESTING_TYPE_VOCAB" -> 0;
                case "TESTING_TYPE_READING" -> 1;
                case "TESTING_TYPE_LISTENING" -> 2;
                default -> 3;
            };
            right[k] += (double) a.get("score");
            total[k] += 1;
        }
        float vocab = (float) (total[0] == 0 ? 0 : 1000 * right[0] / total[0]), reading = (float) (total[1] == 0 ? 0 : 1000 * right[1] / total[1]);
        float listening = (float) (total[2] == 0 ? 0 : 1000 * right[2] / total[2]), speaking = (float) (total[3] == 0 ? 0 : 1000 * right[3] / total[3]);
        float writing = (vocab + reading) / 2;
        return o("overallScore", (listening + speaking + reading + writing) / 4, "listeningAbility", listening, "speakingAbility", speaking,
            "readingAbility", reading, "writingAbility", writing);
    }

    private static Map<String, Object> assessmentQuestion(StandInServer s, Store.User u, List<JsonObject> qs, int idx) {
        JsonObject q = qs.get(idx);
        String testing = s(q, "testingType");
        int inType = 0, ofType = 0;
        for (int k = 0; k < qs.size(); k++) {
            if (s(qs.get(k), "testingType").equals(testing)) {
                ofType++;
                if (k < idx) inType++;
            }
        }
        return o("question", s(q, "question"), "options", q.get("options"), "type", s(q, "type"), "testingType", testing,
            "word", q.has("word") ? s.catalogue.word(s(q, "word"), u) : null,
            "listeningMaterial", q.has("listening") ? Catalogue.speech(s(q, "listening")) : null,
            "progress", o("currentIdx", idx, "total", qs.size()), "testingProgress", o("currentIdx", inType, "total", ofType));
    }

    /** The question an assessment record is on (a quick-QA answer's reference), or null. */
    static String assessmentQuestionText(StandInServer s, Store.User u, String recordId) {
        List<JsonObject> qs = assessmentQuestions(s);
        for (Map<String, Object> a : u.list("assessments")) {
            if (a.get("id").equals(recordId) && (int) a.get("idx") < qs.size()) return s(qs.get((int) a.get("idx")), "question");
        }
        return null;
    }

    private static List<JsonObject> assessmentQuestions(StandInServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.catalogue.arr("assessment")) out.add(e.getAsJsonObject());
        return out;
    }

    private static Map<String, Object> changeReport(StandInServer s, Store.User u) {
        List<Map<String, Object>> hist = u.list("proficiencyHistory");
        long dayStart = LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        Map<?, ?> first = null, last = null;
        for (Map<String, Object> h : hist) {
            if ((long) h.get("time") < dayStart || first == null) first = (Map<?, ?>) h.get("proficiency");
            last = (Map<?, ?>) h.get("proficiency");
        }
        Map<?, ?> empty = o("overallScore", 0f, "listeningAbility", 0f, "speakingAbility", 0f, "readingAbility", 0f, "writingAbility", 0f);
        if (first == null) first = empty;
        if (last == null) last = empty;
        float d = ((Number) last.get("overallScore")).floatValue() - ((Number) first.get("overallScore")).floatValue();
        String change = d > 0 ? "PROGRESS" : d < 0 ? "REGRESS" : "STABLE";
        return o("todayInitialProficiency", first, "todayLatestProficiency", last, "proficiencyChangeType", change,
            "title", d > 0 ? "今天进步了" : d < 0 ? "今天略有退步" : "今天保持稳定", "subtitle", String.format("总分变化 %+.0f", d),
            "changeDetails", l(o("proficiencyChangeType", change, "description", String.format("总分 %.0f → %.0f",
                ((Number) first.get("overallScore")).floatValue(), ((Number) last.get("overallScore")).floatValue()))));
    }

    static void register(StandInServer s) {
        // ---- scene courses ----
        s.on("/v2/course/detail", r -> {
            JsonObject c = s.catalogue.find("sceneCourses", r.str("courseId"));
            if (c == null) throw new StandInServer.ApiException(404, "ERROR_REASON_COURSE_NOT_FOUND", "课程不存在");
            r.user.values.put("openSceneCourse", s(c, "id")); // its role chats report on its 0-100 scale
            return o("courseDetail", s.catalogue.sceneCourseDetail(c, r.user));
        });
        s.on("/v2/course/list_learning_history", r -> {
            List<Object> out = l();
            List<Map.Entry<String, Object>> learned = new ArrayList<>(r.user.rec("learned").entrySet());
            learned.sort((a, b) -> Long.compare(((Number) b.getValue()).longValue(), ((Number) a.getValue()).longValue()));
            for (Map.Entry<String, Object> e : learned) {
                JsonObject c = s.catalogue.find("sceneCourses", e.getKey());
                if (c != null) out.add(s.catalogue.sceneCourseSummary(c, r.user));
            }
            return r.page("sceneCourses", out);
        });
        s.on("/v2/course/unit/detail", r -> {
            JsonObject un = s.catalogue.unit(r.str("unitId"));
            if (un == null) throw new StandInServer.ApiException(404, "ERROR_REASON_UNIT_NOT_FOUND", "单元不存在");
            return o("unitDetail", s.catalogue.unitDetail(un, r.user));
        });
        s.on("/v2/course/unit/get_learning_history", r -> {
            List<Object> out = l();
            for (Map<String, Object> rec : r.user.list("unitRecords")) {
                if (rec.get("unitId").equals(r.str("unitId")) && (r.str("learningType") == null || rec.get("learningType").equals(r.str("learningType")))) {
                    out.add(0, summary(rec));
                }
            }
            return o("histories", out);
        });
        s.on("/v2/course/unit/learning_record/detail", r -> o("record", recordView(record(r.user, r.str("recordId")))));
        s.on("/v2/course/unit/start_learning", r -> {
            JsonObject un = s.catalogue.unit(r.str("unitId"));
            JsonObject c = s.catalogue.sceneCourseOfUnit(r.str("unitId"));
            if (un == null || c == null) throw new StandInServer.ApiException(404, "ERROR_REASON_UNIT_NOT_FOUND", "单元不存在");
            if ("VIP_FREE".equals(s(c, "paymentType"))) throw fail("ERROR_REASON_ONLY_VIP_CAN_USE_THIS_FUNCTION", "该课程为会员课程");
            String type = r.strOr("learningType", "BASIC_LEARNING");
            String contentType = r.strOr("learningContentType", "WORDS_AND_SENTENCES");
            List<Map<String, Object>> qs = questions(s, r.user, un, type);
            if (contentType.equals("ONLY_WORDS")) qs.removeIf(q -> ((Map<?, ?>) q.get("question")).get("word") == null);
            if (contentType.equals("ONLY_SENTENCES")) qs.removeIf(q -> ((Map<?, ?>) q.get("question")).get("word") != null);
            return o("record", recordView(newRecord(s, r.user, s(c, "id"), s(un, "id"), type, contentType, qs)));
        });
        s.on("/v2/course/unit/start_reviewing", (StandInServer.Handler) r -> {
            Map<String, Object> old = record(r.user, r.str("recordId"));
            List<Map<String, Object>> qs = new ArrayList<>();
            for (Object o : (List<?>) old.get("questions")) {
                Map<String, Object> q = new java.util.LinkedHashMap<>((Map<String, Object>) o);
                Map<?, ?> a = (Map<?, ?>) q.remove("answer");
                if (a == null || (boolean) a.get("needToReview")) qs.add(q);
            }
            return o("record", recordView(newRecord(s, r.user, (String) old.get("courseId"), (String) old.get("unitId"),
                (String) old.get("learningType"), (String) old.get("contentType"), qs)));
        });
        s.on("/v2/course/unit/answer_question", r -> answer(s, r));
        s.on("/v2/course/unit/complete_learning", r -> {
            Map<String, Object> rec = record(r.user, r.str("recordId"));
            rec.put("status", COMPLETED);
            if (rec.get("challengeStatus") != null && !"CHALLENGE_STATUS_FAILED".equals(rec.get("challengeStatus"))) {
                rec.put("challengeStatus", "CHALLENGE_STATUS_SUCCEEDED");
            }
            r.user.rec("unit:" + rec.get("unitId")).put((String) rec.get("learningType"), COMPLETED);
            r.user.rec("learned").put((String) rec.get("courseId"), Store.now());
            ActivityApi.did(s, r.user, "courses");
            return o("record", recordView(rec));
        });
        s.on("/v2/course/unit/random_for_fast_learning", r -> {
            for (JsonElement e : s.catalogue.arr("sceneCourses")) {
                JsonObject c = e.getAsJsonObject();
                if (!"FREE".equals(s(c, "paymentType"))) continue;
                for (JsonElement role : c.getAsJsonArray("roles")) {
                    for (JsonElement un : role.getAsJsonObject().getAsJsonArray("units")) {
                        String id = s(un.getAsJsonObject(), "id");
                        if (!COMPLETED.equals(Catalogue.unitStatus(r.user, id, "BASIC_LEARNING"))) {
                            return o("courseDetail", s.catalogue.sceneCourseDetail(c, r.user), "roleName", s(role.getAsJsonObject(), "roleName"), "unitId", id,
                                "studyPlan", planOf(s, r.user, s(c, "id")));
                        }
                    }
                }
            }
            throw fail("ERROR_REASON_NO_UNIT_TO_LEARN", "免费单元都学完了");
        });
        s.on("/v2/course/sync_role_chat_progress", r -> {
            r.user.rec("roleChats").putIfAbsent(r.str("sceneMockTestId"), IN_PROGRESS);
            return o();
        });
        s.on("/v2/course/complete_role_chat", r -> {
            if (s.catalogue.find("sceneSimulations", r.str("sceneMockTestId")) == null) throw fail("ERROR_REASON_NOT_FOUND", "场景不存在");
            r.user.rec("roleChats").put(r.str("sceneMockTestId"), COMPLETED);
            return o();
        });

        // ---- study plans ----
        s.on("/v1/study_plan/tags", r -> {
            List<Object> out = l();
            for (JsonElement e : s.catalogue.arr("studyPlanTags")) {
                out.add(o("id", s(e.getAsJsonObject(), "id"), "name", s(e.getAsJsonObject(), "name"), "type", "STUDY_PLAN_TAG_TYPE_DEFAULT"));
            }
            return o("tags", out);
        });
        s.on("/v1/study_plan/list", r -> {
            List<Object> out = l();
            for (JsonElement e : s.catalogue.arr("studyPlans")) {
                JsonObject p = e.getAsJsonObject();
                if (r.str("tagId") == null || strs(p, "tagIds").contains(r.str("tagId"))) out.add(studyPlan(s, r.user, p));
            }
            return r.page("studyPlans", out);
        });
        s.on("/v1/study_plan/list_official_recommends", r -> {
            List<Object> out = l();
            for (JsonElement e : s.catalogue.arr("studyPlans")) out.add(studyPlan(s, r.user, e.getAsJsonObject()));
            return r.page("studyPlans", out);
        });
        s.on("/v1/study_plan/content/list", r -> {
            JsonObject p = s.catalogue.find("studyPlans", r.str("studyPlanId"));
            if (p == null) throw new StandInServer.ApiException(404, "ERROR_REASON_STUDY_PLAN_NOT_FOUND", "学习计划不存在");
            String status = r.str("filter.learningStatus");
            List<Object> out = l();
            for (String id : strs(p, "sceneCourseIds")) {
                Map<String, Object> sc = s.catalogue.sceneCourseSummary(s.catalogue.find("sceneCourses", id), r.user);
                String st = (String) ((Map<?, ?>) sc.get("learningProgress")).get("learningStatus");
                if (status == null || status.endsWith("ALL") || status.equals(st)) out.add(o("sceneCourse", sc));
            }
            return r.page("contents", out);
        });

        // ---- learning plan ----
        s.on("/v1/learning_plan/get", r -> {
            List<String> order = planOrder(s, r.user);
            if (r.bool("isFirstOpenToday")) planList(r.user, "skipped").clear();
            return o("planId", "plan-" + r.user.id, "today", cards(s, r.user, order.subList(0, Math.min(2, order.size())), "LEARNING_PLAN_LAYER_TODAY"),
                "next", cards(s, r.user, order.subList(Math.min(2, order.size()), Math.min(5, order.size())), "LEARNING_PLAN_LAYER_NEXT"),
                "poolCount", Math.max(0, order.size() - 5), "listTracking", tracking(s, "INIT"));
        });
        s.on("/v1/learning_plan/pool/list", r -> {
            List<String> order = planOrder(s, r.user);
            return listed(s, r, order.subList(Math.min(5, order.size()), order.size()), "LEARNING_PLAN_LAYER_POOL");
        });
        s.on("/v1/learning_plan/my_added/list", r -> {
            List<String> added = new ArrayList<>(planList(r.user, "added"));
            if ("MY_ADDED_SORT_ADDED_AT_DESC".equals(r.str("sort"))) java.util.Collections.reverse(added);
            return listed(s, r, added, "LEARNING_PLAN_LAYER_POOL");
        });
        s.on("/v1/learning_plan/records/list", r -> {
            List<String> learned = new ArrayList<>(r.user.rec("learned").keySet());
            for (String id : planList(r.user, "done")) if (!learned.contains(id)) learned.add(id);
            return listed(s, r, learned, "LEARNING_PLAN_LAYER_POOL");
        });
        s.on("/v1/learning_plan/add", r -> {
            List<String> ids = new ArrayList<>();
            String course = r.str("target.sceneCourseId"), plan = r.str("target.studyPlanId");
            if (course != null) ids.add(course);
            if (plan != null) {
                JsonObject p = s.catalogue.find("studyPlans", plan);
                if (p == null) throw fail("ERROR_REASON_CONTENT_NOT_FOUND", "学习计划不存在");
                ids.addAll(strs(p, "sceneCourseIds"));
            }
            if (ids.isEmpty() || ids.stream().anyMatch(id -> s.catalogue.find("sceneCourses", id) == null)) {
                throw fail("ERROR_REASON_CONTENT_NOT_FOUND", "学习内容不存在");
            }
            int added = 0, already = 0, done = 0;
            List<String> list = planList(r.user, "added");
            for (String id : ids) {
                if (planList(r.user, "done").contains(id)) done++;
                else if (list.contains(id)) already++;
                else {
                    list.add(id);
                    planList(r.user, "notInterested").remove(id);
                    added++;
                }
            }
            boolean now = "ADD_ACTION_LEARN_NOW".equals(r.str("action"));
            if (now && course != null) {
                planList(r.user, "pinned").remove(course);
                planList(r.user, "pinned").add(0, course);
            }
            String feedback = added == 0 ? "ADD_FEEDBACK_CODE_ALREADY_IN_PLAN" : planOrder(s, r.user).indexOf(ids.get(0)) < 2
                ? "ADD_FEEDBACK_CODE_ADDED_TO_TODAY" : "ADD_FEEDBACK_CODE_ADDED_TO_PLAN";
            return o("addedCount", added, "alreadyInPlanCount", already, "alreadyCompletedCount", done, "totalCount", ids.size(),
                "needReviewConfirm", false, "pendingReviewIds", l(), "feedback", feedback, "listTracking", tracking(s, "MANUAL"));
        });
        s.on("/v1/learning_plan/my_added/cancel", r -> {
            planList(r.user, "added").remove(r.str("contentId"));
            planList(r.user, "pinned").remove(r.str("contentId"));
            return o();
        });
        s.on("/v1/learning_plan/confirm_review", r -> {
            for (String id : r.strs("courseIds")) if (!planList(r.user, "added").contains(id)) planList(r.user, "added").add(id);
            return o("listTracking", tracking(s, "MANUAL"));
        });
        s.on("/v1/learning_plan/mark_completed", r -> {
            String id = contentId(r);
            if (!planList(r.user, "done").contains(id)) planList(r.user, "done").add(id);
            return o("listTracking", tracking(s, "MANUAL"));
        });
        s.on("/v1/learning_plan/unmark_completed", r -> {
            planList(r.user, "done").remove(r.str("contentId"));
            return o();
        });
        s.on("/v1/learning_plan/not_interested", r -> {
            String id = contentId(r);
            planList(r.user, "notInterested").add(id);
            planList(r.user, "added").remove(id);
            return o("listTracking", tracking(s, "MANUAL"));
        });
        s.on("/v1/learning_plan/pin", r -> {
            String id = contentId(r);
            planList(r.user, "pinned").remove(id);
            planList(r.user, "pinned").add(0, id);
            planList(r.user, "skipped").remove(id);
            return o("listTracking", tracking(s, "MANUAL"));
        });
        s.on("/v1/learning_plan/skip", r -> {
            String id = contentId(r);
            planList(r.user, "pinned").remove(id);
            if (!planList(r.user, "skipped").contains(id)) planList(r.user, "skipped").add(id);
            return o("listTracking", tracking(s, "MANUAL"));
        });
        s.on("/v1/learning_plan/refresh", r -> {
            r.user.rec("plan").merge("turn", 1, (a, b) -> (int) a + (int) b);
            List<String> order = planOrder(s, r.user);
            return o("next", cards(s, r.user, order.subList(Math.min(2, order.size()), Math.min(5, order.size())), "LEARNING_PLAN_LAYER_NEXT"),
                "listTracking", tracking(s, "REFRESH"));
        });
        s.on("/v1/learning_plan/search/facets", r -> {
            List<String> ids = planOrder(s, r.user);
            Map<String, Integer> tabs = new java.util.LinkedHashMap<>(), diffs = new java.util.LinkedHashMap<>(),
                statuses = new java.util.LinkedHashMap<>(), seasons = new java.util.LinkedHashMap<>(), parts = new java.util.LinkedHashMap<>();
            String key = r.str("keywords");
            int hits = 0;
            for (String id : ids) {
                Map<String, Object> c = card(s, r.user, id, "LEARNING_PLAN_LAYER_POOL", 0);
                if (key != null && !key.isEmpty() && !c.toString().toLowerCase().contains(key.toLowerCase())) continue;
                hits++;
                Map<?, ?> sc = (Map<?, ?>) c.get("sceneCourse");
                if (sc != null) {
                    tabs.merge("ai_course", 1, Integer::sum);
                    diffs.merge(((JsonObject) sc.get("difficulty")).get("difficulty").getAsString(), 1, Integer::sum);
                    statuses.merge((String) ((Map<?, ?>) sc.get("learningProgress")).get("learningStatus"), 1, Integer::sum);
                } else {
                    tabs.merge("ielts", 1, Integer::sum);
                    JsonObject t = s.catalogue.find("ielts", id);
                    seasons.merge(s(t, "season"), 1, Integer::sum);
                    parts.merge(s(t, "category"), 1, Integer::sum);
                }
            }
            return o("facets", o("tabs", buckets(tabs), "categoryL1", l(), "categoryL2", l(), "difficulties", buckets(diffs), "industries", l(),
                "jobs", l(), "ieltsParts", buckets(parts), "keywordTotal", hits, "learningStatuses", buckets(statuses),
                "ieltsSeasons", buckets(seasons), "ieltsLearningStatuses", l(), "enterpriseTasks", l(), "enterpriseCustoms", l(),
                "sources", l(), "lastLearnedRanges", l()));
        });

        // ---- learning goal ----
        s.on("/v1/learning_goal/current", r -> {
            Object p = r.user.values.get("proficiency");
            int now = currentScore(r.user);
            Map<String, Object> band = null, next = null;
            for (JsonElement e : s.catalogue.arr("levels")) {
                JsonObject b = e.getAsJsonObject();
                if (now >= i(b, "minScore") && now <= i(b, "maxScore")) band = o("low", i(b, "minScore"));
                else if (band != null && next == null) next = o("level", s(b, "level"), "min", i(b, "minScore"));
            }
            Map<String, Object> g = r.user.rec("goal");
            return o("assessed", p != null, "current", p == null ? null : point(s, now), "bandLow", band == null ? null : band.get("low"),
                "nextThreshold", next == null ? null : next.get("min"), "nextLevel", next == null ? null : next.get("level"),
                "pointsToNext", next == null ? null : (int) next.get("min") - now, "pctExceed", p == null ? null : Math.min(99, now / 10),
                "goal", g.isEmpty() ? null : goalView(s, r.user, g));
        });
        s.on("/v1/learning_goal/estimate_config", r -> {
            List<Object> levels = l();
            for (JsonElement e : s.catalogue.arr("levels")) levels.add(e);
            List<Object> cdf = l(), pct = l();
            for (int k = 0; k <= 10; k++) {
                cdf.add(k / 10.0);
                pct.add(k * 10);
            }
            return o("gainP25", o("a", 0.8, "b", 1.0), "gainP50", o("a", 1.2, "b", 2.0), "gainP75", o("a", 1.8, "b", 3.0),
                "cdfLt", cdf, "pctExceed", pct, "levels", levels);
        });
        s.on("/v1/learning_goal/create", r -> {
            if (r.user.values.get("proficiency") == null) throw fail("ERROR_REASON_PROFICIENCY_NOT_ASSESSED", "请先完成能力测评");
            if (!r.user.rec("goal").isEmpty()) throw fail("ERROR_REASON_LEARNING_GOAL_EXISTS", "已有进行中的学习目标");
            int target = (int) r.num("targetScore", 0), days = (int) r.num("plannedDays", 0);
            if (target <= currentScore(r.user) || days <= 0) throw fail("ERROR_REASON_INVALID_LEARNING_GOAL", "目标分数需高于当前分数");
            Map<String, Object> g = r.user.rec("goal");
            g.put("id", s.store.nextId("goal"));
            g.put("startScore", currentScore(r.user));
            g.put("targetScore", target);
            g.put("startDate", LocalDate.now().toString());
            g.put("endDate", LocalDate.now().plusDays(days).toString());
            g.put("startProficiency", r.user.values.get("proficiency"));
            return o("goal", goalView(s, r.user, g));
        });
        s.on("/v1/learning_goal/update", r -> {
            Map<String, Object> g = r.user.rec("goal");
            if (g.isEmpty()) throw fail("ERROR_REASON_LEARNING_GOAL_NOT_FOUND", "还没有学习目标");
            if (r.get("targetScore") != null) g.put("targetScore", (int) r.num("targetScore", 0));
            if (r.str("endDate") != null) g.put("endDate", LocalDate.parse(r.str("endDate").substring(0, 10)).toString());
            return o("goal", goalView(s, r.user, g));
        });
        s.on("/v1/learning_goal/abandon", r -> endGoal(s, r.user, "ABANDONED"));
        s.on("/v1/learning_goal/complete", r -> endGoal(s, r.user, "COMPLETED"));
        s.on("/v1/learning_goal/history", r -> o("items", r.user.list("goalHistory")));

        // ---- proficiency assessment ----
        s.on("/v1/proficiency_assessment/chance", r -> o("chance", TalkApi.left(r.user, "assessment", "all")));
        s.on("/v1/proficiency_assessment/start", r -> {
            TalkApi.spend(r.user, "assessment", "all");
            Map<String, Object> rec = o("id", s.store.nextId("pa"), "idx", 0, "answers", new ArrayList<Map<String, Object>>());
            r.user.list("assessments").add(rec);
            return o("recordId", rec.get("id"), "firstQuestion", assessmentQuestion(s, r.user, assessmentQuestions(s), 0));
        });
        s.on("/v1/proficiency_assessment/question/answer", r -> {
            Map<String, Object> rec = null;
            for (Map<String, Object> a : r.user.list("assessments")) if (a.get("id").equals(r.str("recordId"))) rec = a;
            if (rec == null) throw fail("ERROR_REASON_RECORD_NOT_FOUND", "测评记录不存在");
            List<JsonObject> qs = assessmentQuestions(s);
            int idx = (int) rec.get("idx");
            if (idx >= qs.size()) throw fail("ERROR_REASON_ASSESSMENT_FINISHED", "测评已结束");
            JsonObject q = qs.get(idx);
            double score;
            Map<String, Object> shadow = TalkApi.shadowingRecord(r.user, r.str("shadowingRecordId"));
            if (r.bool("isDoNotKnow")) score = 0;
            else if (q.has("answer")) score = r.num("optionIdx", -1) == i(q, "answer") ? 1 : 0;
            else if (shadow != null) score = "QUICK_QA".equals(s(q, "type"))
                ? Math.min(1, Words.tokens((String) ((Map<?, ?>) shadow.get("summary")).get("userSpeak")).size() / 8.0)
                : ((Number) shadow.get("score")).doubleValue() / 100;
            else score = 0;
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> answers = (List<Map<String, Object>>) rec.get("answers");
            answers.add(o("testingType", s(q, "testingType"), "score", score));
            rec.put("idx", idx + 1);
            boolean end = idx + 1 >= qs.size();
            return o("nextQuestion", end ? null : assessmentQuestion(s, r.user, qs, idx + 1), "end", end);
        });
        s.on("/v1/proficiency_assessment/complete", r -> {
            Map<String, Object> rec = null;
            for (Map<String, Object> a : r.user.list("assessments")) if (a.get("id").equals(r.str("recordId"))) rec = a;
            if (rec == null) throw fail("ERROR_REASON_RECORD_NOT_FOUND", "测评记录不存在");
            Map<String, Object> p = assess(rec);
            Map<String, Object> report = o("id", rec.get("id"), "completedAt", (int) Store.now(), "proficiency", p);
            rec.put("report", report);
            r.user.values.put("proficiency", p);
            r.user.list("proficiencyHistory").add(o("time", Store.now(), "event", "PROFICIENCY_ASSESSMENT", "proficiency", p));
            return o("report", report);
        });
        s.on("/v1/proficiency_assessment/record/list", r -> {
            List<Object> out = l();
            for (Map<String, Object> a : r.user.list("assessments")) if (a.containsKey("report")) out.add(0, a.get("report"));
            return r.page("reports", out);
        });
        s.on("/v1/proficiency_assessment/proficiency/get_today_change_report", r -> o("report", changeReport(s, r.user)));
        s.on("/v1/proficiency_assessment/proficiency/get_changed_report", r -> {
            java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.BASIC_ISO_DATE;
            String from = r.strOr("dateRange.from", ""), to = r.strOr("dateRange.to", "");
            Map<String, Map<String, Object>> days = new java.util.TreeMap<>();
            for (Map<String, Object> h : r.user.list("proficiencyHistory")) {
                LocalDate d = java.time.Instant.ofEpochSecond((long) h.get("time")).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
                String k = d.format(f);
                if (!from.isEmpty() && k.compareTo(from.replace("-", "")) < 0 || !to.isEmpty() && k.compareTo(to.replace("-", "")) > 0) continue;
                Map<String, Object> day = days.computeIfAbsent(k, x -> o("dayTimestamp",
                    (int) d.atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond(), "dayChangeHistory", new ArrayList<Object>()));
                day.put("proficiency", h.get("proficiency"));
                ((List<Object>) day.get("dayChangeHistory")).add(o("time", ((Number) h.get("time")).intValue(), "event", h.get("event"),
                    "proficiency", h.get("proficiency")));
            }
            return o("stats", new ArrayList<>(days.values()));
        });
    }
}
