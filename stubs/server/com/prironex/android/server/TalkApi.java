// Stand-in for the app's server: conversations with the AI (replies computed from what the user
// says), conversation settings, uploads, speech (ASR from the uploaded file, TTS as a tone), polish,
// translation marks, reply tips, shadowing scores, and the mock tests with reports built from the
// user's answers.
package com.prironex.android.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.prironex.android.server.Catalogue.s;
import static com.prironex.android.server.Req.fail;
import static com.prironex.android.server.Req.l;
import static com.prironex.android.server.Req.o;

/** Conversation, speech, shadowing and mock-test endpoints. */
final class TalkApi {
    /** Free uses a day of the counted tools, and the error reason each answers with when spent. */
    static final Object[][] QUOTAS = {
        {"mockTest", 2, "ERROR_REASON_ONLY_VIP_CAN_USE_THIS_FUNCTION", "免费模考次数已用完，开通会员继续练习"},
        {"translate", 10, "ERROR_REASON_TRANSLATION_BEYOND_LIMIT", "今日翻译次数已用完"},
        {"replyTips", 5, "ERROR_REASON_REPLY_TIPS_BEYOND_LIMIT", "今日提示次数已用完"},
        {"shadowingRecord", 20, "ERROR_REASON_SHADOWING_COUNT_BEYOND_LIMIT", "今日跟读次数已用完"},
        {"shadowingTool", 5, "ERROR_REASON_INSUFFICIENT_SHADOWING_TOOL_CHANCE", "跟读工具次数不足"},
        {"sentenceShadowing", 3, "ERROR_REASON_INSUFFICIENT_SENTENCE_BY_SENTENCE_SHADOWING_TOOL_CHANCE", "逐句跟读次数不足"},
        {"queryWord", 20, "ERROR_REASON_INSUFFICIENT_QUERY_WORD_CHANCE", "今日查词次数已用完"},
        {"assessment", 1, "ERROR_REASON_INSUFFICIENT_PROFICIENCY_ASSESSMENT_CHANCE", "今日测评次数已用完"},
        {"customization", 1, "ERROR_REASON_ONLY_VIP_CAN_USE_THIS_FUNCTION", "定制课程是会员功能"},
    };
    /** User messages after which a practice report may be made. */
    static final int REPORT_AFTER = 3;

    private TalkApi() {
    }

    private static Object[] quota(String name) {
        for (Object[] q : QUOTAS) if (q[0].equals(name)) return q;
        throw new IllegalArgumentException(name);
    }

    /** Uses left today of a counted tool (scoped by e.g. a scenario). */
    static int left(Store.User u, String name, String scope) {
        return Math.max(0, (int) quota(name)[1] - u.used(name + ":" + scope + "@" + Store.day()));
    }

    /** A counted tool's uses left today and its day's total, as a limit ({remainingCount, totalCount}) reads them. */
    static Map<String, Object> limit(Store.User u, String name, String scope) {
        int total = (int) quota(name)[1];
        return o("remainingCount", u == null ? total : left(u, name, scope), "totalCount", total);
    }

    /** Spends one use of a counted tool, or answers with its error reason when none is left. */
    static void spend(Store.User u, String name, String scope) {
        Object[] q = quota(name);
        if (left(u, name, scope) <= 0) throw fail((String) q[2], (String) q[3]);
        u.count(name + ":" + scope + "@" + Store.day());
    }

    // ---- settings -------------------------------------------------------------------------------

    static Map<String, Object> aiHuman(JsonObject h) {
        String id = s(h, "id");
        return o("id", id, "name", s(h, "name"), "description", s(h, "description"), "sex", s(h, "sex"),
            "voice", s(h, "voice"), "provider", s(h, "provider"), "englishPronunciation", s(h, "englishPronunciation"),
            "digitalVoice", o("voice", s(h, "voice"), "provider", s(h, "provider")),
            "avatar", o("avatarUrl", Catalogue.img(id + "-avatar"), "bodyUrl", Catalogue.img(id + "-body")),
            "states", o("idleUrl", "@/video/" + id + "-idle.mp4", "talkingUrl", "@/video/" + id + "-talking.mp4"));
    }

    static Map<String, Object> background(JsonObject b) {
        // the talk screen loads the asset as a GIF (Glide asGif), the picker its thumbnail as any picture
        return o("id", s(b, "id"), "type", s(b, "type"), "assetUrl", "@/img/" + s(b, "name") + ".gif",
            "thumbnailUrl", Catalogue.img(s(b, "name") + "-thumb"));
    }

    static Map<String, Object> settings(StandInServer s, Store.User u) {
        Map<String, Object> st = u.rec("settings");
        JsonObject human = s.catalogue.find("aiHumans", (String) st.get("aiVirtualHumanId"));
        if (human == null) human = s.catalogue.arr("aiHumans").get(0).getAsJsonObject();
        JsonObject bg = s.catalogue.find("backgrounds", (String) st.get("conversationBgId"));
        if (bg == null) bg = s.catalogue.arr("backgrounds").get(0).getAsJsonObject();
        Map<String, Object> h = aiHuman(human);
        return o("difficultyPreference", s.catalogue.difficulty((int) st.getOrDefault("difficulty", 2)),
            "aiVirtualHuman", h, "conversationBg", background(bg),
            "englishPronunciation", st.getOrDefault("englishPronunciation", h.get("englishPronunciation")));
    }

    // ---- conversations and messages -------------------------------------------------------------

