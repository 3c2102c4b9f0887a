// Stand-in for the app's server: its catalogue (catalogue.json on the class path) and the shapes in
// which the app reads catalogue items (words, courses, course packages, scene courses, mock tests),
// with the signed-in user's progress filled in from the store.
package com.prironex.android.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.prironex.android.server.Req.l;
import static com.prironex.android.server.Req.o;

/** The catalogue data and the views built from it. */
class Catalogue {
    static final String NOT_STARTED = "LEARNING_STATUS_NOT_STARTED";
    static final String IN_PROGRESS = "LEARNING_STATUS_IN_PROGRESS";
    static final String COMPLETED = "LEARNING_STATUS_COMPLETED";

    final JsonObject root;

    private Catalogue(JsonObject root) {
        this.root = root;
    }

    static Catalogue load() {
        try (Reader r = new InputStreamReader(Catalogue.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            return new Catalogue(JsonParser.parseReader(r).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("catalogue.json not on the class path", e);
        }
    }

    JsonArray arr(String name) {
        JsonElement e = root.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject obj(String name) {
        return root.getAsJsonObject(name);
    }

    /** Items of an array whose "id" (or goodsId) is the given id; null if none. */
    JsonObject find(String section, String id) {
        if (id == null) return null;
        for (JsonElement e : arr(section)) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(s(o, "id")) || id.equals(s(o, "goodsId"))) return o;
        }
        return null;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsString());
        return out;
    }

    static String img(String name) {
        return "@/img/" + name + ".png";
    }

    /** The stand-in's spoken audio for a text (a tone as long as the text takes to say). */
    static String speech(String text) {
        return "@/speech/" + URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20") + ".wav";
    }

    // ---- difficulty, words, sentences -----------------------------------------------------------

    JsonObject difficulty(int level) {
        for (JsonElement e : arr("difficulties")) {
            if (i(e.getAsJsonObject(), "difficulty") == level) return e.getAsJsonObject();
        }
        return arr("difficulties").get(0).getAsJsonObject();
    }

    /** A word as the app reads it, with the user's collect and mark state. */
    Map<String, Object> word(String id, Store.User u) {
        JsonObject w = find("words", id);
        if (w == null) return null;
        List<Object> examples = l();
        for (JsonElement e : w.getAsJsonArray("examples")) {
            JsonArray pair = e.getAsJsonArray();
            examples.add(o("sentence", pair.get(0).getAsString(), "explain", pair.get(1).getAsString()));
        }
        String text = s(w, "word");
        String mark = u == null ? null : (String) u.rec("marks").get(id);
        return o("id", id, "word", text, "usPhonetic", s(w, "phonetic"), "ukPhonetic", s(w, "phonetic"),
            "usSpeech", speech(text), "ukSpeech", speech(text), "explains", strs(w, "explains"),
            "exampleSentences", examples, "isCollected", u != null && u.set("words").contains(id),
            "collected", u != null && u.set("words").contains(id),
            "markedType", mark == null ? "USER_MARKED_WORD_TYPE_UNSPECIFIED" : mark,
            "type", "WORD_TYPE_WORD", "commonPhrases", l(), "wfs", l(),
            "shadowingLimit", TalkApi.limit(u, "shadowingRecord", "all"));
    }

    /** The catalogue word whose text is the given word (case-insensitive), or null. */
    String wordId(String text) {
        if (text == null) return null;
        for (JsonElement e : arr("words")) {
            if (text.trim().equalsIgnoreCase(s(e.getAsJsonObject(), "word"))) return s(e.getAsJsonObject(), "id");
        }
        return null;
    }

    List<Object> words(List<String> ids, Store.User u) {
        List<Object> out = l();
        for (String id : ids) out.add(word(id, u));
        return out;
    }

