// Stand-in for the app's server: course packages and their courses (topics, home feed, details,
// progress, likes, customized packages and plans) and the vocabulary book and collections.
package com.prironex.android.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.prironex.android.server.Catalogue.COMPLETED;
import static com.prironex.android.server.Catalogue.IN_PROGRESS;
import static com.prironex.android.server.Catalogue.i;
import static com.prironex.android.server.Catalogue.s;
import static com.prironex.android.server.Catalogue.strs;
import static com.prironex.android.server.Req.fail;
import static com.prironex.android.server.Req.l;
import static com.prironex.android.server.Req.o;

/** Course, course-package, customization, vocabulary and collection endpoints. */
final class CourseApi {
    private CourseApi() {
    }

    /** A catalogue package, or one the user had customized; null if neither. */
    static JsonObject pkg(StandInServer s, Store.User u, String id) {
        JsonObject p = s.catalogue.find("coursePackages", id);
        if (p != null || id == null) return p;
        for (Map<String, Object> c : u.list("customPackages")) if (id.equals(((JsonObject) c.get("package")).get("id").getAsString())) return (JsonObject) c.get("package");
        return null;
    }

    private static List<JsonObject> packages(StandInServer s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.catalogue.arr("coursePackages")) out.add(e.getAsJsonObject());
        return out;
    }

    /** Moves a section of a course to the given progress (100 = done); a course whose sections are all done is completed. */
    @SuppressWarnings("unchecked")
    static void progress(StandInServer s, Store.User u, String courseId, String sectionId, int progress) {
        Map<String, Object> rec = Catalogue.courseRecord(u, courseId);
        if (rec.isEmpty()) rec.put("createdAt", Store.now());
        Map<String, Object> sections = (Map<String, Object>) rec.computeIfAbsent("sections", k -> new java.util.LinkedHashMap<String, Object>());
        if (sectionId != null) {
            sections.merge(sectionId, progress, (a, b) -> Math.max((int) a, (int) b));
            rec.put("sectionId", sectionId);
        }
        rec.put("updatedAt", Store.now());
        long done = sections.values().stream().filter(v -> (int) v >= 100).count();
        boolean wasDone = COMPLETED.equals(rec.get("status"));
        rec.put("status", done >= (story(u, courseId) != null ? 1 : Catalogue.SECTIONS.length) ? COMPLETED : IN_PROGRESS);
        if (!wasDone && COMPLETED.equals(rec.get("status"))) ActivityApi.did(s, u, "courses");
    }

    /** A story the user generated from collected words, or null. */
    static Map<String, Object> story(Store.User u, String id) {
        for (Map<String, Object> st : u.list("stories")) if (st.get("id").equals(id)) return st;
        return null;
    }

    /** A generated story as a one-section course: {summary} and, with detail, its story content. */
    static Map<String, Object> storyCourse(StandInServer s, Store.User u, Map<String, Object> st, boolean detail) {
        String id = (String) st.get("id"), sid = id + "-story";
        Map<String, Object> rec = Catalogue.courseRecord(u, id);
        Map<String, Object> summary = o("id", id, "title", st.get("title"), "description", st.get("story"), "imageUrl", Catalogue.img(id),
            "status", "COURSE_STATUS_OK", "type", "COURSE_TYPE_STORY", "difficulty", 1, "difficultyLevel", s.catalogue.difficulty(1), "tags", l(),
            "sections", l(o("id", sid, "type", "COURSE_SECTION_TYPE_STORY", "name", "单词故事")),
            "latestLearningRecordSummary", rec.isEmpty() ? null : s.catalogue.courseRecordSummary(u, id));
        if (!detail) return summary;
        List<Object> sentences = l();
        int k = 0;
        for (String line : ((String) st.get("story")).split("(?<=[.!?])\\s+")) sentences.add(Catalogue.sentence(id + "-s" + k++, line, ""));
        @SuppressWarnings("unchecked")
        Object p = ((Map<String, Object>) rec.getOrDefault("sections", Map.of())).get(sid);
        Map<String, Object> content = o("story", o("name", st.get("title"), "story", st.get("story"), "storyTranslation", st.get("translation"),
            "generatedFromWords", st.get("words"), "sentences", sentences), "learningRecord", o("id", "rec-" + sid,
            "learningStatus", p == null ? Catalogue.NOT_STARTED : (int) p >= 100 ? COMPLETED : IN_PROGRESS, "currentProgress", p == null ? 0 : p));
        return o("summary", summary, "latestLearningRecordDetail", o("summary", s.catalogue.courseRecordSummary(u, id),
            "currentLearningCourseSectionId", sid, "courseSectionContents", o(sid, content)));
    }

    private static boolean matches(StandInServer s, Store.User u, JsonObject p, Req r, String filter) {
        List<String> topics = r.strs(filter + ".topicIds"), subs = r.strs(filter + ".subtopicIds"), diffs = r.strs(filter + ".difficulties"),
            status = r.strs(filter + ".learningStatus");
        String key = r.str(filter + ".keywords");
        if (!topics.isEmpty() && !topics.contains(s(p, "topicId"))) return false;
        if (!subs.isEmpty() && !subs.contains(s(p, "subtopicId"))) return false;
        if (!diffs.isEmpty() && !diffs.contains(String.valueOf(i(p, "difficulty")))) return false;
        if (key != null && !key.isEmpty() && !p.toString().toLowerCase().contains(key.toLowerCase())) return false;
        if (!status.isEmpty() && !status.contains("LEARNING_STATUS_ALL")) {
            Map<?, ?> rec = (Map<?, ?>) s.catalogue.coursePackage(p, u).get("latestLearningRecord");
            if (!status.contains(rec == null ? Catalogue.NOT_STARTED : (String) rec.get("learningStatus"))) return false;
        }
        return true;
    }

    /** Builds the user's own package from what they asked for: the catalogue package closest to their words. */
    static Map<String, Object> customize(StandInServer s, Store.User u, String asked) {
        JsonObject best = null;
        int bestHits = -1;
        for (JsonObject p : packages(s)) {
            int hits = 0;
            String text = p.toString().toLowerCase();
            for (String w : Words.tokens(asked)) if (w.length() > 2 && text.contains(w)) hits++;
            for (int k = 0; k + 1 < asked.length(); k++) if (Words.chinese(asked.substring(k, k + 2)) && text.contains(asked.substring(k, k + 2))) hits++;
            if (hits > bestHits) {
                best = p;
                bestHits = hits;
            }
        }
        JsonObject mine = best.deepCopy();
        String id = s.store.nextId("cust");
        mine.addProperty("id", id);
        mine.addProperty("title", "我的定制：" + (asked.length() > 12 ? asked.substring(0, 12) + "…" : asked));
        mine.addProperty("description", "根据你的描述「" + asked + "」定制");
        u.list("customPackages").add(o("package", mine, "published", false, "createdAt", Store.now()));
        return o("coursePackage", o("coursePackage", s.catalogue.coursePackage(mine, u), "paymentType", "COURSE_PACKAGE_COURSE_TYPE_FREE"),
            "nextStepSuggestions", l("开始学习这个课程", "换一个主题再定制"));
    }

    private static Map<String, Object> planPackage(StandInServer s, Store.User u, JsonObject p, int from) {
        return o("coursePackage", s.catalogue.coursePackage(p, u), "paymentType",
            s(p.getAsJsonArray("courses").get(0).getAsJsonObject(), "paymentType"), "type", 0, "from", from);
    }

    /**
     * Catalogue packages of the chosen interests (an interest names a package's tag or its topic) at the
     * difficulty.
     */
    private static List<JsonObject> forInterests(StandInServer s, List<String> interests, int difficulty) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : packages(s)) {
            JsonObject topic = s.catalogue.find("topics", s(p, "topicId"));
            boolean hit = false;
            for (String in : interests) hit |= strs(p, "tags").contains(in) || topic != null && s(topic, "title").contains(in);
            if (hit && i(p, "difficulty") == difficulty) out.add(p);
        }
        return out;
    }

    private static List<String> interestNames(Req r) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : r.arr("interests")) {
            if (e.isJsonObject() && e.getAsJsonObject().has("name")) out.add(e.getAsJsonObject().get("name").getAsString());
            else if (e.isJsonPrimitive()) out.add(e.getAsString());
        }
        return out;
    }

    // ---- vocabulary -----------------------------------------------------------------------------

    /** A word by id, or (for a word not in the catalogue) what the stand-in can say about it. */
    static Map<String, Object> anyWord(StandInServer s, Store.User u, String id, String text) {
        if (id == null) id = s.catalogue.wordId(text);
        Map<String, Object> w = id == null ? null : s.catalogue.word(id, u);
        if (w != null || text == null) return w;
        String t = text.trim();
        return o("id", "w:" + t.toLowerCase(), "word", t, "explains", l("（词库中暂无“" + t + "”的释义）"), "exampleSentences", l(),
            "usSpeech", Catalogue.speech(t), "ukSpeech", Catalogue.speech(t), "usPhonetic", "", "ukPhonetic", "",
            "isCollected", u.set("words").contains("w:" + t.toLowerCase()), "collected", u.set("words").contains("w:" + t.toLowerCase()),
            "markedType", "USER_MARKED_WORD_TYPE_UNSPECIFIED", "type", "WORD_TYPE_WORD", "shadowingLimit", TalkApi.limit(u, "shadowingRecord", "all"),
            "commonPhrases", l());
    }

    /** Catalogue words that begin with the keyword (case ignored), at most limit of them. */
    private static Map<String, Object> searchSuggest(StandInServer s, Req r) {
        String key = r.strOr("keyword", "").trim().toLowerCase();
        long limit = r.num("limit", 50);
        List<Object> out = l();
        for (JsonElement e : s.catalogue.arr("words")) {
            JsonObject w = e.getAsJsonObject();
            if (key.isEmpty() || out.size() >= limit || !s(w, "word").toLowerCase().startsWith(key)) continue;
            out.add(o("wordId", s(w, "id"), "word", s(w, "word"), "explainPreview", String.join("；", strs(w, "explains")), "type", "WORD_TYPE_WORD"));
        }
        return o("items", out);
    }

    private static Map<String, Object> words(StandInServer s, Req r, java.util.Collection<String> ids) {
        List<Object> out = l();
        List<String> list = new ArrayList<>(ids);
        java.util.Collections.reverse(list); // newest first
        for (String id : list) {
            Map<String, Object> w = anyWord(s, r.user, id, id.startsWith("w:") ? id.substring(2) : null);
            if (w != null) out.add(w);
        }
        return r.page("words", out);
    }

    /** Short phrases around the word in its example sentences. */
    private static List<Object> phrases(StandInServer s, Store.User u, String wordId) {
        List<Object> out = l();
        JsonObject w = s.catalogue.find("words", wordId);
        if (w == null) return out;
        String word = s(w, "word");
        int n = 0;
        for (JsonElement e : w.getAsJsonArray("examples")) {
            List<String> t = Words.tokens(e.getAsJsonArray().get(0).getAsString());
            int at = t.indexOf(word);
            if (at < 0) continue;
            String phrase = String.join(" ", t.subList(Math.max(0, at - 1), Math.min(t.size(), at + 2)));
            String id = wordId + "-p" + n++;
            out.add(o("id", id, "phrase", phrase, "explain", e.getAsJsonArray().get(1).getAsString(),
                "collected", u.set("phrases").contains(id)));
        }
        return out;
    }

    private static Map<String, Object> collectionView(StandInServer s, Store.User u, Map<String, Object> c) {
        String type = (String) c.get("type"), id = (String) c.get("objectId");
        Map<String, Object> m = TalkApi.findMessage(u, id);
        Map<String, Object> message;
        if (m != null) message = TalkApi.view(m);
        else if ("COLLECT_TYPES_WORD".equals(type)) {
            Map<String, Object> w = anyWord(s, u, id, null);
            message = Catalogue.sentence(id, w == null ? id : (String) w.get("word"), "");
        } else message = Catalogue.sentence(id, id, "");
        Map<String, Object> ident = o("collectTypes", type, "objectId", id);
        return o("collectionIdentifier", o("collectionIdentifier", ident, "collectTypes", type, "objectId", id),
            "identifier", ident, "message", message, "collected", true, "createdAt", c.get("at"));
    }

    private static Object collect(StandInServer s, Store.User u, String type, String id, boolean add) {
        if (id == null || id.isEmpty()) throw fail("ERROR_REASON_INVALID_ARGUMENT", "收藏对象为空");
        List<Map<String, Object>> all = u.list("collections");
        all.removeIf(c -> id.equals(c.get("objectId")) && type.equals(c.get("type")));
        if (add) all.add(o("type", type, "objectId", id, "at", Store.now()));
        Map<String, Object> m = TalkApi.findMessage(u, id);
        if (m != null) m.put("collected", add);
        if ("COLLECT_TYPES_WORD".equals(type)) {
            if (add) u.set("words").add(id); else u.set("words").remove(id);
        }
        return o();
    }

    static void register(StandInServer s) {
        s.on("/v1/course/get_topic_list", r -> {
            List<Object> topics = l();
            for (JsonElement e : s.catalogue.arr("topics")) {
                JsonObject t = e.getAsJsonObject();
                List<Object> subs = l();
                for (JsonElement sub : t.getAsJsonArray("subtopics")) {
                    int d = 0;
                    for (JsonObject p : packages(s)) if (s(sub.getAsJsonObject(), "id").equals(s(p, "subtopicId"))) d = i(p, "difficulty");
                    JsonObject diff = s.catalogue.difficulty(Math.max(1, d));
                    subs.add(o("id", s(sub.getAsJsonObject(), "id"), "title", s(sub.getAsJsonObject(), "title"), "difficulty", diff.get("difficulty"),
                        "level", diff.get("level"), "zhLevel", diff.get("zhLevel")));
                }
                topics.add(o("id", s(t, "id"), "title", s(t, "title"), "subtopics", subs));
            }
            return o("topics", topics);
        });
        s.on("/v1/course/package/detail", r -> {
            JsonObject p = pkg(s, r.user, r.str("coursePackageId", "id"));
            if (p == null) throw new StandInServer.ApiException(404, "ERROR_REASON_COURSE_PACKAGE_NOT_FOUND", "课程包不存在");
            return o("coursePackage", s.catalogue.coursePackage(p, r.user));
        });
        s.on("/v1/course/recommend/home_feed_recommendations", r -> {
            List<Object> out = l();
            for (JsonObject p : packages(s)) {
                if (!r.user.set("notInterested").contains(s(p, "id")) && matches(s, r.user, p, r, "filter")) out.add(s.catalogue.recommended(p, r.user));
            }
            return r.page("coursePackages", out);
        });
        s.on("/v1/course/recommend/home_feed_daily_recommendations", r -> {
            List<JsonObject> all = packages(s);
            all.removeIf(p -> r.user.set("notInterested").contains(s(p, "id")));
            int shift = java.time.LocalDate.now().getDayOfYear();
            List<Object> out = l();
            for (int k = 0; k < Math.min(3, all.size()); k++) out.add(s.catalogue.recommended(all.get((shift + k) % all.size()), r.user));
            return o("coursePackages", out);
        });
        s.on("/v1/recommend/not_interested_in", r -> {
            r.user.set("notInterested").add(r.str("identifier.objectId", "objectId"));
            return o();
        });
        s.on("/v1/course/package/get_learned_list", r -> {
            List<Object> out = l();
            for (JsonObject p : packages(s)) {
                Map<String, Object> v = s.catalogue.coursePackage(p, r.user);
                if (v.containsKey("latestLearningRecord") && matches(s, r.user, p, r, "filter")) out.add(v);
            }
            return r.page("coursePackages", out);
        });
        s.on("/v1/course/package/get_liked_list", r -> {
            List<Object> out = l();
            for (String id : r.user.set("likedPackages")) {
                JsonObject p = pkg(s, r.user, id);
                if (p != null && matches(s, r.user, p, r, "filter")) out.add(s.catalogue.coursePackage(p, r.user));
            }
            return r.page("coursePackages", out);
        });
        s.on("/v1/course/package/get_activity_package_list", r -> {
            List<Object> out = l();
            for (String id : strs(s.catalogue.obj("festival"), "packageIds")) out.add(s.catalogue.coursePackage(pkg(s, r.user, id), r.user));
            return r.page("coursePackages", out);
        });
        s.on("/v1/course/package/get_customized_list", r -> {
            List<Object> out = l();
            for (Map<String, Object> c : r.user.list("customPackages")) {
                JsonObject p = (JsonObject) c.get("package");
                if (matches(s, r.user, p, r, "filter")) out.add(s.catalogue.recommended(p, r.user));
            }
            java.util.Collections.reverse(out);
            return r.page("coursePackages", out);
        });
        s.on("/v1/course/package/get_published_list", r -> {
            List<Object> out = l();
            for (Map<String, Object> c : r.user.list("customPackages")) {
                if (Boolean.TRUE.equals(c.get("published"))) {
                    Map<String, Object> v = s.catalogue.recommended((JsonObject) c.get("package"), r.user);
                    v.put("recommendReason", c.get("reason"));
                    out.add(v);
                }
            }
            return r.page("coursePackages", out);
        });
        s.on("/v1/course/customization/publish", r -> {
            for (Map<String, Object> c : r.user.list("customPackages")) {
                if (((JsonObject) c.get("package")).get("id").getAsString().equals(r.str("coursePackageId"))) {
                    c.put("published", true);
                    c.put("reason", r.strOr("recommendReason", ""));
                    return o();
                }
            }
            throw fail("ERROR_REASON_COURSE_PACKAGE_NOT_FOUND", "只能发布自己定制的课程");
        });
        s.on("/v1/course/customization/save", r -> {
            for (String id : r.strs("coursePackageIds")) if (pkg(s, r.user, id) != null) r.user.set("savedPackages").add(id);
            return o();
        });
        s.on("/v1/course/customization/delete", r -> {
            List<String> ids = r.strs("coursePackageIds");
            r.user.list("customPackages").removeIf(c -> ids.contains(((JsonObject) c.get("package")).get("id").getAsString()));
            ids.forEach(r.user.set("savedPackages")::remove);
            return o();
        });
        s.on("/v1/course/customization/get_tips", r -> {
            JsonArray topics = s.catalogue.arr("topics");
            int n = r.user.used("tips");
            r.user.count("tips");
            JsonObject t = topics.get(n % topics.size()).getAsJsonObject();
            JsonObject d = s.catalogue.difficulty((int) r.user.values.getOrDefault("difficulty", 2));
            return o("tip", "试试说：我想学" + s(t, "title") + "里「" + s(t.getAsJsonArray("subtopics").get(0).getAsJsonObject(), "title")
                + "」的场景，难度" + s(d, "zhLevel"));
        });

        // ---- course plan ----
        s.on("/v1/course/plan/customization/preference", r -> {
            List<Object> interests = l();
            int k = 0;
            for (JsonElement e : s.catalogue.arr("interests")) {
                JsonObject in = e.getAsJsonObject().deepCopy();
                in.addProperty("id", "in" + (++k));
                interests.add(in);
            }
            return o("interests", interests, "difficulty", s.catalogue.arr("difficulties"));
        });
        s.on("/v1/course/plan/customization/preview", r -> {
            int difficulty = (int) r.num("difficulty.difficulty", r.num("difficulty", 2));
            List<JsonObject> picked = forInterests(s, interestNames(r), difficulty);
            if (picked.isEmpty()) throw fail("ERROR_REASON_NO_MATCHING_COURSE_PACKAGE", "暂无符合所选兴趣和难度的课程，请换一个试试");
            List<Object> slots = l();
            int days = Math.min(3, picked.size()); // a day a package, with another of the fitting ones to swap in where there is one
            for (int day = 0; day < days; day++) {
                List<Object> options = l();
                for (int k = day; k < picked.size() && options.size() < 2; k += days) options.add(planPackage(s, r.user, picked.get(k), day + 1));
                slots.add(o("availableCoursePackages", options, "selectCourse", options.get(0), "from", day + 1));
            }
            return o("partPreview", o("interests", interestNames(r), "difficulty", s.catalogue.difficulty(difficulty),
                "dayRange", o("from", 1, "to", slots.size()), "coursePackages", slots));
        });
        s.on("/v1/course/plan/customization/confirm", r -> {
            List<String> ids = r.strs("coursePackageIds");
            if (ids.isEmpty()) throw fail("ERROR_REASON_INVALID_ARGUMENT", "请至少选择一个课程包");
            for (String id : ids) if (pkg(s, r.user, id) == null) throw fail("ERROR_REASON_COURSE_PACKAGE_NOT_FOUND", "课程包不存在");
            Map<String, Object> plan = r.user.rec("coursePlan");
            if (plan.isEmpty()) plan.put("id", s.store.nextId("plan"));
            @SuppressWarnings("unchecked")
            List<List<String>> parts = (List<List<String>>) plan.computeIfAbsent("parts", k -> new ArrayList<List<String>>());
            parts.add(ids);
            plan.put("difficulty", (int) r.num("difficulty", 2));
            return o();
        });
        s.on("/v1/course/plan/get_my_special_plan", r -> {
            Map<String, Object> plan = r.user.rec("coursePlan");
            if (plan.isEmpty()) return o();
            @SuppressWarnings("unchecked")
            List<List<String>> parts = (List<List<String>>) plan.get("parts");
            List<Object> views = l();
            int day = 1;
            boolean allDone = true;
            for (List<String> ids : parts) {
                List<Object> pkgs = l();
                boolean done = true;
                for (String id : ids) {
                    Map<String, Object> pv = planPackage(s, r.user, pkg(s, r.user, id), day);
                    Map<?, ?> rec = (Map<?, ?>) ((Map<?, ?>) pv.get("coursePackage")).get("latestLearningRecord");
                    done &= rec != null && COMPLETED.equals(rec.get("learningStatus"));
                    pkgs.add(pv);
                }
                allDone &= done;
                views.add(o("learningStatus", done ? COMPLETED : IN_PROGRESS, "dayRange", o("from", day, "to", day + ids.size() - 1), "coursePackages", pkgs));
                day += ids.size();
            }
            List<String> wanted = r.strs("partListFilter.learningStatuses");
            List<Object> shown = l();
            for (Object v : views) if (wanted.isEmpty() || wanted.contains(((Map<?, ?>) v).get("learningStatus"))) shown.add(v);
            Map<String, Object> page = new Req(s, r.path, r.obj("partListRequest") == null ? new JsonObject() : wrap(r.obj("partListRequest"))).page("parts", shown);
            return o("plan", o("id", plan.get("id"), "parts", page.get("parts"), "canCustomizeNext", allDone,
                "stat", o("learningStatus", allDone ? COMPLETED : IN_PROGRESS, "dayRange", o("from", 1, "to", day - 1))),
                "partListResponse", page.get("listResponse"));
        });

        // ---- courses ----
        s.on("/v1/course/detail", r -> {
            r.user.values.remove("openSceneCourse"); // a lesson's scene practice reports on its 0-10 scale
            Map<String, Object> st = story(r.user, r.str("courseId"));
            if (st != null) return o("courseDetail", storyCourse(s, r.user, st, true));
            JsonObject c = s.catalogue.course(r.str("courseId"));
            if (c == null) throw new StandInServer.ApiException(404, "ERROR_REASON_COURSE_NOT_FOUND", "课程不存在");
            return o("courseDetail", s.catalogue.courseDetail(c, r.user));
        });
        s.on("/v1/course/start", r -> {
            Map<String, Object> st = story(r.user, r.str("courseId"));
            if (st != null) {
                progress(s, r.user, (String) st.get("id"), null, 0);
                return o("record", storyCourse(s, r.user, st, true).get("latestLearningRecordDetail"));
            }
            JsonObject c = s.catalogue.course(r.str("courseId"));
            if (c == null) throw new StandInServer.ApiException(404, "ERROR_REASON_COURSE_NOT_FOUND", "课程不存在");
            if ("COURSE_PACKAGE_COURSE_TYPE_PAID".equals(s(c, "paymentType"))) throw fail("ERROR_REASON_COURSE_NOT_PURCHASED", "请先购买课程");
            if ("COURSE_PACKAGE_COURSE_TYPE_VIP_FREE".equals(s(c, "paymentType"))) {
                throw fail("ERROR_REASON_ONLY_VIP_CAN_USE_THIS_FUNCTION", "该课程为会员课程");
            }
            progress(s, r.user, s(c, "id"), null, 0);
            return o("record", s.catalogue.courseDetail(c, r.user).get("latestLearningRecordDetail"));
        });
        s.on("/v1/course/sync_learning_progress", r -> {
            String courseId = r.str("courseId");
            if (s.catalogue.course(courseId) == null && story(r.user, courseId) == null) throw fail("ERROR_REASON_COURSE_NOT_FOUND", "课程不存在");
            String status = r.str("learningStatus", IN_PROGRESS);
            int p = COMPLETED.equals(status) ? 100 : (int) Math.min(99, r.num("currentProgress", 0));
            progress(s, r.user, courseId, r.str("courseSectionId"), p);
            return o();
        });
        s.on("/v1/course/quiz/answer_question", r -> {
            String q = r.strOr("questionId", "");
            int chosen = (int) r.num("optionIdx", -1);
            String courseId = q.contains("-q-") ? q.substring(0, q.indexOf("-q-")) : null;
            JsonObject c = s.catalogue.course(courseId);
            if (c == null) throw fail("ERROR_REASON_QUESTION_NOT_FOUND", "题目不存在");
            Map<?, ?> quiz = (Map<?, ?>) ((Map<?, ?>) s.catalogue.sectionContents(c, r.user).get(courseId + "-quiz")).get("quizzes");
            for (Object o : (List<?>) quiz.get("quizQuestions")) {
                Map<?, ?> question = (Map<?, ?>) o;
                if (q.equals(question.get("id"))) {
                    boolean right = question.get("answerIdx").equals(chosen);
                    r.user.list("quizAnswers").add(o("questionId", q, "optionIdx", chosen, "correct", right));
                    return o("correct", right, "answerIdx", question.get("answerIdx"));
                }
            }
            throw fail("ERROR_REASON_QUESTION_NOT_FOUND", "题目不存在");
        });
        s.on("/v1/questions", r -> {
            List<String> cats = r.strs("filter.categoryNames"), topics = r.strs("filter.topicNames");
            List<Object> out = l();
            for (JsonElement e : s.catalogue.arr("questions")) {
                JsonObject q = e.getAsJsonObject();
                if (!cats.isEmpty() && !cats.contains(s(q, "category")) || !topics.isEmpty() && !topics.contains(s(q, "topic"))) continue;
                out.add(o("id", s(q, "id"), "title", s(q, "title"), "part", s(q, "part"), "category", o("name", s(q, "category")),
                    "topic", o("name", s(q, "topic"))));
            }
            return r.page("questions", out);
        });

        // ---- vocabulary book ----
        s.on("/v1/vocabulary_book/query", r -> {
            Map<String, Object> w = anyWord(s, r.user, r.str("wordId", "word_id"), r.str("word"));
            if (w == null) throw fail("ERROR_REASON_WORD_NOT_FOUND", "单词不存在");
            TalkApi.spend(r.user, "queryWord", "all");
            if (r.user.set("readWords").add((String) w.get("id"))) r.user.count("newWords@" + Store.day());
            for (Map<String, Object> rec : r.user.list("shadowingRecords")) { // the last is the word's latest reading
                if (w.get("id").equals(rec.get("wordId"))) w.put("latestShadowingRecord", rec.get("summary"));
            }
            return o("word", w);
        });
        s.on("/v1/vocabulary_book/search_suggest", r -> searchSuggest(s, r));
        s.on("/v1/vocabulary_book/collect", r -> collect(s, r.user, "COLLECT_TYPES_WORD", r.str("id", "wordId"), true));
        s.on("/v1/vocabulary_book/uncollect", r -> collect(s, r.user, "COLLECT_TYPES_WORD", r.str("id", "wordId"), false));
        s.on("/v1/vocabulary_book/collected/list", r -> words(s, r, r.user.set("words")));
        s.on("/v1/vocabulary_book/learned/list", r -> words(s, r, r.user.set("learnedWords")));
        s.on("/v1/vocabulary_book/read/list", r -> words(s, r, r.user.set("readWords")));
        s.on("/v1/vocabulary_book/mark", r -> {
            String id = r.str("wordId");
            if (anyWord(s, r.user, id, null) == null) throw fail("ERROR_REASON_WORD_NOT_FOUND", "单词不存在");
            r.user.rec("marks").put(id, r.strOr("type", "USER_MARKED_WORD_TYPE_FAMILIAR"));
            return o();
        });
        s.on("/v1/vocabulary_book/unmark", r -> {
            r.user.rec("marks").remove(r.str("wordId"));
            return o();
        });
        s.on("/v1/vocabulary_book/pronunciation_history", r -> {
            String wordId = r.str("wordId");
            List<Object> out = l();
            List<Map<String, Object>> all = r.user.list("shadowingRecords");
            for (int k = all.size() - 1; k >= 0; k--) {
                Map<String, Object> rec = all.get(k);
                if (wordId != null && !wordId.equals(rec.get("wordId")) || rec.get("wordId") == null) continue;
                int score = ((Number) rec.get("score")).intValue();
                out.add(o("id", rec.get("id"), "learningWordType", "USER_LEARNING_WORD_TYPE_SHADOWING_WORD", "createdAt", rec.get("createdAt"),
                    "object", o("shadowingRecord", rec.get("summary"), "word", s.catalogue.word((String) rec.get("wordId"), r.user)),
                    "pronunciation", o("pronunciationScore", score, "overallPronunciationScore", score,
                        "pronunciationEvaluationCategory", TalkApi.category(score), "overallPronunciationEvaluationCategory", TalkApi.category(score),
                        "hasPronunciationHistoryExceptShadowingWord", false)));
            }
            return r.page("records", out);
        });
        s.on("/v1/vocabulary_book/get_common_phrases", r -> {
            String id = r.str("wordId", "id");
            if (id == null) id = s.catalogue.wordId(r.str("word"));
            return o("commonPhrases", phrases(s, r.user, id));
        });
        s.on("/v1/vocabulary_book/recommend/words", r -> {
            List<Object> out = l();
            for (JsonElement e : s.catalogue.arr("words")) {
                String id = s(e.getAsJsonObject(), "id");
                if (!r.user.set("words").contains(id) && out.size() < 6) out.add(s.catalogue.word(id, r.user));
            }
            return o("words", out);
        });
        s.on("/v1/vocabulary_book/story/generate", r -> {
            List<String> ids = new ArrayList<>(r.user.set("words"));
            ids.removeIf(id -> s.catalogue.find("words", id) == null);
            if (ids.size() < 2) throw fail("ERROR_REASON_NOT_ENOUGH_COLLECTED_WORDS", "至少收藏 2 个单词才能生成故事");
            List<String> used = ids.subList(Math.max(0, ids.size() - 5), ids.size());
            StringBuilder story = new StringBuilder(), zh = new StringBuilder();
            List<String> texts = new ArrayList<>();
            for (String id : used) {
                JsonArray ex = s.catalogue.find("words", id).getAsJsonArray("examples").get(0).getAsJsonArray();
                story.append(ex.get(0).getAsString()).append(' ');
                zh.append(ex.get(1).getAsString());
                texts.add(s(s.catalogue.find("words", id), "word"));
            }
            String id = s.store.nextId("story");
            r.user.list("stories").add(o("id", id, "title", "故事：" + String.join(", ", texts), "story", story.toString().trim(),
                "translation", zh.toString(), "words", texts, "createdAt", Store.now()));
            return o("course", storyCourse(s, r.user, story(r.user, id), false));
        });
        s.on("/v1/vocabulary_book/story/list", r -> {
            List<Object> out = l();
            for (Map<String, Object> st : r.user.list("stories")) out.add(0, storyCourse(s, r.user, st, false));
            Map<String, Object> page = r.page("courses", out);
            Object last = null;
            for (Map<String, Object> st : r.user.list("stories")) if (!Catalogue.courseRecord(r.user, (String) st.get("id")).isEmpty()) last = st.get("id");
            page.put("lastLearnedCourseId", last);
            return page;
        });

        // ---- collections ----
        s.on("/v1/collect/add", r -> collect(s, r.user, r.strOr("identifier.collectTypes", "COLLECT_TYPES_SENTENCE"), r.str("identifier.objectId"), true));
        s.on("/v1/collect/remove", r -> collect(s, r.user, r.strOr("identifier.collectTypes", "COLLECT_TYPES_SENTENCE"), r.str("identifier.objectId"), false));
        s.on("/v1/collect/batch_add", r -> {
            for (JsonElement e : r.arr("identifiers")) {
                JsonObject id = e.getAsJsonObject();
                collect(s, r.user, id.has("collectTypes") ? id.get("collectTypes").getAsString() : "COLLECT_TYPES_WORD", id.get("objectId").getAsString(), true);
            }
            return o();
        });
        Handler collections = r -> {
            List<String> types = r.strs("filterCollectTypes");
            List<Object> out = l();
            List<Map<String, Object>> all = r.user.list("collections");
            for (int k = all.size() - 1; k >= 0; k--) {
                if (types.isEmpty() || types.contains(all.get(k).get("type"))) out.add(collectionView(s, r.user, all.get(k)));
            }
            return r.page("collections", out);
        };
        s.on("/v1/collect/collections", collections);
        s.on("/v2/collect/collections", collections);
    }

    private interface Handler extends StandInServer.Handler {
    }

    private static JsonObject wrap(JsonObject listRequest) {
        JsonObject o = new JsonObject();
        o.add("listRequest", listRequest);
        return o;
    }
}