    static Map<String, Object> conversation(Store.User u, String id) {
        for (Map<String, Object> c : u.list("conversations")) if (c.get("id").equals(id)) return c;
        throw new StandInServer.ApiException(404, "ERROR_REASON_CONVERSATION_NOT_FOUND", "对话不存在");
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> messages(Map<String, Object> c) {
        return (List<Map<String, Object>>) c.get("messages");
    }

    /** A stored message as the app reads it (a user/assistant message or a system message). */
    static Map<String, Object> view(Map<String, Object> m) {
        if (m.containsKey("system")) {
            return o("id", m.get("id"), "systemMessage", o("messageType", m.get("system"), "scenarioDescription", m.get("content"),
                "nextStepSuggestions", o("contents", l(m.get("content"))), "courseCustomizationResult", m.get("customization")));
        }
        return o("id", m.get("id"), "userMessage", o("id", m.get("id"), "content", m.get("content"),
            "audioFileUrl", m.get("audioFileUrl"), "messageType", m.get("type"), "messageRole", m.get("role"),
            "messageRoleName", m.get("roleName"), "messageStatus", "MESSAGE_STATUS_OK", "createdAt", String.valueOf(m.get("createdAt")),
            "translation", m.get("translation"), "polishReport", m.get("polishReport"),
            "latestShadowingRecord", m.get("latestShadowingRecord"), "collected", Boolean.TRUE.equals(m.get("collected"))));
    }

    private static Map<String, Object> message(StandInServer s, Map<String, Object> c, boolean assistant, String type, String content) {
        Map<String, Object> m = o("id", s.store.nextId("m"), "role", assistant ? "MESSAGE_ROLE_ASSISTANT" : "MESSAGE_ROLE_USER",
            "type", type, "content", content, "createdAt", Store.now(), "roleName", assistant ? c.get("aiName") : null);
        if (assistant) m.put("audioFileUrl", Catalogue.speech(content));
        messages(c).add(m);
        return m;
    }

    private static Map<String, Object> system(StandInServer s, Map<String, Object> c, String type, String content) {
        Map<String, Object> m = o("id", s.store.nextId("m"), "system", type, "content", content, "createdAt", Store.now());
        messages(c).add(m);
        return m;
    }

    private static List<Map<String, Object>> userMessages(Map<String, Object> c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : messages(c)) if ("MESSAGE_ROLE_USER".equals(m.get("role"))) out.add(m);
        return out;
    }

    static Map<String, Object> processInfo(Map<String, Object> c) {
        int n = userMessages(c).size();
        return o("shouldGenerateReport", n >= REPORT_AFTER, "minRemainMessageCountToGenerateReport", Math.max(0, REPORT_AFTER - n),
            "minTotalMessageCountToGenerateReport", REPORT_AFTER, "mustGenerateReport", c.containsKey("questions") && unanswered(c) == 0,
            "generatedReportId", c.getOrDefault("reportId", "0")); // "0": no report yet, as the exam screens read it
    }

    /** Tasks of a scene simulation: say something, keep going three turns, use a word of its courses. */
    static Map<String, Object> taskInfo(StandInServer s, Map<String, Object> c) {
        List<Object> tasks = l();
        if ("SCENARIO_SIMULATION_MOCK_TEST".equals(c.get("scenario"))) {
            List<Map<String, Object>> said = userMessages(c);
            boolean usedWord = false;
            JsonObject sim = s.catalogue.find("sceneSimulations", (String) c.get("testId"));
            for (String cid : sim == null ? List.<String>of() : Catalogue.strs(sim, "courseIds")) {
                JsonObject course = s.catalogue.course(cid);
                for (String wid : course == null ? List.<String>of() : Catalogue.strs(course, "words")) {
                    String w = s(s.catalogue.find("words", wid), "word");
                    for (Map<String, Object> m : said) usedWord |= Words.tokens((String) m.get("content")).contains(w);
                }
            }
            tasks.add(o("name", "开口说第一句话", "isCompleted", said.size() >= 1));
            tasks.add(o("name", "连续交流 3 轮", "isCompleted", said.size() >= 3));
            tasks.add(o("name", "用上课程里的单词", "isCompleted", usedWord));
        }
        return o("tasks", tasks);
    }

    static Map<String, Object> conversationView(StandInServer s, Store.User u, Map<String, Object> c) {
        return conversationView(s, u, c, false);
    }

    /** A conversation with its last 2 messages, oldest first; whole: all its messages, newest first (as a report reads them). */
    static Map<String, Object> conversationView(StandInServer s, Store.User u, Map<String, Object> c, boolean whole) {
        List<Map<String, Object>> all = messages(c);
        List<Object> last = l();
        if (whole) for (int k = all.size() - 1; k >= 0; k--) last.add(view(all.get(k)));
        else for (int k = Math.max(0, all.size() - 2); k < all.size(); k++) last.add(view(all.get(k)));
        Map<String, Object> st = settings(s, u);
        return o("id", c.get("id"), "userId", u.id, "scenario", c.get("scenario"), "createdAt", String.valueOf(c.get("createdAt")),
            "mode", c.get("mode"), "lastedMessages", last, "settingsNew", st, "aiVirtualHuman", st.get("aiVirtualHuman"),
            "practiceReportProcessInfo", processInfo(c), "taskProgressInfo", taskInfo(s, c));
    }

    /** Questions of a mock test not answered yet (-1 for a conversation without questions). */
    private static int unanswered(Map<String, Object> c) {
        @SuppressWarnings("unchecked")
        List<String> q = (List<String>) c.get("questions");
        return q == null ? -1 : q.size() - (int) c.getOrDefault("answered", 0);
    }

    /** The question of a mock test the examiner asked last, or null. */
    private static String currentQuestion(Map<String, Object> c) {
        @SuppressWarnings("unchecked")
        List<String> q = (List<String>) c.get("questions");
        int asked = (int) c.getOrDefault("asked", 0);
        return q == null || asked == 0 ? null : q.get(asked - 1);
    }

    /** The next examiner question of a mock test, or null when all were asked. */
    private static String nextQuestion(Map<String, Object> c) {
        @SuppressWarnings("unchecked")
        List<String> q = (List<String>) c.get("questions");
        int asked = (int) c.getOrDefault("asked", 0);
        if (q == null || asked >= q.size()) return null;
        c.put("asked", asked + 1);
        return q.get(asked);
    }

    private static final String[][] TESTS = {
        {"SCENARIO_IELTS_MOCK_TEST", "ieltsMockTestId", "ielts"}, {"SCENARIO_KET_MOCK_TEST", "ketMockTestId", "ket"},
        {"SCENARIO_PET_MOCK_TEST", "petMockTestId", "pet"}, {"SCENARIO_SIMULATION_MOCK_TEST", "sceneSimulationMockTestId", "sceneSimulations"},
    };

    private static String[] test(String scenario) {
        for (String[] t : TESTS) if (t[0].equals(scenario)) return t;
        return null;
    }