    /** A sentence the AI speaks, in the Message shape: {userMessage: {...}}. */
    static Map<String, Object> sentence(String id, String en, String zh) {
        return o("userMessage", o("id", id, "content", en, "translation", zh, "translateContent", zh,
            "audioFileUrl", speech(en), "messageRole", "MESSAGE_ROLE_ASSISTANT",
            "messageType", "USER_MESSAGE_TYPE_BOT_REPLY_AUDIO", "messageStatus", "MESSAGE_STATUS_OK",
            "createdAt", String.valueOf(Store.now())));
    }

    /** A scene-course unit's or a course's sentence by its id (the unit's or course's id, "-s", its index) as a message, or null. */
    @SuppressWarnings("unchecked")
    Map<String, Object> unitSentence(String id) {
        int cut = id == null ? -1 : id.lastIndexOf("-s");
        JsonObject un = cut < 0 ? null : unit(id.substring(0, cut));
        if (un == null && cut >= 0) un = course(id.substring(0, cut));
        if (un == null) return null;
        for (Object m : sentences(s(un, "id"), un)) {
            Map<String, Object> message = (Map<String, Object>) ((Map<?, ?>) m).get("userMessage");
            if (id.equals(message.get("id"))) return message;
        }
        return null;
    }

    static List<Object> sentences(String prefix, JsonObject item) {
        List<Object> out = l();
        int n = 0;
        for (JsonElement e : item.getAsJsonArray("sentences")) {
            JsonArray p = e.getAsJsonArray();
            out.add(sentence(prefix + "-s" + (n++), p.get(0).getAsString(), p.get(1).getAsString()));
        }
        return out;
    }

    // ---- courses and course packages ------------------------------------------------------------

