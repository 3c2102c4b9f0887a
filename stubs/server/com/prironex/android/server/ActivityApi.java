// Stand-in for the app's server: activities built from what the user does (tasks, sign-in and
// check-in, the snowball streak challenge, leaderboards, welfare, festival) and the course challenge
// answers other users can see and like.
package com.prironex.android.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.prironex.android.server.Catalogue.i;
import static com.prironex.android.server.Catalogue.s;
import static com.prironex.android.server.Req.fail;
import static com.prironex.android.server.Req.l;
import static com.prironex.android.server.Req.o;

/** Task, check-in, snowball, leaderboard, welfare and challenge-answer endpoints. */
final class ActivityApi {
    static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE; // yyyyMMdd
    /** Completed daily tasks needed before the daily check-in (the app's task dialog: "先完成5个任务"). */
    static final int TASKS_TO_CHECK_IN = 5;

    private ActivityApi() {
    }

    static String key(LocalDate d) {
        return d.format(DAY);
    }

    /**
     * Counts one thing the user did today (messages, shadowing, mockTests, courses, answers, guide).
     * A day on which any daily task is reached is a win day of the snowball streak (the app: "完成任一每日任务就能点亮连胜").
     */
    static void did(StandInServer s, Store.User u, String counter) {
        u.count(counter);
        u.count(counter + "@" + Store.day());
        boolean any = false;
        for (JsonElement e : s.catalogue.arr("dailyTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (u.used(s(t, "counter") + "@" + Store.day()) >= i(t, "total")) any = true;
        }
        if (any) u.set("winDays").add(key(LocalDate.now()));
    }

    // ---- tasks ----------------------------------------------------------------------------------

    /** A task with its progress; daily tasks count today, the others count all time. */
    private static Map<String, Object> task(Store.User u, JsonObject t, boolean daily) {
        String id = s(t, "id");
        int done = Math.min(i(t, "total"), u.used(s(t, "counter") + (daily ? "@" + Store.day() : "")));
        boolean claimed = u.set(daily ? "tasks@" + Store.day() : "tasks").contains(id);
        String status = claimed ? "DAILY_TASK_STATUS_COMPLETED" : done >= i(t, "total") ? "DAILY_TASK_STATUS_CAN_COMPLETE"
            : "DAILY_TASK_STATUS_IN_PROGRESS";
        return o("id", id, "title", s(t, "title"), "type", s(t, "type"), "iconUrl", Catalogue.img(id), "status", status,
            "difficulty", "EASY", "stat", o("completedCount", done, "totalCount", i(t, "total")),
            "reward", o("foreverScoreAmount", i(t, "score")));
    }

    private static List<Map<String, Object>> tasks(StandInServer s, Store.User u, String section, boolean daily) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : s.catalogue.arr(section)) out.add(task(u, e.getAsJsonObject(), daily));
        return out;
    }

    private static int count(List<Map<String, Object>> tasks, String status) {
        return (int) tasks.stream().filter(t -> status.equals(t.get("status"))).count();
    }

    /** Claims a reached task's reward; refuses one not yet reached or already claimed. */
    private static Map<String, Object> complete(StandInServer s, Req r, String section, boolean daily) {
        JsonObject t = s.catalogue.find(section, r.str("taskId", "id"));
        if (t == null) throw fail("ERROR_REASON_TASK_NOT_FOUND", "任务不存在");
        String status = (String) task(r.user, t, daily).get("status");
        if (status.endsWith("COMPLETED")) throw fail("ERROR_REASON_TASK_ALREADY_COMPLETED", "奖励已领取");
        if (!status.endsWith("CAN_COMPLETE")) throw fail("ERROR_REASON_TASK_NOT_FINISHED", "任务尚未完成");
        r.user.set(daily ? "tasks@" + Store.day() : "tasks").add(s(t, "id"));
        r.user.count("tasksCompleted");
        AccountApi.addScore(r.user, i(t, "score"));
        return o("reward", o("vipHours", 0, "foreverScoreAmount", i(t, "score")));
    }

    private static Map<String, Object> onceTasks(StandInServer s, Store.User u, String section) {
        List<Object> list = l();
        List<Map<String, Object>> all = tasks(s, u, section, false);
        for (Map<String, Object> t : all) {
            list.add(o("task", t, "reward", o("vipHours", 0, "foreverScoreAmount", ((Map<?, ?>) t.get("reward")).get("foreverScoreAmount"))));
        }
        return o("info", o("tasks", list, "expirationTimestamp", u.registeredAt + 7 * 86400L,
            "stat", o("totalTaskCount", all.size(), "completedTaskCount", count(all, "DAILY_TASK_STATUS_COMPLETED"),
                "canCompleteTaskCount", count(all, "DAILY_TASK_STATUS_CAN_COMPLETE"))));
    }

    // ---- sign-in (SIGN_IN_EVERY_DAY) and check-in (CHECK_IN_EVERY_DAY) --------------------------

    private static boolean everyDay(String type) {
        return type.endsWith("_EVERY_DAY");
    }

    private static boolean joined(Store.User u, String type, LocalDate d) {
        return u.set("activities").contains(everyDay(type) ? type + "@" + key(d) : type);
    }

    /** Days in a row up to today (or up to yesterday when today is not done yet) in a set of yyyyMMdd days. */
    static int streak(Set<String> days) {
        LocalDate d = LocalDate.now();
        if (!days.contains(key(d))) d = d.minusDays(1);
        int n = 0;
        while (days.contains(key(d))) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private static Set<String> daysOf(Store.User u, String type) {
        Set<String> days = new java.util.TreeSet<>();
        for (String a : u.set("activities")) if (a.startsWith(type + "@")) days.add(a.substring(type.length() + 1));
        return days;
    }

    /**
     * Joins one activity. An every-day activity already joined today is tried again without a new
     * reward (screens may try twice at once); a one-time activity is refused the second time.
     */
    private static Map<String, Object> participate(StandInServer s, Store.User u, String type) {
        if (joined(u, type, LocalDate.now())) {
            if (everyDay(type)) return null;
            throw fail("ERROR_REASON_ALREADY_PARTICIPATED", "已经领取过了");
        }
        int score = 0;
        JsonObject named = s.catalogue.obj("activityRewards").getAsJsonObject(type);
        switch (type) {
            case "ACTIVITY_TYPE_SIGN_IN_EVERY_DAY": {
                List<Integer> rewards = new ArrayList<>();
                for (JsonElement e : s.catalogue.arr("checkInRewards")) rewards.add(e.getAsInt());
                score = rewards.get(streak(daysOf(u, type)) % rewards.size());
                break;
            }
            case "ACTIVITY_TYPE_CHECK_IN_EVERY_DAY":
                if (count(tasks(s, u, "dailyTasks", true), "DAILY_TASK_STATUS_COMPLETED") < TASKS_TO_CHECK_IN) {
                    throw fail("ERROR_REASON_CHECK_IN_NOT_ALLOWED", "完成 " + TASKS_TO_CHECK_IN + " 个任务后才能打卡");
                }
                score = 3;
                break;
            case "ACTIVITY_TYPE_LOGIN_EVERY_DAY":
                score = 1;
                break;
            default:
                // VIP is paid state: the stand-in grants none, so a VIP-granting activity gives the reward
                // the catalogue names for it, or is over
                if (named != null) score = i(named, "foreverScoreAmount");
                else if (type.contains("VIP")) throw fail("ERROR_REASON_ACTIVITY_NOT_AVAILABLE", "活动已结束");
        }
        u.set("activities").add(everyDay(type) ? type + "@" + key(LocalDate.now()) : type);
        AccountApi.addScore(u, score);
        return score == 0 ? null : o("code", s.store.nextId("RW"), "foreverScoreAmount", score, "vipDays", 0, "vipHours", 0,
            "vipSeconds", 0, "dailyScoreAmount", 0, "maxUsesCount", 1, "remainUsesCount", 0);
    }

    // ---- snowball streak challenge --------------------------------------------------------------

    private static Map<String, Object> reward(StandInServer s, int days) {
        JsonObject sb = s.catalogue.obj("snowballRewards");
        return o("dailyScoreAmount", i(sb, "dailyScore"), "foreverScoreAmount", i(sb, "dailyScore") * Math.max(1, days),
            "vipDays", 0, "vipHours", 0, "totalDays", days);
    }

    private static int remedyCards(Store.User u) {
        return (int) u.values.getOrDefault("remedyCards", 0);
    }

    /** True when yesterday broke a streak that a remedy card could mend. */
    private static boolean needsRemedy(Store.User u) {
        Set<String> win = u.set("winDays");
        LocalDate y = LocalDate.now().minusDays(1);
        return !win.contains(key(y)) && win.contains(key(y.minusDays(1)));
    }

    private static Map<String, Object> period(StandInServer s, Store.User u) {
        Map<String, Object> p = u.rec("snowball");
        LocalDate today = LocalDate.now();
        boolean started = p.containsKey("start");
        LocalDate start = started ? LocalDate.parse((String) p.get("start"), DAY) : today;
        int target = (int) p.getOrDefault("target", 7);
        int startStreak = (int) p.getOrDefault("startStreak", 0);
        Set<String> win = u.set("winDays"), claimed = u.set("snowballClaimed"), remedied = u.set("remedied");
        List<Object> days = l(), after = l();
        int wins = 0;
        for (int d = 0; d < target + 3; d++) {
            LocalDate day = start.plusDays(d);
            String k = key(day);
            boolean isWin = win.contains(k);
            if (isWin && d < target) wins++;
            Map<String, Object> stat = o("date", k, "day", d + 1, "isWin", isWin, "isRewardClaimed", claimed.contains(k),
                "canClaimReward", started && isWin && !claimed.contains(k), "isRemedyCardUsed", remedied.contains(k),
                "canUseRemedyCard", !isWin && day.equals(today.minusDays(1)) && remedyCards(u) > 0,
                "isToday", day.equals(today), "isActive", started && !day.isAfter(today), "reward", reward(s, 1));
            (d < target ? days : after).add(stat);
        }
        boolean reached = started && wins >= target;
        boolean failed = started && !reached && start.plusDays(target).isBefore(today.plusDays(1)) && wins < target;
        String status = !started ? "CHALLENGE_STATUS_NOT_STARTED" : reached ? "CHALLENGE_STATUS_SUCCEEDED"
            : failed ? "CHALLENGE_STATUS_FAILED" : "CHALLENGE_STATUS_IN_PROGRESS";
        int need = needsRemedy(u) ? 1 : 0;
        return o("dateRange", o("from", key(start), "to", key(start.plusDays(target - 1))), "dayStats", days,
            "afterPeriodDayStats", after,
            "stat", o("startStreakDays", startStreak, "targetStreakDays", target, "canEndChallenge", reached || failed,
                "canContinueChallenge", reached, "isInChallengePeriod", started && !reached && !failed, "challengeStatus", status,
                "canUseRemedyCardReturnChallenge", need > 0 && remedyCards(u) >= need,
                "canUseRemedyCardEndChallenge", false, "canUseRemedyCardContinueChallenge", false,
                "returnChallengeRequiredRemedyCardCount", need, "endChallengeRequiredRemedyCardCount", 0,
                "continueChallengeRequiredRemedyCardCount", 0, "afterReturnChallengeRemedyCardUsedStreakDays", streak(win) + need,
                "afterEndChallengeRemedyCardUsedStreakDays", streak(win), "afterContinueChallengeRemedyCardUsedStreakDays", streak(win)),
            "thisPeriodReward", reward(s, target), "nextPeriodReward", reward(s, target * 2),
            "nextPeriodNeedsStreakDays", Math.max(0, target - wins), "nextPeriodTargetStreakDays", target * 2);
    }

    private static int highest(Set<String> days) {
        int best = 0, run = 0;
        LocalDate prev = null;
        for (String k : new java.util.TreeSet<>(days)) {
            LocalDate d = LocalDate.parse(k, DAY);
            run = prev != null && prev.plusDays(1).equals(d) ? run + 1 : 1;
            best = Math.max(best, run);
            prev = d;
        }
        return best;
    }

    private static int canClaimStages(StandInServer s, Store.User u) {
        int n = 0;
        for (JsonElement e : s.catalogue.obj("snowballRewards").getAsJsonArray("stages")) {
            if (u.used("tasksCompleted") >= e.getAsInt() && !u.set("stagesClaimed").contains(e.getAsString())) n++;
        }
        return n;
    }

    private static Map<String, Object> snowballInfo(StandInServer s, Store.User u) {
        Set<String> win = u.set("winDays");
        @SuppressWarnings("unchecked")
        List<Object> days = (List<Object>) period(s, u).get("dayStats");
        boolean canClaim = days.stream().anyMatch(d -> (boolean) ((Map<?, ?>) d).get("canClaimReward"));
        Map<?, ?> stat = (Map<?, ?>) period(s, u).get("stat");
        return o("cumulativeStreakDays", streak(win), "validStreakDays", streak(win), "isTodayWin", win.contains(key(LocalDate.now())),
            "hasUnfinishedChallengePeriod", u.rec("snowball").containsKey("start") && (boolean) stat.get("isInChallengePeriod"),
            "isWinningStreakNeedsRemedied", needsRemedy(u), "canClaimDailyRewards", canClaim,
            "canClaimPeriodRewards", "CHALLENGE_STATUS_SUCCEEDED".equals(stat.get("challengeStatus")),
            "canClaimCumulativeTaskRewards", canClaimStages(s, u) > 0, "highestStreakDays", highest(win),
            "myRank", rank(s, u, "SNOWBALL_DAYS"), "myStreakRank", rank(s, u, "STREAK_WINNING"));
    }

    private static Map<String, Object> startPeriod(Store.User u, int target) {
        if (target <= 0) throw fail("ERROR_REASON_INVALID_TARGET", "目标天数无效");
        Map<String, Object> p = u.rec("snowball");
        p.put("start", key(LocalDate.now()));
        p.put("target", target);
        p.put("startStreak", streak(u.set("winDays")));
        return p;
    }

    // ---- leaderboards ---------------------------------------------------------------------------

    /** Days a leaderboard period covers, up to today; 0 for all time. */
    private static int periodDays(String period) {
        switch (period) {
            case "TIME_PERIOD_TODAY": return 1;
            case "TIME_PERIOD_LATEST_7_DAYS": return 7;
            case "TIME_PERIOD_LATEST_30_DAYS": return 30;
            case "TIME_PERIOD_LATEST_90_DAYS": return 90;
            case "TIME_PERIOD_LATEST_1_YEAR": return 365;
            default: return 0;
        }
    }

    /** A user's value on a leaderboard over the last days (0: all time), from what the store holds. */
    private static double value(Store.User u, String type, int days) {
        LocalDate from = LocalDate.now().minusDays(Math.max(0, days - 1));
        Set<String> win = new java.util.TreeSet<>();
        for (String d : u.set("winDays")) if (days == 0 || !LocalDate.parse(d, DAY).isBefore(from)) win.add(d);
        switch (type) {
            case "STREAK_WINNING": return streak(win);
            case "SNOWBALL_DAYS": return win.size();
            case "LEARNING_TIME": {
                if (days == 0) return u.used("messages") + u.used("shadowing") * 2 + u.used("courses") * 10;
                int sum = 0;
                for (LocalDate d = from; !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
                    sum += u.used("messages@" + d) + u.used("shadowing@" + d) * 2 + u.used("courses@" + d) * 10;
                }
                return sum;
            }
            default: {
                // the latest assessment within the period
                Object p = days == 0 ? u.values.get("proficiency") : null;
                long since = from.atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
                for (Map<String, Object> h : u.list("proficiencyHistory")) if (days > 0 && (long) h.get("time") >= since) p = h.get("proficiency");
                return p == null ? 0 : ((Number) ((Map<?, ?>) p).get("overallScore")).doubleValue();
            }
        }
    }

    private static List<Store.User> ranked(StandInServer s, String type, int days) {
        List<Store.User> users = new ArrayList<>(s.store.users.values());
        users.sort(Comparator.comparingDouble((Store.User x) -> -value(x, type, days)).thenComparing(x -> x.id));
        return users;
    }

    private static int rank(StandInServer s, Store.User u, String type) {
        return ranked(s, type, 0).indexOf(u) + 1;
    }

    private static Map<String, Object> item(Store.User u, String type, int days, int rank) {
        double v = value(u, type, days);
        return o("rank", rank, "user", AccountApi.summary(u), "value", v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.1f", v));
    }

    // ---- challenge answers ----------------------------------------------------------------------

    static Map<String, Object> answer(StandInServer s, String id) {
        for (Map<String, Object> a : s.store.answers) if (a.get("id").equals(id)) return a;
        return null;
    }

    /** An answer as a viewer sees it: with its author, likes and whether the viewer liked it. */
    static Map<String, Object> answerView(StandInServer s, Store.User viewer, Map<String, Object> a) {
        @SuppressWarnings("unchecked")
        Set<String> likers = (Set<String>) a.get("likers");
        return o("id", a.get("id"), "shadowingRecord", a.get("shadowingRecord"), "status", a.get("status"),
            "challengeType", a.get("challengeType"), "isLiked", likers.contains(viewer.id),
            "stat", o("likesCount", likers.size(), "shareCount", 0), "createdTimestamp", a.get("createdAt"),
            "updatedTimestamp", a.get("createdAt"), "fromUser", AccountApi.summary(s.store.users.get((String) a.get("userId"))));
    }

    /** The answer with the course it belongs to, as the notice screen opens it. */
    static Map<String, Object> answerContext(StandInServer s, Store.User viewer, Map<String, Object> a) {
        JsonObject course = s.catalogue.course((String) a.get("courseId"));
        String wordId = (String) a.get("wordId");
        return o("summary", answerView(s, viewer, a), "courseSectionId", a.get("courseSectionId"),
            "course", course == null ? null : s.catalogue.courseSummary(course, viewer),
            "coursePackage", course == null ? null : s.catalogue.coursePackage(s.catalogue.packageOf((String) a.get("courseId")), viewer),
            "object", o("word", wordId != null ? s.catalogue.word(wordId, viewer)
                    : CourseApi.anyWord(s, viewer, null, String.valueOf(Words.keyword(String.valueOf(a.get("text"))))),
                "message", Catalogue.sentence((String) a.get("objectId"), String.valueOf(a.get("text")), "")));
    }

    static void register(StandInServer s) {
        s.on("/v1/trade/batch_check_active_participation_state", r -> {
            List<Object> results = l();
            List<String> types = r.strs("activityTypes");
            if (types.isEmpty() && r.str("activityType") != null) types.add(r.str("activityType"));
            for (String t : types) results.add(o("activityType", t, "haveBeenInvolvedIn", joined(r.user, t, LocalDate.now())));
            return o("checkResults", results);
        });
        s.on("/v1/trade/try_to_participate_activities", r -> {
            List<String> types = r.strs("activityTypes");
            if (r.str("activityType") != null) types.add(r.str("activityType"));
            List<Object> rewards = l();
            for (String t : types) {
                Map<String, Object> reward = participate(s, r.user, t);
                if (reward != null) rewards.add(reward);
            }
            return o("rewards", rewards);
        });
        s.on("/v1/activity/daily_check_in/get_activity_info", r -> {
            Set<String> days = daysOf(r.user, "ACTIVITY_TYPE_SIGN_IN_EVERY_DAY");
            List<Object> rewards = l();
            int day = 1;
            for (JsonElement e : s.catalogue.arr("checkInRewards")) rewards.add(o("day", day++, "foreverScoreAmount", e.getAsInt()));
            int streak = streak(days);
            return o("info", o("cumulativeCheckInDays", days.size(), "continuousCheckInDays", streak,
                "currentCheckInDay", streak % rewards.size() + (joined(r.user, "ACTIVITY_TYPE_SIGN_IN_EVERY_DAY", LocalDate.now()) ? 0 : 1),
                "rewards", rewards));
        });
        s.on("/v1/activity/calendar/check_month_activity_info", r -> {
            String month = r.strOr("month", key(LocalDate.now()).substring(0, 6)).replace("-", "");
            LocalDate first = LocalDate.parse(month + "01", DAY);
            Map<String, Object> infos = new java.util.LinkedHashMap<>();
            for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
                infos.put(key(d), o("date", key(d), "isSignedIn", joined(r.user, "ACTIVITY_TYPE_SIGN_IN_EVERY_DAY", d),
                    "isCheckedIn", joined(r.user, "ACTIVITY_TYPE_CHECK_IN_EVERY_DAY", d)));
            }
            return o("infos", infos, "stat", o("totalSignedInDays", daysOf(r.user, "ACTIVITY_TYPE_SIGN_IN_EVERY_DAY").size(),
                "totalCheckedInDays", daysOf(r.user, "ACTIVITY_TYPE_CHECK_IN_EVERY_DAY").size()));
        });
        s.on("/v1/activity/daily_task/get_activity_info", r -> {
            List<Map<String, Object>> tasks = tasks(s, r.user, "dailyTasks", true);
            int done = count(tasks, "DAILY_TASK_STATUS_COMPLETED");
            Set<String> checkIns = daysOf(r.user, "ACTIVITY_TYPE_CHECK_IN_EVERY_DAY");
            String month = key(LocalDate.now()).substring(0, 6);
            boolean checked = joined(r.user, "ACTIVITY_TYPE_CHECK_IN_EVERY_DAY", LocalDate.now());
            return o("info", o("tasks", tasks, "canCheckIn", !checked && done >= TASKS_TO_CHECK_IN, "isCheckedIn", checked,
                "stat", o("totalTaskCount", tasks.size(), "completedTaskCount", done,
                    "canCompleteTaskCount", count(tasks, "DAILY_TASK_STATUS_CAN_COMPLETE"),
                    "monthTotalCheckedInDays", checkIns.stream().filter(d -> d.startsWith(month)).count(),
                    "minCanCheckInCompletedTaskCount", TASKS_TO_CHECK_IN, "cumulativeCheckedInDays", checkIns.size())));
        });
        s.on("/v1/activity/daily_task/complete", r -> complete(s, r, "dailyTasks", true));
        s.on("/v1/activity/beginner_task/get_activity_info", r -> onceTasks(s, r.user, "beginnerTasks"));
        s.on("/v1/activity/beginner_task/complete", r -> complete(s, r, "beginnerTasks", false));
        s.on("/v1/activity/course_challenge_task/get_activity_info", r -> onceTasks(s, r.user, "challengeTasks"));
        s.on("/v1/activity/course_challenge_task/complete", r -> complete(s, r, "challengeTasks", false));
        s.on("/v1/activity/welfare/list", r -> {
            List<Object> out = l();
            for (JsonElement e : s.catalogue.arr("welfare")) {
                JsonObject w = e.getAsJsonObject();
                boolean done = "invite".equals(s(w, "key")) ? r.user.used("invited") > 0
                    : "checkin".equals(s(w, "key")) ? joined(r.user, "ACTIVITY_TYPE_SIGN_IN_EVERY_DAY", LocalDate.now())
                    : !r.user.set("surveys").isEmpty();
                out.add(o("name", s(w, "name"), "description", s(w, "description"), "iconImgUrl", Catalogue.img(s(w, "key")),
                    "jumpLink", s(w, "jumpLink").replace("url=@/", "url=" + s.baseUrl()), "status", done ? "DONE" : "TODO"));
            }
            return o("welfare", out);
        });
        s.on("/v1/activity/festival/get_latest_info", r -> {
            JsonObject f = s.catalogue.obj("festival");
            long start = LocalDate.now().minusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
            return o("activity", o("id", s(f, "id"), "title", s(f, "title"), "bannerImgUrl", s(f, "bannerImgUrl"),
                "landingPageUrl", s(f, "landingPageUrl"), "startTimestamp", start, "endTimestamp", start + i(f, "days") * 86400L));
        });

        // ---- snowball ----
        s.on("/v1/activity/snowball/get_lastest_period", r -> o("period", period(s, r.user)));
        s.on("/v1/activity/snowball/get_challenge_info", r -> o("info", snowballInfo(s, r.user)));
        s.on("/v1/activity/snowball/start", r -> {
            if (r.user.rec("snowball").containsKey("start") && (boolean) ((Map<?, ?>) period(s, r.user).get("stat")).get("isInChallengePeriod")) {
                throw fail("ERROR_REASON_CHALLENGE_IN_PROGRESS", "挑战进行中");
            }
            startPeriod(r.user, (int) r.num("targetStreakDays", 7));
            return o("period", period(s, r.user));
        });
        s.on("/v1/activity/snowball/continue", r -> {
            Map<?, ?> stat = (Map<?, ?>) period(s, r.user).get("stat");
            if (!(boolean) stat.get("canContinueChallenge")) throw fail("ERROR_REASON_CHALLENGE_CANNOT_CONTINUE", "当前挑战还不能继续");
            Map<String, Object> reward = reward(s, (int) stat.get("targetStreakDays"));
            AccountApi.addScore(r.user, (int) reward.get("foreverScoreAmount"));
            startPeriod(r.user, (int) r.num("targetStreakDays", (int) stat.get("targetStreakDays") * 2));
            return o("period", period(s, r.user), "dailyRewards", reward);
        });
        s.on("/v1/activity/snowball/end", r -> {
            Map<?, ?> stat = (Map<?, ?>) period(s, r.user).get("stat");
            if (!(boolean) stat.get("canEndChallenge")) throw fail("ERROR_REASON_CHALLENGE_CANNOT_END", "当前挑战还不能结束");
            boolean won = "CHALLENGE_STATUS_SUCCEEDED".equals(stat.get("challengeStatus"));
            Map<String, Object> reward = won ? reward(s, (int) stat.get("targetStreakDays")) : null;
            if (won) AccountApi.addScore(r.user, (int) reward.get("foreverScoreAmount"));
            r.user.values.remove("snowball");
            return o("periodRewards", reward);
        });
        s.on("/v1/activity/snowball/return_using_remedy_card", r -> {
            if (!needsRemedy(r.user)) throw fail("ERROR_REASON_NO_NEED_TO_REMEDY", "连胜没有中断");
            if (remedyCards(r.user) < 1) throw fail("ERROR_REASON_INSUFFICIENT_REMEDY_CARD_COUNT", "补签卡不足");
            r.user.values.put("remedyCards", remedyCards(r.user) - 1);
            String y = key(LocalDate.now().minusDays(1));
            r.user.set("winDays").add(y);
            r.user.set("remedied").add(y);
            return o();
        });
        s.on("/v1/activity/snowball/calendar/get_month_info", r -> {
            String month = r.strOr("month", key(LocalDate.now()).substring(0, 6)).replace("-", "");
            Map<String, Object> infos = new java.util.LinkedHashMap<>();
            for (String d : r.user.set("winDays")) {
                if (d.startsWith(month)) infos.put(d, o("date", d, "isWin", true, "isUsedRemedialCard", r.user.set("remedied").contains(d)));
            }
            return o("infos", infos);
        });
        s.on("/v1/activity/snowball/claim_daily_reward", r -> {
            String date = r.str("date", key(LocalDate.now()));
            if (!r.user.set("winDays").contains(date)) throw fail("ERROR_REASON_REWARD_NOT_AVAILABLE", "这一天还没有完成挑战");
            if (!r.user.set("snowballClaimed").add(date)) throw fail("ERROR_REASON_REWARD_ALREADY_CLAIMED", "奖励已领取");
            Map<String, Object> reward = reward(s, 1);
            AccountApi.addScore(r.user, (int) reward.get("foreverScoreAmount"));
            return o("rewards", reward);
        });
        s.on("/v1/activity/snowball/task/get_daily_task_info", r -> {
            List<Map<String, Object>> tasks = tasks(s, r.user, "dailyTasks", true);
            long end = LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
            return o("info", o("tasks", tasks, "canClaimCumulativeTaskRewardCount", canClaimStages(s, r.user), "expirationTimestamp", end,
                "stat", o("totalTaskCount", tasks.size(), "completedTaskCount", count(tasks, "DAILY_TASK_STATUS_COMPLETED"),
                    "canCompleteTaskCount", count(tasks, "DAILY_TASK_STATUS_CAN_COMPLETE"),
                    "cumulativeCompleteTaskCount", r.user.used("tasksCompleted"))));
        });
        s.on("/v1/activity/snowball/task/get_cumulative_reward_details", r -> {
            List<Object> top = l(), other = l();
            String[] kinds = {"SMALL", "MIDDLE", "BIG", "BIG"};
            int k = 0;
            for (JsonElement e : s.catalogue.obj("snowballRewards").getAsJsonArray("stages")) {
                int stage = e.getAsInt();
                boolean claimed = r.user.set("stagesClaimed").contains(e.getAsString());
                (k < 3 ? top : other).add(o("completeTaskCount", stage, "isClaimed", claimed,
                    "canClaim", !claimed && r.user.used("tasksCompleted") >= stage, "rewardType", kinds[Math.min(k, 3)],
                    "availableReward", reward(s, stage), "claimedReward", claimed ? reward(s, stage) : null));
                k++;
            }
            return o("details", o("cumulativeCompleteTaskCount", r.user.used("tasksCompleted"), "topStages", top, "otherStages", other));
        });
        s.on("/v1/activity/snowball/task/claim_cumulative_reward", r -> {
            String stage = String.valueOf(r.num("taskStage", 0));
            boolean known = s.catalogue.obj("snowballRewards").getAsJsonArray("stages").toString().matches(".*\\b" + stage + "\\b.*");
            if (!known || r.user.used("tasksCompleted") < Integer.parseInt(stage)) throw fail("ERROR_REASON_REWARD_NOT_AVAILABLE", "还未达到领取条件");
            if (!r.user.set("stagesClaimed").add(stage)) throw fail("ERROR_REASON_REWARD_ALREADY_CLAIMED", "奖励已领取");
            Map<String, Object> reward = reward(s, Integer.parseInt(stage));
            AccountApi.addScore(r.user, (int) reward.get("foreverScoreAmount"));
            return o("rewards", reward);
        });
        s.on("/v1/activity/snowball/get_remedy_card_info", r -> o("info", o("remedyCardNum", remedyCards(r.user),
            "canClaimVipFreeRemedyCard", false, "nextVipFreeClaimTimestamp", 0)));
        s.on("/v1/activity/snowball/claim_remedy_card", r -> {
            throw fail("ERROR_REASON_ONLY_VIP_CAN_USE_THIS_FUNCTION", "会员每周可免费领取补签卡");
        });

        s.on("/v1/leaderboard/list", r -> {
            String type = r.strOr("type", "SNOWBALL_DAYS");
            int days = periodDays(r.strOr("timePeriod", "TIME_PERIOD_ALL_TIME"));
            List<Store.User> users = ranked(s, type, days);
            List<Object> items = l();
            for (int k = 0; k < users.size(); k++) items.add(item(users.get(k), type, days, k + 1));
            Map<String, Object> out = r.page("items", items);
            out.put("myRank", item(r.user, type, days, users.indexOf(r.user) + 1));
            out.put("updateTimestamp", Store.now());
            return out;
        });

        // ---- course challenge answers and likes ----
        s.on("/v1/course/challenge/answer/publish", r -> {
            String recordId = r.str("shadowingRecordId");
            Map<String, Object> rec = TalkApi.shadowingRecord(r.user, recordId);
            if (rec == null) throw fail("ERROR_REASON_SHADOWING_RECORD_NOT_FOUND", "跟读记录不存在");
            Map<String, Object> a = o("id", s.store.nextId("ans"), "userId", r.user.id, "shadowingRecord", rec.get("summary"),
                "status", "CHALLENGE_ANSWER_STATUS_PUBLISHED", "challengeType", rec.getOrDefault("challengeType", "CHALLENGE_TYPE_SHADOWING"),
                "createdAt", Store.now(), "seq", s.store.tick(), "likers", new java.util.LinkedHashSet<String>(),
                "courseSectionId", rec.get("courseSectionId"), "courseId", rec.get("courseId"), "objectId", rec.get("objectId"),
                "objectType", rec.get("objectType"), "wordId", rec.get("wordId"), "text", rec.get("text"));
            s.store.answers.add(a);
            did(s, r.user, "answers");
            return o("answerSummary", answerView(s, r.user, a));
        });
        s.on("/v1/course/challenge/answer/list", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> a : s.store.answers) {
                if ("CHALLENGE_ANSWER_STATUS_DELETED".equals(a.get("status"))) continue;
                if (matches(r, "filter.objectId", a.get("objectId")) && matches(r, "filter.courseSectionId", a.get("courseSectionId"))
                    && matches(r, "filter.courseId", a.get("courseId")) && matches(r, "filter.challengeType", a.get("challengeType"))) {
                    found.add(a);
                }
            }
            String sort = r.strOr("sort.type", "SYNTHETIC");
            found.sort(Comparator.comparingLong(a -> -(sort.equals("LATEST") ? (long) a.get("seq") // newest first, within a second too
                : ((Set<?>) a.get("likers")).size() * 100000L + (long) a.get("createdAt") / 100000)));
            List<Object> views = l();
            for (Map<String, Object> a : found) views.add(answerView(s, r.user, a));
            return r.page("answers", views);
        });
        s.on("/v1/course/challenge/answer/delete", r -> {
            Map<String, Object> a = answer(s, r.str("answerId"));
            if (a == null || !r.user.id.equals(a.get("userId"))) throw fail("ERROR_REASON_ANSWER_NOT_FOUND", "回答不存在");
            a.put("status", "CHALLENGE_ANSWER_STATUS_DELETED");
            return o();
        });
        s.on("/v1/likes/like", r -> like(s, r, true));
        s.on("/v1/likes/unlike", r -> like(s, r, false));
    }

    private static boolean matches(Req r, String field, Object value) {
        String want = r.str(field);
        return want == null || want.isEmpty() || want.equals(value);
    }

    @SuppressWarnings("unchecked")
    private static Object like(StandInServer s, Req r, boolean like) {
        String id = r.str("identifier.objectId", "objectId");
        String type = r.str("identifier.objectType", "objectType");
        if ("LIKE_TYPE_COURSE_PACKAGE".equals(type)) {
            if (s.catalogue.find("coursePackages", id) == null) throw fail("ERROR_REASON_NOT_FOUND", "课程包不存在");
            if (like) r.user.set("likedPackages").add(id); else r.user.set("likedPackages").remove(id);
            return o();
        }
        Map<String, Object> a = answer(s, id);
        if (a == null) throw fail("ERROR_REASON_ANSWER_NOT_FOUND", "回答不存在");
        Set<String> likers = (Set<String>) a.get("likers");
        boolean changed = like ? likers.add(r.user.id) : likers.remove(r.user.id);
        Store.User author = s.store.users.get((String) a.get("userId"));
        if (like && changed && author != r.user) {
            Map<String, Object> group = null;
            for (Map<String, Object> g : author.list("noticeGroups")) if (g.get("answerId").equals(id)) group = g;
            if (group == null) {
                group = o("id", "ng-" + id, "answerId", id, "likers", new ArrayList<String>(), "unread", 0);
                author.list("noticeGroups").add(group);
            }
            ((List<String>) group.get("likers")).add(r.user.id);
            group.put("unread", (int) group.get("unread") + 1);
            group.put("updatedAt", Store.now());
            group.put("updatedSeq", s.store.tick());
        }
        return o();
    }
}