    private static Map<String, Object> create(StandInServer s, Req r) {
        Store.User u = r.user;
        String scenario = r.strOr("scenario", "SCENARIO_FREE_CHAT");
        String[] t = test(scenario);
        JsonObject item = null;
        if (t != null) {
            item = s.catalogue.find(t[2], r.str(t[1], "ketMockTestId")); // the exam screens send a PET test's id as ketMockTestId too
            if (item == null) throw fail("ERROR_REASON_MOCK_TEST_NOT_FOUND", "模考不存在");
            spend(u, "mockTest", scenario);
        }
        if ("SCENARIO_SCENE_COURSE_CUSTOMIZATION".equals(scenario)) spend(u, "customization", "all");
        Map<String, Object> st = settings(s, u);
        Map<String, Object> c = o("id", s.store.nextId("conv"), "scenario", scenario, "mode", r.strOr("mode", "NORMAL_MODE"),
            "createdAt", Store.now(), "messages", new ArrayList<Map<String, Object>>(), "testId", item == null ? null : s(item, "id"),
            "aiName", ((Map<?, ?>) st.get("aiVirtualHuman")).get("name"));
        u.list("conversations").add(c);
        String greeting;
        if (item != null && item.has("contents")) { // IELTS: the examiner asks the test's questions in turn
            List<String> qs = new ArrayList<>();
            for (JsonElement e : item.getAsJsonArray("contents")) qs.addAll(Catalogue.strs(e.getAsJsonObject(), "questions"));
            c.put("questions", qs);
            greeting = "Hello, I'm your examiner. " + nextQuestion(c);
        } else if (item != null && item.has("questions")) { // KET / PET
            c.put("questions", Catalogue.strs(item, "questions"));
            greeting = "Hello! Let's begin. " + nextQuestion(c);
        } else if (item != null) { // scene simulation
            system(s, c, "SYSTEM_MESSAGE_TYPE_SCENARIO_DESCRIPTION", s(item, "title") + "：" + s(item, "description"));
            c.put("role", s(item, "aiRole"));
            // practised as a role of the scene course whose details were opened last (no lesson opened since)
            JsonObject course = s.catalogue.find("sceneCourses", (String) u.values.get("openSceneCourse"));
            if (course != null && course.toString().contains("\"simulationId\":\"" + s(item, "id") + "\"")) c.put("sceneCourseId", s(course, "id"));
            greeting = "Hi there! I'm the " + s(item, "aiRole") + ". How can I help you today?";
        } else if ("SCENARIO_SCENE_COURSE_CUSTOMIZATION".equals(scenario)) {
            greeting = "Tell me what you want to practise, for example a place, a topic or a situation, and I'll build a course for you.";
        } else {
            greeting = "Hi " + u.name + ", I'm " + c.get("aiName") + ". What would you like to talk about today?";
        }
        message(s, c, true, "USER_MESSAGE_TYPE_BOT_REPLY_AUDIO", greeting);
        return o("conversation", conversationView(s, u, c));
    }

    /** What the user said: the text, or what the stand-in hears in the uploaded audio. */
    static String heard(Req r, String text, String audioUrl) {
        if (text != null && !text.trim().isEmpty()) return text.trim();
        String said = Media.transcript(r.fileAt(audioUrl));
        if (said == null) throw fail("ERROR_REASON_AUDIO_FILE_RECOGNITION_CONTENT_IS_EMPTY", "没有识别到声音，请再说一次");
        return said;
    }

    private static Map<String, Object> send(StandInServer s, Req r) {
        Store.User u = r.user;
        Map<String, Object> c = conversation(u, r.str("conversationId"));
        if (AccountApi.messagesLeft(u) <= 0) throw fail("ERROR_REASON_INSUFFICIENT_MESSAGE_BALANCE", "今日对话次数已用完");
        String type = r.strOr("userMessageType", "USER_MESSAGE_TYPE_USER_SEND_TEXT");
        String audio = r.str("audioFileUrl");
        String said = heard(r, r.str("content"), audio);
        String editing = r.str("editingMessageId");
        if (editing != null) { // an edited message replaces it and what followed
            List<Map<String, Object>> all = messages(c);
            for (int k = 0; k < all.size(); k++) {
                if (editing.equals(all.get(k).get("id"))) {
                    all.subList(k, all.size()).clear();
                    break;
                }
            }
        }
        if (c.containsKey("questions") && "after you".equalsIgnoreCase(said) && currentQuestion(c) != null) {
            // KET/PET's 对方说: the examiner answers the open question first; the user has said nothing yet
            String q = currentQuestion(c);
            Map<String, Object> bot = message(s, c, true, "USER_MESSAGE_TYPE_BOT_REPLY_AUDIO",
                "All right, I'll go first. " + Words.tips(q).get(0) + " And you? " + q);
            return o("createdMessages", l(view(bot)), "taskProgressInfo", taskInfo(s, c), "practiceReportProcessInfo", processInfo(c));
        }
        Map<String, Object> mine = message(s, c, false, type, said);
        if (audio != null) mine.put("audioFileUrl", audio);
        ActivityApi.did(s, u, "messages"); // counts messages and messages@today
        String reply;
        if (c.containsKey("questions")) {
            if (unanswered(c) > 0) c.put("answered", (int) c.getOrDefault("answered", 0) + 1);
            String next = nextQuestion(c);
            reply = next == null ? "Thank you, that is the end of the test. You can now see your report." : "Thank you. " + next;
        } else {
            reply = Words.reply(said, (String) c.get("role"), userMessages(c).size());
        }
        List<Object> created = l();
        if ("SCENARIO_SCENE_COURSE_CUSTOMIZATION".equals(c.get("scenario"))) { // the course built from what was asked
            reply = "Here is a course made for \"" + said + "\". You can start it now or ask for another one.";
        }
        Map<String, Object> bot = message(s, c, true, "USER_MESSAGE_TYPE_BOT_REPLY_AUDIO", reply);
        if ("SCENARIO_SCENE_COURSE_CUSTOMIZATION".equals(c.get("scenario"))) {
            Map<String, Object> card = system(s, c, "SYSTEM_MESSAGE_TYPE_SCENARIO_COURSE_CUSTOMIZATION", said);
            card.put("customization", CourseApi.customize(s, u, said));
            created.add(view(card));
        }
        created.add(view(bot));
        created.add(view(mine));
        return o("createdMessages", created, "taskProgressInfo", taskInfo(s, c),
            "practiceReportProcessInfo", processInfo(c));
    }

    private static Map<String, Object> lastOf(Map<String, Object> c, String role) {
        List<Map<String, Object>> all = messages(c);
        for (int k = all.size() - 1; k >= 0; k--) if (role.equals(all.get(k).get("role"))) return all.get(k);
        return null;
    }

    /** A message of the user's conversations or sentences by id, or null. */
    static Map<String, Object> findMessage(Store.User u, String id) {
        if (id == null) return null;
        for (Map<String, Object> c : u.list("conversations")) {
            for (Map<String, Object> m : messages(c)) if (id.equals(m.get("id"))) return m;
        }
        for (Map<String, Object> m : u.list("sentences")) if (id.equals(m.get("id"))) return m;
        return null;
    }

    // ---- polish and pronunciation ---------------------------------------------------------------