    /** The package that holds a course, or null. */
    JsonObject packageOf(String courseId) {
        for (JsonElement p : arr("coursePackages")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("courses")) {
                if (courseId.equals(s(c.getAsJsonObject(), "id"))) return p.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject course(String courseId) {
        JsonObject p = packageOf(courseId == null ? "" : courseId);
        if (p == null) return null;
        for (JsonElement c : p.getAsJsonArray("courses")) {
            if (courseId.equals(s(c.getAsJsonObject(), "id"))) return c.getAsJsonObject();
        }
        return null;
    }

    static final String[][] SECTIONS = {
        {"words", "COURSE_SECTION_TYPE_WORDS", "核心单词"},
        {"sentences", "COURSE_SECTION_TYPE_EXAMPLE_SENTENCES", "场景例句"},
        {"quiz", "COURSE_SECTION_TYPE_QUIZ", "小测验"},
        {"practice", "COURSE_SECTION_TYPE_PRACTICE", "实战对话"},
    };

    /** The user's record of a course: status, current section, progress by section. */
    static Map<String, Object> courseRecord(Store.User u, String courseId) {
        return u.rec("course:" + courseId);
    }

    Map<String, Object> courseRecordSummary(Store.User u, String courseId) {
        Map<String, Object> r = courseRecord(u, courseId);
        return o("id", "rec-" + courseId, "learningStatus", r.getOrDefault("status", NOT_STARTED),
            "status", r.getOrDefault("status", NOT_STARTED), "createdAt", r.getOrDefault("createdAt", 0L),
            "updatedAt", r.getOrDefault("updatedAt", 0L), "challengeStatus", "CHALLENGE_STATUS_NOT_STARTED");
    }

    Map<String, Object> courseSummary(JsonObject c, Store.User u) {
        JsonObject p = packageOf(s(c, "id"));
        String id = s(c, "id");
        List<Object> sections = l();
        for (String[] sec : SECTIONS) {
            sections.add(o("id", id + "-" + sec[0], "type", sec[1], "name", sec[2]));
        }
        Map<String, Object> rec = u == null ? null : courseRecord(u, id);
        return o("id", id, "title", s(c, "title"), "description", s(p, "description"), "imageUrl", img(id),
            "status", "COURSE_STATUS_OK", "type", "COURSE_TYPE_DEFAULT", "coursePackageId", s(p, "id"),
            "difficulty", i(p, "difficulty"), "difficultyLevel", difficulty(i(p, "difficulty")),
            "tags", tags(p), "sections", sections, "paymentType", s(c, "paymentType"),
            "stat", o("userLearningCount", 0, "userLearningCompletionCount", 0),
            "latestLearningRecordSummary", rec == null || rec.isEmpty() ? null : courseRecordSummary(u, id));
    }

    private static List<Object> tags(JsonObject p) {
        List<Object> out = l();
        for (String t : strs(p, "tags")) out.add(o("name", t));
        return out;
    }

    /** What each section of a course holds: words, example sentences, quiz questions, a practice scene. */
    Map<String, Object> sectionContents(JsonObject c, Store.User u) {
        String id = s(c, "id");
        Map<String, Object> rec = courseRecord(u, id);
        @SuppressWarnings("unchecked")
        Map<String, Object> progress = (Map<String, Object>) rec.getOrDefault("sections", Map.of());
        Map<String, Object> out = new LinkedHashMap<>();
        List<String> wordIds = strs(c, "words");
        List<Object> quiz = l();
        for (String wid : wordIds) {
            JsonObject w = find("words", wid);
            List<Object> options = l();
            for (JsonElement e : arr("words")) {
                JsonObject other = e.getAsJsonObject();
                if (options.size() < 3 && !wid.equals(s(other, "id"))) options.add(other.getAsJsonArray("explains").get(0).getAsString());
            }
            int answer = Math.abs(wid.hashCode()) % (options.size() + 1);
            options.add(answer, w.getAsJsonArray("explains").get(0).getAsString());
            quiz.add(o("id", id + "-q-" + wid, "question", "\"" + s(w, "word") + "\" 的意思是？", "options", options,
                "answerIdx", answer, "answerDescription", o("zh", s(w, "word") + "：" + w.getAsJsonArray("explains").get(0).getAsString(), "en", s(w, "word")),
                "knowledgePoint", o("zh", s(w, "word"), "en", s(w, "word")), "type", "COURSE_QUIZ_QUESTION_TYPE_SINGLE_CHOICE",
                "basedOnDialogue", o("messages", l(o("content", w.getAsJsonArray("examples").get(0).getAsJsonArray().get(0).getAsString())))));
        }
        String sim = null;
        for (JsonElement e : arr("sceneSimulations")) {
            if (strs(e.getAsJsonObject(), "courseIds").contains(id)) sim = s(e.getAsJsonObject(), "id");
        }
        for (String[] sec : SECTIONS) {
            String sid = id + "-" + sec[0];
            Object p = progress.get(sid);
            Map<String, Object> content = o("learningRecord", o("id", "rec-" + sid,
                "learningStatus", p == null ? NOT_STARTED : ((Number) p).intValue() >= 100 ? COMPLETED : IN_PROGRESS,
                "currentProgress", p == null ? 0 : p));
            switch (sec[0]) {
                case "words":
                    content.put("words", o("words", words(wordIds, u)));
                    content.put("challenge", challenge(u, sid, wordIds));
                    break;
                case "sentences":
                    List<Object> said = sentences(id, c);
                    List<String> saidIds = new ArrayList<>();
                    for (Object m : said) saidIds.add((String) ((Map<?, ?>) ((Map<?, ?>) m).get("userMessage")).get("id"));
                    List<Object> latestFirst = new ArrayList<>(said); // a conversation's messages come newest first
                    java.util.Collections.reverse(latestFirst);
                    content.put("exampleConversation", o("conversation", o("id", sid, "lastedMessages", latestFirst),
                        "sceneExampleSentences", l(o("scene", s(c, "title"), "sentences", said))));
                    content.put("challenge", challenge(u, sid, saidIds));
                    break;
                case "quiz": content.put("quizzes", o("quizQuestions", quiz)); break;
                default: content.put("practice", o("sceneSimulation", sim == null ? null : simulation(find("sceneSimulations", sim), u)));
            }
            out.put(sid, content);
        }
        return out;
    }

    /** A section's challenge: shadow each of its words or sentences; done once each was shadowed in the section. */
    private static Map<String, Object> challenge(Store.User u, String sectionId, List<String> ids) {
        Map<Object, Object> latest = new LinkedHashMap<>();
        for (Map<String, Object> r : u.list("shadowingRecords")) if (sectionId.equals(r.get("courseSectionId"))) latest.put(r.get("objectId"), r.get("summary"));
        Map<String, Object> infos = new LinkedHashMap<>();
        for (String id : ids) {
            infos.put(id, o("type", "CHALLENGE_TYPE_SHADOWING", "status", latest.containsKey(id) ? "CHALLENGE_STATUS_SUCCEEDED" : "CHALLENGE_STATUS_NOT_STARTED",
                "stat", o("publishedAnswersCount", 0), "latestChallengeRecord", latest.get(id)));
        }
        long done = ids.stream().filter(latest::containsKey).count();
        return o("isCompleted", done == ids.size(), "stat", o("minChallengeCountToComplete", ids.size(), "completedCount", done), "challengeInfos", infos);
    }

    Map<String, Object> courseDetail(JsonObject c, Store.User u) {
        String id = s(c, "id");
        Map<String, Object> rec = courseRecord(u, id);
        return o("summary", courseSummary(c, u), "latestLearningRecordDetail", o(
            "summary", courseRecordSummary(u, id),
            "currentLearningCourseSectionId", currentSection(rec, id),
            "courseSectionContents", sectionContents(c, u)));
    }

    /** The section the user is on: the last one touched until it is done, then the next one not done. */
    @SuppressWarnings("unchecked")
    private static String currentSection(Map<String, Object> rec, String courseId) {
        String last = (String) rec.getOrDefault("sectionId", courseId + "-words");
        Map<String, Object> progress = (Map<String, Object>) rec.getOrDefault("sections", Map.of());
        int at = 0;
        for (int k = 0; k < SECTIONS.length; k++) if (last.equals(courseId + "-" + SECTIONS[k][0])) at = k;
        for (int k = 0; k < SECTIONS.length; k++) {
            String sid = courseId + "-" + SECTIONS[(at + k) % SECTIONS.length][0];
            Object p = progress.get(sid);
            if (p == null || ((Number) p).intValue() < 100) return sid;
        }
        return last; // all done: where the user left off
    }

    /** A course package with its courses and the user's like and progress. */
    Map<String, Object> coursePackage(JsonObject p, Store.User u) {
        String id = s(p, "id");
        List<Object> courses = l();
        Map<String, Object> records = new LinkedHashMap<>();
        int done = 0;
        String current = null, status = NOT_STARTED;
        for (JsonElement e : p.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            courses.add(o("paymentType", s(c, "paymentType"), "course", courseSummary(c, u), "id", s(c, "id")));
            Map<String, Object> rec = u == null ? Map.of() : courseRecord(u, s(c, "id"));
            if (!rec.isEmpty()) {
                records.put(s(c, "id"), courseRecordSummary(u, s(c, "id")));
                current = s(c, "id");
                status = IN_PROGRESS;
                if (COMPLETED.equals(rec.get("status"))) done++;
            }
        }
        int total = p.getAsJsonArray("courses").size();
        if (done == total) status = COMPLETED;
        boolean liked = u != null && u.set("likedPackages").contains(id);
        Map<String, Object> mine = null; // a package the user had customized is theirs, published once they released it
        if (u != null) for (Map<String, Object> c : u.list("customPackages")) if (id.equals(s((JsonObject) c.get("package"), "id"))) mine = c;
        boolean published = mine != null && Boolean.TRUE.equals(mine.get("published"));
        Map<String, Object> creator = mine != null ? AccountApi.summary(u) : o("id", "official", "name", "官方课程", "avatarUrl", img("official"),
            "vipInfos", l(), "expiredVipInfos", l(), "hasBoundInfos", l());
        Map<String, Object> out = o("id", id, "title", s(p, "title"), "description", s(p, "description"),
            "imageUrl", img(id), "difficulty", i(p, "difficulty"), "difficultyLevel", difficulty(i(p, "difficulty")),
            "tags", tags(p), "status", "COURSE_STATUS_OK", "isLiked", liked, "liked", liked,
            "isPurchased", false, "purchased", false, "isPublished", published, "published", published, "creator", creator, "courses", courses,
            "topicId", s(p, "topicId"), "subtopicId", s(p, "subtopicId"),
            "stat", o("userLearningCount", records.size(), "userLearningCompletionCount", done, "soldCount", 0,
                "learnedUserCount", records.isEmpty() ? 0 : 1, "likedCount", liked ? 1 : 0, "shareCount", 0, "challengeAnswerCount", 0),
            "knowledgePoints", knowledgePoints(p));
        if (!records.isEmpty()) {
            out.put("latestLearningRecord", o("id", "pkgrec-" + id, "learningStatus", status, "currentCourseId", current,
                "lastCourseId", current, "courseLearningRecords", records, "progress", done / (float) total,
                "completedCourseCount", done, "createdAt", 0, "updatedAt", (int) Store.now()));
        }
        return out;
    }

    /** What a package teaches: its courses' words and sentences, the first few of each and how many. */
    private Map<String, Object> knowledgePoints(JsonObject p) {
        java.util.Set<String> words = new java.util.LinkedHashSet<>(), sentences = new java.util.LinkedHashSet<>();
        for (JsonElement e : p.getAsJsonArray("courses")) {
            for (String wid : strs(e.getAsJsonObject(), "words")) {
                JsonObject w = find("words", wid);
                if (w != null) words.add(s(w, "word"));
            }
            for (JsonElement pair : e.getAsJsonObject().getAsJsonArray("sentences")) sentences.add(pair.getAsJsonArray().get(0).getAsString());
        }
        return o("top5Words", new ArrayList<>(words).subList(0, Math.min(5, words.size())),
            "top2Sentences", new ArrayList<>(sentences).subList(0, Math.min(2, sentences.size())),
            "wordsCount", words.size(), "sentencesCount", sentences.size());
    }

    /** A package as a home-feed card: {coursePackage, paymentType, recommendReason}. */
    Map<String, Object> recommended(JsonObject p, Store.User u) {
        String pay = s(p.getAsJsonArray("courses").get(0).getAsJsonObject(), "paymentType");
        return o("coursePackage", coursePackage(p, u), "paymentType", pay,
            "recommendReason", "适合" + difficulty(i(p, "difficulty")).get("zhLevel").getAsString() + "水平的你");
    }

    // ---- scene simulations and mock tests -------------------------------------------------------

    Map<String, Object> simulation(JsonObject s, Store.User u) {
        if (s == null) return null;
        List<Object> courses = l();
        for (String cid : strs(s, "courseIds")) {
            JsonObject c = course(cid);
            if (c != null) courses.add(courseSummary(c, u));
        }
        return o("id", s(s, "id"), "title", s(s, "title"), "description", s(s, "description"),
            "imageUrl", img(s(s, "id")), "topic", s(s, "topic"), "subtopic", s(s, "subtopic"),
            "recommendCourses", courses, "practiceReports", reports(u, "sceneSimulation", s(s, "id")));
    }

    /** The user's report summaries for one mock test (kind: ielts, ket, pet, sceneSimulation). */
    static List<Object> reports(Store.User u, String kind, String id) {
        List<Object> out = l();
        if (u == null) return out;
        for (Map<String, Object> r : u.list("reports")) {
            if (kind.equals(r.get("kind")) && id.equals(r.get("testId"))) out.add(r.get("summary"));
        }
        return out;
    }

    Map<String, Object> practiceStat(Store.User u, String kind, String id) {
        List<Object> reps = reports(u, kind, id);
        double best = 0;
        Object grade = null; // the best report's grade
        for (Object r : reps) {
            double score = ((Number) ((Map<?, ?>) r).get("averageScore")).doubleValue();
            if (grade == null || score > best) grade = ((Map<?, ?>) r).get("grade");
            best = Math.max(best, score);
        }
        return o("learningStatus", reps.isEmpty() ? NOT_STARTED : COMPLETED, "highestScore", best, "highestGrade", grade,
            "practiceCount", reps.size(), "conversationMode", "NORMAL_MODE");
    }

    Map<String, Object> ielts(JsonObject t, Store.User u) {
        String id = s(t, "id");
        List<Object> contents = l();
        for (JsonElement e : t.getAsJsonArray("contents")) {
            JsonObject c = e.getAsJsonObject();
            contents.add(o("description", s(c, "description"), "mockTestPartCategory", s(t, "category"),
                "youShouldSays", c.has("youShouldSays") ? c.get("youShouldSays") : l(), "questions", c.get("questions")));
        }
        return o("id", id, "title", s(t, "title"), "subTitle", s(t, "subTitle"), "description", s(t, "subTitle"),
            "mockTestPartCategory", s(t, "category"), "mockTestContents", contents, "season", s(t, "season"),
            "labels", l(o("title", s(t, "label"), "backgroundHexColor", "#FFF1E0", "titleHexColor", "#FF7A00")),
            "isLatestSeason", s(t, "season").equals(s(arr("ielts").get(0).getAsJsonObject(), "season")),
            "updatedAt", 1735689600, "practiceStat", practiceStat(u, "ielts", id),
            "mockTestStat", o("userPracticedCount", reports(u, "ielts", id).size(), "userPracticedCompletionCount",
                reports(u, "ielts", id).size(), "practicedUserCount", 0),
            "practiceReports", reports(u, "ielts", id));
    }

    Map<String, Object> ketOrPet(JsonObject t, String kind, Store.User u) {
        String id = s(t, "id");
        return o("id", id, "title", s(t, "title"), "subtitle", s(t, "subtitle"), "part", s(t, "part"),
            "imageUrl", img(id), "questions", t.get("questions"), "practiceStat", practiceStat(u, kind, id),
            "mockTestStat", o("userPracticedCount", reports(u, kind, id).size(), "userPracticedCompletionCount",
                reports(u, kind, id).size(), "practicedUserCount", 0),
            "practiceReports", reports(u, kind, id));
    }

    // ---- scene courses --------------------------------------------------------------------------

    JsonObject unit(String unitId) {
        for (JsonElement c : arr("sceneCourses")) {
            for (JsonElement r : c.getAsJsonObject().getAsJsonArray("roles")) {
                for (JsonElement un : r.getAsJsonObject().getAsJsonArray("units")) {
                    if (s(un.getAsJsonObject(), "id").equals(unitId)) return un.getAsJsonObject();
                }
            }
        }
        return null;
    }

    JsonObject sceneCourseOfUnit(String unitId) {
        for (JsonElement c : arr("sceneCourses")) {
            if (c.toString().contains("\"" + unitId + "\"")) return c.getAsJsonObject();
        }
        return null;
    }

    static final String[] LEARNING_TYPES = {"BASIC_LEARNING", "PRACTICE_QUIZ", "EXPERT_CHALLENGE"};

    /** The status of one learning type of a unit for the user. */
    static String unitStatus(Store.User u, String unitId, String type) {
        return u == null ? NOT_STARTED : (String) u.rec("unit:" + unitId).getOrDefault(type, NOT_STARTED);
    }

    Map<String, Object> unitSummary(JsonObject un, Store.User u) {
        JsonObject c = sceneCourseOfUnit(s(un, "id"));
        String role = "";
        for (JsonElement r : c.getAsJsonArray("roles")) if (r.toString().contains("\"" + s(un, "id") + "\"")) role = s(r.getAsJsonObject(), "roleName");
        String id = s(un, "id");
        String basic = unitStatus(u, id, LEARNING_TYPES[0]), quiz = unitStatus(u, id, LEARNING_TYPES[1]),
            expert = unitStatus(u, id, LEARNING_TYPES[2]);
        String all = COMPLETED.equals(basic) && COMPLETED.equals(quiz) ? COMPLETED
            : basic.equals(NOT_STARTED) && quiz.equals(NOT_STARTED) ? NOT_STARTED : IN_PROGRESS;
        return o("id", id, "title", s(un, "title"), "goal", s(un, "goal"), "communicativeIntent", s(un, "communicativeIntent"),
            "languageSkill", s(un, "languageSkill"), "role", role, "learningProgress", o("learningStatus", all,
                "basicLearningStatus", basic, "practiceQuizStatus", quiz, "expertChallengeStatus", expert));
    }

    /** Completed units of each learning type, then (n[3]) units whose basics and quiz are both completed. */
    private int[] counts(JsonObject roleOrCourse, Store.User u) {
        int[] n = new int[4];
        for (JsonElement un : roleOrCourse.getAsJsonArray("units")) {
            String id = s(un.getAsJsonObject(), "id");
            boolean[] done = new boolean[3];
            for (int t = 0; t < 3; t++) {
                done[t] = COMPLETED.equals(unitStatus(u, id, LEARNING_TYPES[t]));
                if (done[t]) n[t]++;
            }
            if (done[0] && done[1]) n[3]++;
        }
        return n;
    }

    private static Map<String, Object> progress(int[] n, int units) {
        String st = n[0] + n[1] + n[2] == 0 ? NOT_STARTED : n[0] >= units && n[1] >= units ? COMPLETED : IN_PROGRESS;
        return o("learningStatus", st, "completedBasicLearningCount", n[0], "completedPracticeQuizCount", n[1],
            "completedExpertChallengeCount", n[2], "completedUnitCount", n[3]);
    }

    Map<String, Object> sceneCourseSummary(JsonObject c, Store.User u) {
        int[] n = new int[4];
        int units = 0;
        for (JsonElement r : c.getAsJsonArray("roles")) {
            int[] m = counts(r.getAsJsonObject(), u);
            for (int t = 0; t < 4; t++) n[t] += m[t];
            units += r.getAsJsonObject().getAsJsonArray("units").size();
        }
        String id = s(c, "id");
        return o("id", id, "name", s(c, "name"), "description", s(c, "description"), "coverImgUrl", img(id),
            "paymentType", s(c, "paymentType"), "difficulty", difficulty(i(c, "difficulty")), "status", "COURSE_STATUS_OK",
            "stat", o("studyUnitCount", units, "learningCount", n[0] > 0 ? 1 : 0, "collectCount", 0, "commentCount", 0),
            "learningProgress", progress(n, units));
    }

    Map<String, Object> sceneCourseDetail(JsonObject c, Store.User u) {
        List<Object> roles = l();
        for (JsonElement e : c.getAsJsonArray("roles")) {
            JsonObject r = e.getAsJsonObject();
            List<Object> units = l();
            for (JsonElement un : r.getAsJsonArray("units")) units.add(unitSummary(un.getAsJsonObject(), u));
            roles.add(o("roleName", s(r, "roleName"), "units", units,
                "sceneSimulation", simulation(find("sceneSimulations", s(r, "simulationId")), u),
                "learningProgress", progress(counts(r, u), units.size())));
        }
        return o("summary", sceneCourseSummary(c, u), "roleLearningContents", roles);
    }

    Map<String, Object> unitDetail(JsonObject un, Store.User u) {
        String id = s(un, "id");
        List<Object> contents = l();
        for (String t : LEARNING_TYPES) {
            contents.add(o("learningType", t, "exampleSentences", sentences(id, un), "words", words(strs(un, "words"), u)));
        }
        return o("summary", unitSummary(un, u), "learningContents", contents);
    }
}
