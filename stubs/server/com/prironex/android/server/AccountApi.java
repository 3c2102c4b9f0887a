// Stand-in for the app's server: accounts (SMS and password login, tokens, user info and its change
// limits, binds, invite codes), app configuration, tracking, notices, surveys and feedback, and the
// trade paths (goods, coupons, points mall, redeem codes, orders that nothing pays).
package com.prironex.android.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.prironex.android.server.Catalogue.i;
import static com.prironex.android.server.Catalogue.s;
import static com.prironex.android.server.Req.fail;
import static com.prironex.android.server.Req.l;
import static com.prironex.android.server.Req.o;

/** Account, configuration, notice and trade endpoints. */
final class AccountApi {
    /** Conversation messages a user without VIP may send a day. */
    static final int DAILY_MESSAGES = 10;
    /** Changes of one info field allowed in 30 days. */
    static final int CHANGES_PER_30_DAYS = 3;
    static final int CODE_VALID_SECONDS = 300;

    private AccountApi() {
    }

    // ---- what the app reads about a user -------------------------------------------------------

    static Map<String, Object> summary(Store.User u) {
        List<Object> binds = l();
        u.binds.forEach((type, target) -> binds.add(o("type", type, "bindTargetCode", target)));
        @SuppressWarnings("unchecked")
        Map<String, Object> proficiency = (Map<String, Object>) u.values.get("proficiency");
        Object pref = u.values.get("difficulty");
        return o("id", u.id, "name", u.name, "avatarUrl", u.avatarUrl, "vipInfos", l(), "expiredVipInfos", l(),
            "hasBoundInfos", binds, "userStat", stat(u),
            "englishLevel", o("difficultyPreference", pref == null ? null : u.values.get("difficultyObject"),
                "englishProficiency", proficiency, "hasProficiencyAssessmentBefore", proficiency != null));
    }

    static Map<String, Object> stat(Store.User u) {
        int words = u.set("words").size();
        return o("cumulativeWordCount", words + u.set("learnedWords").size(), "collectedWordCount", words,
            "conversationCount", u.list("conversations").size(), "totalMessageSendCount", u.used("messages"),
            "riskMessageSendCount", 0, "availableCouponCount", availableCoupons(u).size(),
            "pronunciationPerfectRate", 0.0, "pronunciationPerfectWordCount", 0, "pronunciationNearPerfectWordCount", 0,
            "pronunciationNearlyStandardWordCount", 0, "pronunciationNeedsImprovementWordCount", 0,
            "dailyStat", o("dailyNewWordCount", u.used("newWords@" + Store.day()),
                "dailyLearningTime", u.used("learningSeconds@" + Store.day()), "dailyReviewWordCount", 0));
    }

    static Map<String, Object> detail(Store.User u) {
        long endOfDay = java.time.LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        int score = (int) u.values.getOrDefault("score", 0);
        return o("summary", summary(u), "registerTimestamp", u.registeredAt,
            "scoreAccounts", l(o("balance", messagesLeft(u), "total", DAILY_MESSAGES + u.used("bonusMessages"),
                    "validEndAt", endOfDay, "type", "SCORE_ACCOUNT_TYPE_DAILY"),
                o("balance", score, "total", score, "validEndAt", Integer.MAX_VALUE, "type", "SCORE_ACCOUNT_TYPE_FOREVER")),
            "chestnutPointAccount", o("balance", 0));
    }

    /** Messages the user may still send today (the day's allowance plus bought or earned ones). */
    static int messagesLeft(Store.User u) {
        return Math.max(0, DAILY_MESSAGES + u.used("bonusMessages") - u.used("messages@" + Store.day()));
    }