    static String category(int score) {
        return "POLISH_WORD_PRONUNCIATION_EVALUATION_CATEGORY_" + (score >= 90 ? "PERFECT" : score >= 75 ? "NEAR_PERFECT"
            : score >= 60 ? "NEARLY_STANDARD" : "NEEDS_IMPROVEMENT");
    }

    /** Word-by-word scores of a reading of refText: words heard score high, the rest from the overall score. */
    static Map<String, Object> pronunciation(String refText, byte[] audio) {
        int overall = Media.score(audio, refText);
        String heard = Media.text(audio);
        List<Object> words = l();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[A-Za-z']+").matcher(refText == null ? "" : refText);
        double ms = 0, per = Media.seconds(audio) * 1000 / Math.max(1, Words.tokens(refText).size());
        while (m.find()) {
            int sc = heard != null ? (Words.tokens(heard).contains(m.group().toLowerCase()) ? 95 : 30)
                : Math.max(0, Math.min(100, overall + Math.floorMod(m.group().hashCode(), 15) - 7));
            words.add(o("word", m.group(), "pronunciation", sc, "wordPronunciationEvaluationCategory", category(sc),
                "start", (long) ms, "end", (long) (ms + per), "location", o("index", m.start(), "length", m.group().length()),
                "phonemes", l(o("phoneme", m.group().toLowerCase(), "pronunciation", sc, "judge", sc >= 60,
                    "start", (long) ms, "end", (long) (ms + per)))));
            ms += per;
        }
        double seconds = Media.seconds(audio);
        int speed = seconds <= 0 ? 0 : (int) Math.round(Words.tokens(refText).size() * 60 / seconds);
        return o("refText", refText, "overall", overall, "pronunciation", overall, "fluency", Math.min(100, overall + 5),
            "integrity", heard != null ? Words.overlap(heard, refText) : overall > 0 ? 100 : 0, "speed", speed,
            "standard", overall >= 75, "isStandard", overall >= 75, "hasStressedLinkedInfo", false, "words", words,
            "wordLinks", l(), "phraseWords", l());
    }

    /** A polish report of a sentence the user said (with its audio, when there is one). */
    static Map<String, Object> polishReport(StandInServer s, String text, byte[] audio) {
        String polished = Words.polish(text);
        boolean same = polished.equals(text == null ? "" : text.trim());
        int grammar = same ? 95 : Math.max(50, 95 - 10 * Math.abs(polished.length() - text.trim().length()) - 10);
        int words = Words.tokens(text).size();
        List<Object> scores = l(o("polishReportCategory", "POLISH_REPORT_CATEGORY_GRAMMAR", "score", grammar),
            o("polishReportCategory", "POLISH_REPORT_CATEGORY_ACCURACY", "score", Math.min(100, 50 + words * 5)),
            o("polishReportCategory", "POLISH_REPORT_CATEGORY_FLUENCY", "score", Math.min(100, 40 + words * 6)));
        List<Object> suggestions = l(o("polishSuggestionCategory", "POLISH_GRAMMAR_SUGGESTION_CATEGORY_GENERAL",
            "suggestion", same ? "这句话表达得很好。" : "注意句首大写和句末标点。", "polishedContent", polished,
            "modifyExplanations", same ? l() : l("句首字母大写", "补全句末标点")));
        List<Object> collected = l();
        for (String w : Words.tokens(text)) {
            String id = s.catalogue.wordId(w);
            if (id != null) collected.add(w);
        }
        Map<String, Object> report = o("id", s.store.nextId("pr"), "status", "POLISH_REPORT_STATUS_OK", "grammarScore", grammar,
            "scoreInfos", scores, "suggestionInfos", suggestions, "collectedWordsInfo", o("collectedWords", collected),
            "detailedLectureNotesInfo", o("content", "原句：" + text + "\n润色：" + polished));
        if (audio != null) report.put("pronunciationErrorCorrectionInfo", pronunciation(text, audio));
        return report;
    }

    private static Map<String, Object> challengeScore(int score, String what) {
        return o("score", score, "reason", score >= 80 ? what + "完成得很好" : score >= 50 ? what + "基本完成，还可以更完整" : what + "与要求差距较大");
    }

    // ---- shadowing ------------------------------------------------------------------------------

    static Map<String, Object> shadowingRecord(Store.User u, String id) {
        for (Map<String, Object> r : u.list("shadowingRecords")) if (r.get("id").equals(id)) return r;
        return null;
    }

    private static Map<String, Object> createShadowing(StandInServer s, Req r) {
        Store.User u = r.user;
        String type = r.strOr("type", "SHADOWING_TYPE_SENTENCE");
        String wordId = r.str("word_id", "wordId");
        if (wordId == null && r.str("word") != null) wordId = s.catalogue.wordId(r.str("word"));
        Map<String, Object> msg = findMessage(u, r.str("messageId"));
        if (msg == null) msg = s.catalogue.unitSentence(r.str("messageId")); // a scene-course sentence
        String ref = type.endsWith("WORD") && wordId != null ? s(s.catalogue.find("words", wordId), "word")
            : msg != null ? (String) msg.get("content") : r.str("sentence", "content");
        if (ref == null && r.str("quickQaId") != null) ref = StudyApi.assessmentQuestionText(s, u, r.str("quickQaId")); // a quick-QA answer
        if (ref == null) throw fail("ERROR_REASON_SHADOWING_OBJECT_NOT_FOUND", "没有找到要跟读的内容");
        String audioUrl = r.str("audioFileUrl");
        byte[] audio = r.fileAt(audioUrl);
        if (audio == null || Media.silent(audio)) throw fail("ERROR_REASON_AUDIO_FILE_RECOGNITION_CONTENT_IS_EMPTY", "没有识别到声音，请再说一次");
        spend(u, "shadowingRecord", "all");
        String heard = Media.transcript(audio);
        Map<String, Object> report = polishReport(s, ref, audio);
        String scene = r.strOr("scene", "SHADOWING_SCENE_DEFAULT");
        String challenge = "CHALLENGE_TYPE_SHADOWING";
        int free = Words.overlap(heard, ref);
        switch (scene) {
            case "SHADOWING_SCENE_SENTENCE_CONSTRUCTION": report.put("sentenceConstructionScoreInfo", challengeScore(Math.min(100, Words.tokens(heard).size() * 12), "造句")); challenge = "CHALLENGE_TYPE_SENTENCE_CONSTRUCTION"; break;
            case "SHADOWING_SCENE_RETELLING": report.put("retellingScoreInfo", challengeScore(free, "复述")); challenge = "CHALLENGE_TYPE_RETELLING"; break;
            case "SHADOWING_SCENE_TRANSLATION": report.put("translationScoreInfo", challengeScore(free, "翻译")); challenge = "CHALLENGE_TYPE_TRANSLATION"; break;
            case "SHADOWING_SCENE_QUICK_QA": report.put("quickQaScoreInfo", challengeScore(Math.min(100, Words.tokens(heard).size() * 15), "回答")); break;
            default:
        }
        String id = s.store.nextId("sr");
        Map<String, Object> summary = o("id", id, "type", type, "audioFileUrl", audioUrl, "userSpeak", heard, "polishReport", report);
        Map<String, Object> rec = o("id", id, "summary", summary, "type", type, "wordId", wordId, "text", ref,
            "objectId", wordId != null ? wordId : msg != null ? msg.get("id") : ref, "objectType", type, "challengeType", challenge,
            "score", ((Map<?, ?>) report.getOrDefault("pronunciationErrorCorrectionInfo", o("overall", 0))).get("overall"),
            "createdAt", Store.now());
        u.list("shadowingRecords").add(rec); // before the section's progress below, which counts it
        String section = r.str("courseSectionLearningRecordId");
        Map<String, Object> out = o("shadowingRecord", summary);
        if (section != null && section.startsWith("rec-")) { // a course section: its progress moves on
            String sectionId = section.substring(4);
            String courseId = sectionId.substring(0, sectionId.lastIndexOf('-'));
            rec.put("courseSectionId", sectionId);
            rec.put("courseId", courseId);
            JsonObject course = s.catalogue.course(courseId);
            if (course != null) {
                CourseApi.progress(s, u, courseId, sectionId, 50);
                out.put("courseLearningRecord", ((Map<?, ?>) s.catalogue.courseDetail(course, u)).get("latestLearningRecordDetail"));
            }
        }
        if (msg != null) msg.put("latestShadowingRecord", summary);
        if (wordId != null) u.set("learnedWords").add(wordId);
        ActivityApi.did(s, u, "shadowing");
        return out;
    }

    // ---- mock-test reports ----------------------------------------------------------------------

    private static Map<String, Object> report(StandInServer s, Store.User u, Map<String, Object> c) {
        List<Map<String, Object>> said = userMessages(c);
        if (said.isEmpty()) throw fail("ERROR_REASON_NOT_ENOUGH_MESSAGES", "至少回答一个问题后才能生成报告");
        int words = 0, polishedSame = 0, audioScore = 0, audios = 0, longest = 0, shortest = Integer.MAX_VALUE, best = 0, worst = 100;
        String right = null, wrong = null, clear = null, unclear = null; // sentences: needing no change, needing one; best and worst read
        Map<String, Integer> uses = new java.util.HashMap<>();
        for (Map<String, Object> m : said) {
            String text = (String) m.get("content");
            List<String> tokens = Words.tokens(text);
            words += tokens.size();
            longest = Math.max(longest, tokens.size());
            shortest = Math.min(shortest, tokens.size());
            for (String w : tokens) uses.merge(w, 1, Integer::sum);
            if (Words.polish(text).equals(text.trim())) {
                polishedSame++;
                if (right == null) right = text.trim();
            } else if (wrong == null) {
                wrong = text.trim();
            }
            byte[] a = s.store.files.get(String.valueOf(m.get("audioFileUrl")).replaceAll(".*/files/", ""));
            if (a != null) {
                int score = Media.score(a, text);
                audioScore += score;
                audios++;
                if (score >= best) clear = text.trim();
                if (score <= worst) unclear = text.trim();
                best = Math.max(best, score);
                worst = Math.min(worst, score);
            }
        }
        java.util.Set<String> distinct = uses.keySet();
        String rich = Words.keyword(String.join(" ", distinct)), repeated = null;
        for (Map.Entry<String, Integer> e : uses.entrySet()) if (repeated == null || e.getValue() > uses.get(repeated)) repeated = e.getKey();
        double fluency = Math.min(100, 30 + 7.0 * words / said.size());
        double vocabulary = Math.min(100, 30 + 2.0 * distinct.size());
        double grammar = 50 + 50.0 * polishedSame / said.size();
        double pron = audios == 0 ? (fluency + grammar) / 2 : audioScore / (double) audios;
        double avg = (fluency + vocabulary + grammar + pron) / 4;
        String[] t = test((String) c.get("scenario"));
        boolean ielts = t != null && t[2].equals("ielts");
        boolean chat = t == null; // free talk: its report page draws on a 0-10 scale
        // a lesson's scene practice draws its skills on 0-10 too; a scene course's role chat on 0-100
        boolean lesson = t != null && t[2].equals("sceneSimulations") && !c.containsKey("sceneCourseId");
        // a KET/PET report draws its skills on 0-5; its average is whole, as the app shows it and its list's best score reads it
        boolean ketOrPet = t != null && (t[2].equals("ket") || t[2].equals("pet"));
        float shown = ielts ? (float) (Math.round(avg / 100 * 9 * 2) / 2.0) : chat ? Math.round(avg) / 10f
            : ketOrPet ? (float) Math.floor(avg / 20) : (float) Math.round(avg);
        // KET/PET grades follow the score on 0-100 (the app knows the MSE_GRADE_* values)
        long pct = Math.round(avg);
        String grade = ielts ? String.valueOf(shown) : pct >= 85 ? "MSE_GRADE_A" : pct >= 70 ? "MSE_GRADE_B" : pct >= 55 ? "MSE_GRADE_C"
            : "MSE_GRADE_DID_NOT_PASS";
        String id = s.store.nextId("rep");
        c.put("reportId", id);
        Map<String, Object> summary = o("id", id, "averageScore", shown, "grade", grade, "createdAt", String.valueOf(Store.now()),
            "conversationMode", c.get("mode"));
        // each skill: its name, score, reason, a highlight and a lowlight
        Object[][] dims = {{"流利度", fluency, "平均每句 " + words / said.size() + " 个词", "最长的一句有 " + longest + " 个词", said.size() > 1 ? "最短的一句只有 " + shortest + " 个词" : "只回答了一次，可以多聊几轮"},
            {"词汇", vocabulary, "用了 " + distinct.size() + " 个不同的词", rich == null ? "说出了 " + words + " 个词" : "用上了 “" + rich + "”",
                repeated != null && uses.get(repeated) > 1 ? "“" + repeated + "” 说了 " + uses.get(repeated) + " 次，可以换个说法" : "每个词只说了一次，可以多说几句"},
            {"语法", grammar, polishedSame + "/" + said.size() + " 句无需修改", right != null ? "“" + right + "” 无需修改" : said.size() + " 句都说出了意思",
                wrong != null ? "“" + wrong + "” 可改为 “" + Words.polish(wrong) + "”" : "可以试试更长的句子"},
            {"发音", pron, audios == 0 ? "本次以文字作答" : audios + " 段语音的平均分", audios == 0 ? "发音分按流利度和语法估计" : "读得最好的一句：“" + clear + "”",
                audios == 0 ? "用语音作答才能评出发音" : "还要多练的一句：“" + unclear + "”"}};
        List<Object> scores = l(), evaluations = l();
        for (Object[] d : dims) {
            double v = (double) d[1];
            float dimShown = ielts ? (float) (Math.round(v / 100 * 9 * 2) / 2.0) : chat || lesson ? Math.round(v) / 10f
                : ketOrPet ? Math.round(v / 2) / 10f : (float) Math.round(v);
            scores.add(o("title", d[0], "score", dimShown));
            evaluations.add(o("name", d[0], "score", dimShown, "reason", d[2], "highlights", l(d[3]), "lowlights", l(d[4])));
        }
        Map<String, Object> detail = o("summary", summary, "conversation", conversationView(s, u, c, true), "practiceReportScoreInfos", scores,
            "dimensionEvaluations", evaluations, "summaryDescriptions", l(o("title", "总评", "content",
                "本次共回答 " + said.size() + " 次，说了 " + words + " 个词。")));
        if (t != null) {
            JsonObject item = s.catalogue.find(t[2], (String) c.get("testId"));
            String kind = t[2].equals("sceneSimulations") ? "sceneSimulation" : t[2];
            u.list("reports").add(o("id", id, "kind", kind, "testId", c.get("testId"), "summary", summary, "detail", detail));
            if (kind.equals("ielts")) detail.put("ieltsMockTest", s.catalogue.ielts(item, u));
            if (kind.equals("ket") || kind.equals("pet")) detail.put(kind + "MockTest", s.catalogue.ketOrPet(item, kind, u));
        } else {
            u.list("reports").add(o("id", id, "kind", "chat", "testId", c.get("id"), "summary", summary, "detail", detail));
        }
        ActivityApi.did(s, u, "mockTests");
        return detail;
    }

    private static List<Object> mockList(StandInServer s, Req r, String section, String kind) {
        List<Object> out = l();
        List<String> parts = r.strs("filter.parts"), status = r.strs("filter.learningStatus");
        for (JsonElement e : s.catalogue.arr(section)) {
            JsonObject t = e.getAsJsonObject();
            Map<String, Object> v = kind.equals("ielts") ? s.catalogue.ielts(t, r.user) : s.catalogue.ketOrPet(t, kind, r.user);
            String st = (String) ((Map<?, ?>) v.get("practiceStat")).get("learningStatus");
            if (!parts.isEmpty() && !parts.contains(s(t, "part"))) continue;
            if (!status.isEmpty() && !status.contains(st) && !status.contains("LEARNING_STATUS_ALL")) continue;
            if (kind.equals("ielts")) {
                List<String> cats = r.strs("filter.categories"), seasons = r.strs("filter.seasons");
                String season = r.str("seasons");
                String key = r.str("filter.keywords");
                if (!cats.isEmpty() && !cats.contains(s(t, "category"))) continue;
                if (!seasons.isEmpty() && !seasons.contains(s(t, "season")) || season != null && !season.isEmpty() && !season.equals(s(t, "season"))) continue;
                if (key != null && !t.toString().toLowerCase().contains(key.toLowerCase())) continue;
            }
            out.add(v);
        }
        return out;
    }

    static void register(StandInServer s) {
        s.on("/v1/user/file/get_upload_url", r -> {
            String ext = r.strOr("fileExtension", "bin").replaceAll("[^A-Za-z0-9]", "");
            String key = s.store.nextId(r.strOr("fileUploadScene", "file").replaceAll("[^A-Za-z0-9_]", "")) + "." + ext;
            return o("uploadUrl", s.baseUrl() + "upload/" + key, "accessUrl", r.fileUrl(key));
        });
        s.on("/v1/nls/asr", r -> o("text", heard(r, null, r.str("audioFileUrl", "key"))));
        s.on("/v1/nls/tts", r -> {
            String text = r.strOr("text", "");
            String key = s.store.nextId("tts") + ".wav";
            s.store.files.put(key, Media.tone(text, true));
            return o("voiceAudioUrl", r.fileUrl(key));
        });
        s.on("/v1/nls/tts/stream", r -> o()); // answered as server-sent events by StandInServer

        // ---- settings, AI humans, backgrounds ----
        s.on("/v2/conversations/settings", r -> o("settings", settings(s, r.user)));
        s.on("/v2/conversations/settings/save", r -> {
            Map<String, Object> st = r.user.rec("settings");
            String human = r.str("aiVirtualHumanId"), bg = r.str("conversationBgId");
            if (human != null && s.catalogue.find("aiHumans", human) == null) throw fail("ERROR_REASON_NOT_FOUND", "数字人不存在");
            if (bg != null && s.catalogue.find("backgrounds", bg) == null) throw fail("ERROR_REASON_NOT_FOUND", "背景不存在");
            boolean newHuman = human != null && !human.equals(st.get("aiVirtualHumanId"));
            if (human != null) st.put("aiVirtualHumanId", human);
            if (bg != null) st.put("conversationBgId", bg);
            if (r.get("difficultyPreference") != null) {
                int d = (int) r.num("difficultyPreference", 2);
                st.put("difficulty", d);
                r.user.values.put("difficulty", d);
                r.user.values.put("difficultyObject", s.catalogue.difficulty(d));
            }
            if (r.str("englishPronunciation") != null) st.put("englishPronunciation", r.str("englishPronunciation"));
            Map<String, Object> out = o("settings", settings(s, r.user), "createdMessages", l());
            String convId = r.str("conversationId");
            if (newHuman && convId != null) { // the new partner introduces itself in the open conversation
                Map<String, Object> c = conversation(r.user, convId);
                Map<?, ?> h = (Map<?, ?>) ((Map<?, ?>) out.get("settings")).get("aiVirtualHuman");
                c.put("aiName", h.get("name"));
                out.put("createdMessages", l(view(message(s, c, true, "USER_MESSAGE_TYPE_BOT_REPLY_AUDIO",
                    "Hi, I'm " + h.get("name") + ". Let's keep talking!"))));
            }
            return out;
        });
        s.on("/v2/conversations/ai_virtual_human/list", r -> {
            List<Object> out = l();
            for (JsonElement e : s.catalogue.arr("aiHumans")) out.add(aiHuman(e.getAsJsonObject()));
            return o("aiVirtualHumans", out);
        });
        s.on("/v2/conversations/bg/list", r -> {
            List<Object> out = l();
            for (JsonElement e : s.catalogue.arr("backgrounds")) out.add(background(e.getAsJsonObject()));
            return r.page("bgs", out);
        });
        s.on("/v2/conversations/bg", r -> { // a mock test's own background; other talks keep the one the user chose
            String scenario = (String) conversation(r.user, r.str("conversationId")).get("scenario");
            return scenario.endsWith("_MOCK_TEST") ? o("bg", settings(s, r.user).get("conversationBg")) : o();
        });

        // ---- conversations ----
        s.on("/v2/conversations/create", r -> create(s, r));
        s.on("/v2/conversation/send_message", r -> send(s, r));
        s.on("/v2/conversations/list_messages", r -> {
            List<Object> views = l();
            List<Map<String, Object>> all = new ArrayList<>(messages(conversation(r.user, r.str("conversationId"))));
            Collections.reverse(all); // newest first
            for (Map<String, Object> m : all) views.add(view(m));
            return r.page("messages", views);
        });
        s.on("/v2/conversations/scenario_latest/list", r -> {
            Map<String, Object> latest = new java.util.LinkedHashMap<>();
            for (Map<String, Object> c : r.user.list("conversations")) latest.put((String) c.get("scenario"), conversationView(s, r.user, c));
            return o("conversations", new ArrayList<>(latest.values()));
        });
        s.on("/v2/conversations/scenario/created_num", r -> o("conversationNum",
            r.user.list("conversations").stream().filter(c -> c.get("scenario").equals(r.str("scenario"))).count()));
        s.on("/v2/conversations/scenario/conversation_balance", r -> {
            String scenario = r.strOr("scenario", "SCENARIO_FREE_CHAT");
            int left = test(scenario) != null ? left(r.user, "mockTest", scenario) : AccountApi.messagesLeft(r.user);
            return o("balance", o("scenario", scenario, "remainingCount", left));
        });
        s.on("/v2/conversations/clear_messages", r -> {
            messages(conversation(r.user, r.str("conversationId"))).clear();
            return o();
        });
        s.on("/v2/conversations/withdraw_message", r -> {
            List<Map<String, Object>> all = messages(conversation(r.user, r.str("conversationId")));
            for (int k = 0; k < all.size(); k++) {
                if (all.get(k).get("id").equals(r.str("messageId"))) {
                    all.subList(k, Math.min(all.size(), k + 2)).clear(); // the message and the reply to it
                    return o();
                }
            }
            throw fail("ERROR_REASON_MESSAGE_NOT_FOUND", "消息不存在");
        });
        s.on("/v2/conversations/mode/switch", r -> {
            Map<String, Object> c = conversation(r.user, r.str("conversationId"));
            c.put("mode", r.strOr("mode", "NORMAL_MODE"));
            return o("conversation", conversationView(s, r.user, c));
        });
        s.on("/v2/conversations/change_topic", r -> {
            Map<String, Object> c = conversation(r.user, r.str("conversationId"));
            var topics = s.catalogue.arr("topics");
            int n = (int) c.getOrDefault("topicTurn", 0);
            c.put("topicTurn", n + 1);
            JsonObject topic = topics.get(Math.floorMod(n + messages(c).size(), topics.size())).getAsJsonObject();
            JsonObject sub = topic.getAsJsonArray("subtopics").get(n % 2).getAsJsonObject();
            Map<String, Object> bot = message(s, c, true, "USER_MESSAGE_TYPE_BOT_REPLY_AUDIO",
                "Let's talk about something new: " + s(topic, "title") + " · " + s(sub, "title") + ". What comes to your mind first?");
            return o("createdMessages", l(view(bot)), "taskProgressInfo", taskInfo(s, c), "practiceReportProcessInfo", processInfo(c));
        });
        s.on("/v2/conversations/guidance/get_reply", r -> {
            Map<String, Object> c = conversation(r.user, r.str("conversationId"));
            Map<String, Object> lastBot = lastOf(c, "MESSAGE_ROLE_ASSISTANT");
            String tip = Words.tips(lastBot == null ? "" : (String) lastBot.get("content")).get(0);
            Map<String, Object> bot = message(s, c, true, "USER_MESSAGE_TYPE_BOT_REPLY_AUDIO", "You could say: \"" + tip + "\"");
            return o("createdMessages", l(view(bot)));
        });
        s.on("/v2/conversations/reply_tips/generate", r -> {
            Map<String, Object> c = conversation(r.user, r.str("conversationId"));
            Map<String, Object> to = findMessage(r.user, r.str("lastMessageId"));
            if (to == null) to = lastOf(c, "MESSAGE_ROLE_ASSISTANT");
            spend(r.user, "replyTips", "all");
            List<Object> tips = l();
            String[] cats = {"POLISH_GRAMMAR_SUGGESTION_CATEGORY_GENERAL", "POLISH_GRAMMAR_SUGGESTION_CATEGORY_COLLOQUIAL",
                "POLISH_GRAMMAR_SUGGESTION_CATEGORY_BUSINESS"};
            int k = 0;
            for (String t : Words.tips(to == null ? "" : (String) to.get("content"))) {
                tips.add(o("id", s.store.nextId("tip"), "category", cats[k++], "content", t, "translation", Words.translate(t, "zh")));
            }
            return o("tips", tips);
        });
        s.on("/v2/conversations/polish/generate", r -> {
            Map<String, Object> m = findMessage(r.user, r.str("messageId"));
            if (m == null) throw fail("ERROR_REASON_MESSAGE_NOT_FOUND", "消息不存在");
            Map<String, Object> report = polishReport(s, (String) m.get("content"), r.fileAt((String) m.get("audioFileUrl")));
            m.put("polishReport", report);
            return o("polishReport", report);
        });
        s.on("/v3/conversations/translate", r -> {
            spend(r.user, "translate", "all");
            String text = r.strOr("content", "");
            String out = Words.translate(text, r.str("toLangCode"));
            return o("translatedContents", l(out), "translatedResults", l(o("content", out, "category", "TRANSLATION", "collected", false)));
        });

        // ---- shadowing and sentences ----
        s.on("/v1/shadowing/can_shadowing", r -> {
            spend(r.user, "shadowingTool", "all");
            return o("canShadowing", true);
        });
        s.on("/v1/shadowing/split_sentence_for_shadowing", r -> {
            spend(r.user, "sentenceShadowing", "all");
            List<Object> out = l();
            for (String part : java.util.Objects.toString(r.str("sentence", "content"), "").split("(?<=[.!?。！？])\\s*")) {
                if (part.trim().isEmpty()) continue;
                Map<String, Object> m = o("id", s.store.nextId("m"), "content", part.trim(), "role", "MESSAGE_ROLE_ASSISTANT",
                    "type", "USER_MESSAGE_TYPE_BOT_REPLY_AUDIO", "audioFileUrl", Catalogue.speech(part.trim()), "createdAt", Store.now());
                r.user.list("sentences").add(m);
                out.add(view(m));
            }
            return o("messages", out);
        });
        s.on("/v1/shadowing_record/create", r -> createShadowing(s, r));
        s.on("/v1/shadowing_record/latest", r -> {
            String msg = r.str("messageId"), word = r.str("wordId", "word_id"), sentence = r.str("sentence");
            if (word == null && r.str("word") != null) word = s.catalogue.wordId(r.str("word"));
            List<Map<String, Object>> all = r.user.list("shadowingRecords");
            for (int k = all.size() - 1; k >= 0; k--) {
                Map<String, Object> rec = all.get(k);
                if (msg != null && msg.equals(rec.get("objectId")) || word != null && word.equals(rec.get("wordId"))
                    || sentence != null && sentence.equals(rec.get("text"))) {
                    return o("shadowingRecord", o("summary", rec.get("summary"), "object", o("type", rec.get("type"))));
                }
            }
            return o();
        });
        s.on("/v1/sentence/get_or_create", r -> {
            String text = r.str("sentence", "content");
            if (text == null || text.trim().isEmpty()) throw fail("ERROR_REASON_EMPTY_SENTENCE", "句子不能为空");
            return o("sentence", sentence(s, r.user, text.trim(), null));
        });
        s.on("/v1/sentence/polish", r -> {
            String text = r.strOr("sentence", "");
            return o("sentence", sentence(s, r.user, text.trim(), polishReport(s, text, null)));
        });

        // ---- mock tests ----
        s.on("/v1/mock_test/ielts/list", r -> r.page("mockTests", mockList(s, r, "ielts", "ielts")));
        s.on("/v1/mock_test/ielts/batch_get", r -> {
            List<Object> out = l();
            List<String> ids = r.strs("ids");
            if (r.str("ieltsMockTestId") != null) ids.add(r.str("ieltsMockTestId"));
            for (String id : ids) if (s.catalogue.find("ielts", id) != null) out.add(s.catalogue.ielts(s.catalogue.find("ielts", id), r.user));
            return o("mockTests", out);
        });
        s.on("/v1/mock_test/ielts/season/list", r -> {
            java.util.Set<String> seasons = new java.util.LinkedHashSet<>();
            for (JsonElement e : s.catalogue.arr("ielts")) seasons.add(s(e.getAsJsonObject(), "season"));
            return o("seasons", new ArrayList<>(seasons));
        });
        s.on("/v2/mock_test/ket/list", r -> r.page("mockTests", mockList(s, r, "ket", "ket")));
        s.on("/v2/mock_test/pet/list", r -> r.page("mockTests", mockList(s, r, "pet", "pet")));
        s.on("/v2/mock_test/scene_simulation/list", r -> {
            Map<String, Map<String, List<Object>>> byTopic = new java.util.LinkedHashMap<>();
            for (JsonElement e : s.catalogue.arr("sceneSimulations")) {
                JsonObject sim = e.getAsJsonObject();
                byTopic.computeIfAbsent(s(sim, "topic"), k -> new java.util.LinkedHashMap<>())
                    .computeIfAbsent(s(sim, "subtopic"), k -> new ArrayList<>()).add(s.catalogue.simulation(sim, r.user));
            }
            List<Object> topics = l();
            byTopic.forEach((topic, subs) -> {
                List<Object> subtopics = l();
                subs.forEach((sub, scenes) -> subtopics.add(o("subtopic", sub, "imgUrl", Catalogue.img(sub), "scenes", scenes,
                    "sceneSimulationMockTests", scenes)));
                topics.add(o("topic", topic, "subtopics", subtopics));
            });
            return r.page("topics", topics);
        });
        s.on("/v1/mock_test/scene_simulation/batch_get", r -> {
            List<Object> out = l();
            for (String id : r.strs("ids")) {
                JsonObject sim = s.catalogue.find("sceneSimulations", id);
                if (sim != null) out.add(s.catalogue.simulation(sim, r.user));
            }
            return o("mockTests", out);
        });
        s.on("/v1/mock_test/conversation/get_latest_not_finished_conversation", r -> {
            List<Map<String, Object>> all = r.user.list("conversations");
            for (int k = all.size() - 1; k >= 0; k--) {
                Map<String, Object> c = all.get(k);
                String[] t = test((String) c.get("scenario"));
                if (t != null && c.get("testId").equals(r.str(t[1])) && !c.containsKey("reportId")) {
                    return o("conversation", conversationView(s, r.user, c));
                }
            }
            throw fail("ERROR_REASON_MOCK_TEST_LATEST_CONVERSATION_NOT_FOUND", "没有未完成的模考");
        });
        s.on("/v1/mock_test/report/generate", r -> o("mockTestReport", report(s, r.user, conversation(r.user, r.str("conversationId")))));
        s.on("/v1/mock_test/report/batch_get", r -> {
            List<Object> out = l();
            for (String id : r.strs("reportIds")) {
                for (Map<String, Object> rep : r.user.list("reports")) if (rep.get("id").equals(id)) out.add(rep.get("detail"));
            }
            return o("mockTestReport", out);
        });
    }

    /** The user's stored sentence for a text (made on first use), with a new polish report when given. */
    private static Map<String, Object> sentence(StandInServer s, Store.User u, String text, Map<String, Object> report) {
        Map<String, Object> found = null;
        for (Map<String, Object> m : u.list("sentences")) if (text.equals(m.get("content"))) found = m;
        if (found == null) {
            found = o("id", s.store.nextId("sen"), "content", text, "createdAt", Store.now());
            u.list("sentences").add(found);
        }
        if (report != null) found.put("polishReport", report);
        return o("id", found.get("id"), "content", text, "collected", u.set("sentences").contains(found.get("id")),
            "polishReport", found.get("polishReport"), "latestShadowingRecord", found.get("latestShadowingRecord"));
    }
}