    static List<Map<String, Object>> availableCoupons(Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : u.list("coupons")) {
            if ("USER_COUPON_STATUS_UNUSED".equals(c.get("status")) && ((Number) c.get("validEndAt")).longValue() > Store.now()) {
                out.add(c);
            }
        }
        return out;
    }

    static void addScore(Store.User u, int amount) {
        u.values.merge("score", amount, (a, b) -> (int) a + (int) b);
    }

    private static Map<String, Object> signedIn(StandInServer s, Store.User u, boolean registered) {
        return o("authToken", s.store.login(u), "register", registered, "isRegister", registered, "userDetail", detail(u));
    }

    /** A new account gets the catalogue's welcome coupons. */
    static Store.User newUser(StandInServer s, String phone) {
        Store.User u = s.store.userByPhone(phone, true);
        for (JsonElement e : s.catalogue.arr("coupons")) {
            JsonObject c = e.getAsJsonObject();
            u.list("coupons").add(o("id", s.store.nextId("uc"), "status", "USER_COUPON_STATUS_UNUSED",
                "validStartAt", Store.now(), "validEndAt", Store.now() + i(c, "days") * 86400L,
                "coupon", o("id", s(c, "id"), "name", s(c, "name"), "description", s(c, "description"),
                    "value", i(c, "value"), "rules", s(c, "rules"), "supportedGoodsIds", c.get("supportedGoodsIds"),
                    "status", "COUPON_STATUS_OK")));
        }
        return u;
    }

    /** The user whose invite code this is; refuses a code nobody has or the user's own. */
    private static Store.User invitor(StandInServer s, Store.User u, String code) {
        Store.User invitor = s.store.userByInviteCode(code);
        if (invitor == null || invitor == u) throw fail("ERROR_REASON_INVALID_INVITE_CODE", "邀请码无效");
        return invitor;
    }

    /** Binds an invite code; the invitor earns the catalogue's invite reward in cash (fen). */
    private static void bindInvite(StandInServer s, Store.User u, String code) {
        if (code == null || code.isEmpty()) return;
        Store.User invitor = invitor(s, u, code);
        if (u.boundInviteCode != null) throw fail("ERROR_REASON_INVITE_CODE_ALREADY_BOUND", "已绑定过邀请码");
        u.boundInviteCode = invitor.inviteCode;
        u.boundInviteAt = Store.now();
        u.boundInvitorId = invitor.id;
        invitor.count("invited");
        invitor.values.merge("cash", i(s.catalogue.obj("inviteReward"), "cash"), (a, b) -> (int) a + (int) b);
    }

    static void register(StandInServer s) {
        // ---- login ----
        s.openOn("/v1/user/login/send_verification_code", r -> {
            String phone = r.str("bindTargetCode");
            if (phone == null || !phone.matches("\\d{5,15}")) throw fail("ERROR_REASON_INVALID_PHONE", "手机号格式不正确");
            Long last = s.store.codeTimes.get(phone);
            if (last != null && Store.now() - last < 1) throw fail("ERROR_REASON_SEND_TOO_FREQUENTLY", "发送太频繁，请稍后再试");
            s.store.sendCode(phone);
            return o();
        });
        s.openOn("/v1/user/login/login_or_register_with_bind_target_code_and_verify_code", r -> {
            String type = r.strOr("loginType", "THIRDPARTY_LOGIN_TYPE_PHONE");
            String target = r.str("bindTargetCode"), code = r.str("verifyCode");
            switch (type) {
                case "THIRDPARTY_LOGIN_TYPE_PHONE": {
                    String sent = target == null ? null : s.store.codes.get(target);
                    if (sent == null || code == null || !sent.equals(code.trim())) {
                        throw fail("ERROR_REASON_VERIFY_CODE_INCORRECT", "验证码错误");
                    }
                    if (Store.now() - s.store.codeTimes.get(target) > CODE_VALID_SECONDS) {
                        throw fail("ERROR_REASON_VERIFY_CODE_EXPIRED", "验证码已过期，请重新获取");
                    }
                    Store.User u = s.store.userByPhone(target, false);
                    if (u != null && u.values.containsKey("closed")) throw fail("ERROR_REASON_ACCOUNT_CLOSED", "该账号已注销");
                    boolean created = u == null;
                    // a new user's invite code is checked before anything is made, so a refused code can be retried
                    String invite = r.str("inviteCode");
                    if (created && invite != null && !invite.isEmpty()) invitor(s, null, invite);
                    s.store.codes.remove(target);
                    if (created) u = newUser(s, target);
                    if (created) bindInvite(s, u, invite);
                    return signedIn(s, u, created);
                }
                case "THIRDPARTY_LOGIN_TYPE_ACCOUNT": {
                    Store.User u = target == null ? null : s.store.userByAccount(target);
                    if (u == null || u.password == null || !u.password.equals(code)) {
                        throw fail("ERROR_REASON_ACCOUNT_OR_PASSWORD_INCORRECT", "账号或密码错误");
                    }
                    return signedIn(s, u, false);
                }
                default:
                    // one-click and WeChat tokens come from services the stand-in cannot ask
                    throw fail("ERROR_REASON_THIRDPARTY_TOKEN_INVALID", "第三方登录凭证无效，请使用手机号登录");
            }
        });
        // the app calls this only to delete the account: its data goes, and its phone signs in no more
        s.on("/v1/user/login/sign_out", r -> {
            s.store.tokens.values().removeIf(u -> u == r.user);
            r.user.values.put("closed", true);
            return o();
        });
        s.on("/v1/thirdparty/get_token", r -> o("token", "stand-in-" + r.strOr("service", "service").toLowerCase(),
            "expiredAt", Store.now() + 3600));

        // ---- user info ----
        s.on("/v1/user/info/get_user_info", r -> {
            String id = r.str("userId");
            Store.User u = id == null || id.isEmpty() ? r.user : s.store.users.get(id);
            if (u == null) throw new StandInServer.ApiException(404, "ERROR_REASON_USER_NOT_FOUND", "用户不存在");
            return o("userDetail", detail(u));
        });
        s.on("/v1/user/info/get_update_limit", r -> o("limit", limit(r.user, r.strOr("field", "USER_INFO_FIELD_NAME"))));
        s.on("/v1/user/info/update", r -> {
            Store.User u = r.user;
            String name = r.str("nickname", "name");
            String avatar = r.str("avatarUrl");
            if (name != null) {
                name = name.trim();
                int len = name.chars().map(c -> c <= 0x7f ? 1 : 2).sum(); // as the app counts: 2 for a Chinese character
                if (len < 2 || len > 24) throw fail("ERROR_REASON_INVALID_NICKNAME", "请设置2-24个字符的昵称");
                for (Store.User other : s.store.users.values()) {
                    if (other != u && name.equalsIgnoreCase(other.name)) {
                        throw fail("ERROR_REASON_NICKNAME_REPEATED", "该昵称已被使用，换一个吧");
                    }
                }
                change(u, "USER_INFO_FIELD_NAME");
                u.name = name;
            }
            if (avatar != null) {
                change(u, "USER_INFO_FIELD_AVATAR_URL");
                u.avatarUrl = avatar;
            }
            return o("userDetail", detail(u));
        });
        s.on("/v1/user/bind/add", r -> {
            String type = r.strOr("thirdpartyLoginType", "THIRDPARTY_LOGIN_TYPE_PHONE");
            String target = r.str("bindTargetCode");
            if (type.endsWith("PHONE")) {
                String sent = target == null ? null : s.store.codes.get(target);
                if (sent == null || !sent.equals(r.str("verifyCode"))) throw fail("ERROR_REASON_VERIFY_CODE_INCORRECT", "验证码错误");
                Store.User owner = s.store.userByPhone(target, false);
                if (owner != null && owner != r.user) throw fail("ERROR_REASON_PHONE_ALREADY_BOUND", "该手机号已绑定其他账号");
                s.store.codes.remove(target);
                r.user.phone = target;
                r.user.binds.put("USER_BIND_TYPE_PHONE", target);
                return o();
            }
            throw fail("ERROR_REASON_THIRDPARTY_TOKEN_INVALID", "第三方授权无效");
        });
        s.on("/v1/user/bind/remove", r -> {
            String type = r.strOr("thirdpartyLoginType", "");
            String bind = type.endsWith("PHONE") ? "USER_BIND_TYPE_PHONE" : "USER_BIND_TYPE_WEIXIN";
            if (r.user.binds.size() <= 1 && r.user.binds.containsKey(bind)) {
                throw fail("ERROR_REASON_LAST_BIND_CANNOT_REMOVE", "至少保留一种登录方式");
            }
            r.user.binds.remove(bind);
            return o();
        });
        s.on("/v1/user/invite_code/get_invite_code", r -> o("inviteCode", o("code", r.user.inviteCode,
            "inviteReward", o("vipDays", 0, "cash", i(s.catalogue.obj("inviteReward"), "cash"), "chestnutScoreNum", 0),
            "usedCount", r.user.used("invited"))));
        s.on("/v1/user/invite_code/get_invite_code_bound_info", r -> o("bindInfo", r.user.boundInviteCode == null ? null
            : o("code", r.user.boundInviteCode, "boundAt", r.user.boundInviteAt, "invitorId", r.user.boundInvitorId)));
        s.on("/v1/user/invite_code/bind_invite_code", r -> {
            bindInvite(s, r.user, r.str("inviteCode", "code"));
            return o();
        });
        s.on("/v1/user/settings/get_recommend_settings", r -> o("personalizedEnabled",
            r.user.values.getOrDefault("personalized", true)));
        s.on("/v1/user/settings/update_personalized_recommend", r -> {
            r.user.values.put("personalized", r.bool("personalizedEnabled") || r.bool("enabled"));
            return o("personalizedEnabled", r.user.values.get("personalized"));
        });

        // ---- device, tracking, configuration ----
        s.openOn("/v1/device/active", r -> o());
        s.openOn("/v1/device/push_enabled_status_changed", r -> {
            if (r.user != null) r.user.values.put("pushEnabled", r.bool("isEnabled"));
            return o();
        });
        s.openOn("/v1/statistics/event/track", r -> {
            s.store.events.merge(r.strOr("event.eventType", "UNKNOWN"), 1, Integer::sum);
            return o();
        });
        s.openOn("/v1/statistics/tracking/batch", r -> {
            List<Object> ids = l();
            for (JsonElement e : r.arr("events")) {
                JsonObject ev = e.getAsJsonObject();
                if (ev.has("eventId")) ids.add(ev.get("eventId").getAsString());
                s.store.events.merge(ev.has("cta") ? "cta" : ev.has("click") ? "click" : ev.has("payVisit") ? "payVisit" : "exposure", 1, Integer::sum);
            }
            return o("acceptedEventIds", ids);
        });
        s.openOn("/v1/app_config/get_app_info", r -> {
            JsonObject info = s.catalogue.obj("appInfo");
            String asked = r.str("version");
            boolean newer = asked != null && compareVersions(s(info, "version"), asked) > 0;
            if (!newer) return o("marketInfos", l()); // an app that is up to date is offered nothing
            return o("marketInfos", l(o("version", s(info, "version"), "description", s(info, "description"),
                "downloadUrl", "@/files/app-" + s(info, "version") + ".apk", "marketType", r.str("marketType"),
                "updateType", s(info, "updateType"), "updateStatus", "APP_UPDATE_STATUS_AVAILABLE")));
        });
        // one alert a time, of the types asked for, each shown once; the notification guide only while push is off
        s.openOn("/v1/app_config/get_alert", r -> {
            java.util.Set<String> seen = r.user == null ? java.util.Set.of() : r.user.set("alertsShown");
            List<String> types = r.strs("appAlertTypes");
            for (JsonElement e : s.catalogue.arr("alerts")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                if (seen.contains(s(a, "id")) || !types.isEmpty() && !types.contains(s(a, "type"))) continue;
                if ("OPEN_NOTIFICATION_GUIDE".equals(s(a, "type")) && r.user != null
                    && Boolean.TRUE.equals(r.user.values.get("pushEnabled"))) continue;
                a.addProperty("jumpLink", s(a, "jumpLink").replace("url=@/", "url=" + s.baseUrl()));
                if (r.user != null) r.user.set("alertsShown").add(s(a, "id"));
                return o("alert", l(a));
            }
            return o("alert", l());
        });
        s.openOn("/v1/ab_test/list_all_testing_experiments", r -> o("experimentGroups", s.catalogue.obj("experiments")));
        s.on("/v1/organization/supervise/list_joined_organizations", r -> o("organizations", r.user.list("organizations")));

        // ---- notices: likes on the user's challenge answers ----
        s.on("/v1/notification/group/list", r -> {
            List<Object> groups = l();
            List<Map<String, Object>> mine = new ArrayList<>(r.user.list("noticeGroups"));
            mine.sort((a, b) -> Long.compare((long) b.get("updatedSeq"), (long) a.get("updatedSeq"))); // the last liked first
            for (Map<String, Object> g : mine) groups.add(noticeGroup(s, r.user, g));
            return r.page("groups", groups);
        });
        s.on("/v1/notification/get_unread_count", r -> {
            int n = 0;
            for (Map<String, Object> g : r.user.list("noticeGroups")) n += (int) g.get("unread");
            return o("unreadCount", n);
        });
        s.on("/v1/notification/read_all", r -> {
            for (Map<String, Object> g : r.user.list("noticeGroups")) g.put("unread", 0);
            return o();
        });
        s.on("/v1/notification/group/read", r -> {
            for (Map<String, Object> g : r.user.list("noticeGroups")) {
                if (g.get("id").equals(r.str("groupId", "id"))) g.put("unread", 0);
            }
            return o();
        });

        // ---- surveys, feedback, share ----
        s.on("/v1/survey/detail", r -> {
            JsonObject sv = s.catalogue.find("surveys", r.str("surveyId"));
            if (sv == null || r.user.set("surveys").contains(s(sv, "id"))) {
                throw new StandInServer.ApiException(404, "ERROR_REASON_SURVEY_NOT_FOUND", "暂无问卷");
            }
            return o("survey", o("id", s(sv, "id"), "title", s(sv, "title"), "questions", sv.get("questions")));
        });
        s.on("/v1/survey/submit", r -> {
            String id = r.str("surveyId", "id");
            JsonObject sv = s.catalogue.find("surveys", id);
            if (sv == null) throw fail("ERROR_REASON_SURVEY_NOT_FOUND", "问卷不存在");
            if (!r.user.set("surveys").add(id)) throw fail("ERROR_REASON_SURVEY_ALREADY_SUBMITTED", "已提交过该问卷");
            r.user.list("surveyAnswers").add(o("surveyId", id, "options", r.get("options")));
            addScore(r.user, i(sv, "rewardScore"));
            return o("reward", o("vipHours", 0, "foreverScoreAmount", i(sv, "rewardScore")));
        });
        s.on("/v1/content_feedback/submit", r -> {
            r.user.list("feedback").add(o("at", Store.now(), "body", r.body));
            return o();
        });
        s.on("/v1/share/share", r -> {
            r.user.count("shares");
            return o();
        });

        // ---- trade: goods, coupons, points mall, redeem codes, orders ----
        s.on("/v1/trade/goods/get_goods_list", r -> {
            JsonObject g = s.catalogue.obj("goods");
            List<Object> vip = l(), chestnut = l(), score = l(), newComer = l();
            for (JsonElement e : g.getAsJsonArray("vip")) vip.add(o("baseGoods", base(e), "days", i(e.getAsJsonObject(), "days"),
                "isContinuous", e.getAsJsonObject().get("isContinuous").getAsBoolean()));
            for (JsonElement e : g.getAsJsonArray("chestnut")) chestnut.add(o("baseGoods", base(e), "chestnutPoints", i(e.getAsJsonObject(), "chestnutPoints")));
            for (JsonElement e : g.getAsJsonArray("score")) score.add(o("baseGoods", base(e), "amount", i(e.getAsJsonObject(), "amount")));
            for (JsonElement e : g.getAsJsonArray("newComer")) newComer.add(o("baseGoods", base(e), "scoreAmount",
                i(e.getAsJsonObject(), "scoreAmount"), "vipDays", i(e.getAsJsonObject(), "vipDays")));
            List<Object> packages = l();
            for (JsonElement e : s.catalogue.arr("coursePackageGoods")) packages.add(o("baseGoods", base(e),
                "coursePackageId", s(e.getAsJsonObject(), "coursePackageId")));
            return o("vipGoods", vip, "chestnutPointsGoods", chestnut, "scoreGoods", score, "newComerPackagesGoods", newComer,
                "coursePackageGoods", packages, "goodsComments", g.get("comments"));
        });
        s.on("/v1/trade/coupon/get_user_coupon_list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<String> statuses = r.strs("filter.statuses");
            for (Map<String, Object> c : r.user.list("coupons")) {
                if (((Number) c.get("validEndAt")).longValue() <= Store.now() && "USER_COUPON_STATUS_UNUSED".equals(c.get("status"))) {
                    c.put("status", "USER_COUPON_STATUS_EXPIRED");
                }
                if (statuses.isEmpty() || statuses.contains(c.get("status"))) out.add(c);
            }
            return o("coupons", out);
        });
        s.on("/v2/trade/points_mall/goods/get_goods_list", r -> {
            List<Object> goods = l();
            for (JsonElement e : s.catalogue.arr("pointsMall")) {
                JsonObject g = e.getAsJsonObject();
                goods.add(o("goodsId", s(g, "goodsId"), "name", s(g, "name"), "description", s(g, "description"),
                    "price", i(g, "price"), "imageUrl", Catalogue.img(s(g, "goodsId")), "type", s(g, "type"),
                    "status", "SCORE_GOODS_STATUS_ON_SALE", "stat", o("soldCount", 0)));
            }
            return o("goods", goods);
        });
        s.on("/v1/trade/points_mall/goods/buy", r -> {
            JsonObject g = s.catalogue.find("pointsMall", r.str("goodsId"));
            if (g == null) throw fail("ERROR_REASON_GOODS_NOT_FOUND", "商品不存在");
            int score = (int) r.user.values.getOrDefault("score", 0);
            if (score < i(g, "price")) throw fail("ERROR_REASON_INSUFFICIENT_SCORE", "栗子不足");
            addScore(r.user, -i(g, "price"));
            switch (s(g, "type")) {
                case "SCORE_GOODS_TYPE_SCORE": for (int k = 0; k < i(g, "amount"); k++) r.user.count("bonusMessages"); break;
                case "SCORE_GOODS_TYPE_REMEDY_CARD": r.user.values.merge("remedyCards", i(g, "amount"), (a, b) -> (int) a + (int) b); break;
                default: r.user.list("materials").add(o("goodsId", s(g, "goodsId"), "at", Store.now()));
            }
            r.user.list("scoreOrders").add(o("id", s.store.nextId("so"), "goodsId", s(g, "goodsId"), "name", s(g, "name"),
                "price", i(g, "price"), "createdAt", Store.now()));
            return o();
        });
        s.on("/v1/redeem_codes/use", r -> {
            String code = r.strOr("code", "");
            JsonObject c = null;
            for (JsonElement e : s.catalogue.arr("redeemCodes")) {
                if (code.equalsIgnoreCase(s(e.getAsJsonObject(), "code"))) c = e.getAsJsonObject();
            }
            if (c == null) throw fail("ERROR_REASON_REDEEM_CODE_NOT_FOUND", "兑换码不存在");
            if (!r.user.set("redeemed").add(s(c, "code"))) throw fail("ERROR_REASON_REDEEM_CODE_USED", "兑换码已使用");
            addScore(r.user, i(c, "foreverScoreAmount"));
            return o("code", o("code", s(c, "code"), "foreverScoreAmount", i(c, "foreverScoreAmount"), "vipDays", 0,
                "vipHours", 0, "vipSeconds", 0, "dailyScoreAmount", 0, "maxUsesCount", i(c, "maxUsesCount"),
                "remainUsesCount", i(c, "maxUsesCount") - 1));
        });
        s.on("/v1/trade/wechat_pay/app/pay_order_create", r -> {
            String goodsId = r.str("goodsId");
            if (goodsId == null || !s.catalogue.root.get("goods").toString().contains("\"" + goodsId + "\"")
                && s.catalogue.find("coursePackageGoods", goodsId) == null) {
                throw fail("ERROR_REASON_GOODS_NOT_FOUND", "商品不存在");
            }
            String orderId = s.store.nextId("order");
            r.user.list("orders").add(o("id", orderId, "goodsId", goodsId, "couponId", r.str("couponId"),
                "status", "ORDER_STATUS_NOT_PAID", "createdAt", Store.now()));
            // The payment fields are made up here: the prepay id comes from the order id and the
            // sign is a hash of the order id. In WeChat Pay, the prepay id comes from WeChat's
            // unified order and the sign is computed with the merchant key, so a WeChat client
            // cannot complete payment of these orders.
            return o("orderId", orderId, "appid", "stand-in-app", "partnerid", "stand-in-merchant", "prepayid", "prepay-" + orderId,
                "packageName", "Sign=WXPay", "noncestr", Long.toHexString(Store.RANDOM.nextLong()),
                "timestamp", String.valueOf(Store.now()), "sign", Integer.toHexString(orderId.hashCode()));
        });
    }

    private static Map<String, Object> base(JsonElement e) {
        JsonObject g = e.getAsJsonObject();
        return o("goodsId", s(g, "goodsId"), "name", s(g, "name"), "payPrice", i(g, "payPrice"),
            "originalPrice", i(g, "originalPrice"), "payPlatform", "PAY_PLATFORM_WECHAT", "rank", 0);
    }

    private static Map<String, Object> limit(Store.User u, String field) {
        List<Long> times = u.changes.computeIfAbsent(field, k -> new ArrayList<>());
        long since = Store.now() - 30 * 86400L;
        times.removeIf(t -> t < since);
        long end = (times.isEmpty() ? Store.now() : times.get(0)) + 30 * 86400L; // the 30 days from the first change in them
        return o("modifiedTimes", times.size(), "canModifyTimes", Math.max(0, CHANGES_PER_30_DAYS - times.size()),
            "endTimestamp", end);
    }

    private static void change(Store.User u, String field) {
        if (((int) limit(u, field).get("canModifyTimes")) == 0) {
            throw fail("ERROR_REASON_MODIFY_INFO_EXCEEDED_LIMIT", "30 天内最多修改 " + CHANGES_PER_30_DAYS + " 次");
        }
        u.changes.get(field).add(Store.now());
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? parse(x[k]) : 0, q = k < y.length ? parse(y[k]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One notice group: the likes other users gave one of the user's challenge answers. */
    private static Map<String, Object> noticeGroup(StandInServer s, Store.User u, Map<String, Object> g) {
        Map<String, Object> answer = ActivityApi.answer(s, (String) g.get("answerId"));
        @SuppressWarnings("unchecked")
        List<String> likers = (List<String>) g.get("likers");
        List<Object> latest = l();
        for (int k = likers.size() - 1; k >= 0 && latest.size() < 3; k--) {
            Store.User from = s.store.users.get(likers.get(k));
            latest.add(o("id", g.get("id") + "-" + k, "title", "点赞", "body", from.name + " 赞了你的回答", "fromUser", summary(from)));
        }
        return o("id", g.get("id"), "updateTimestamp", g.get("updatedAt"), "latestNotifications", latest,
            "stat", o("totalUserCount", likers.size(), "unreadCount", g.get("unread")),
            "extra", o("courseChallengeAnswer", answer == null ? null : ActivityApi.answerContext(s, u, answer)));
    }
}
