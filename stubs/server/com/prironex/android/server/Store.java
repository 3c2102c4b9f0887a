// Stand-in for the app's server: its in-memory store of users, tokens, SMS codes, uploaded files and
// everything each user posts (settings, conversations, collections, plans, notices...).
package com.prironex.android.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** What the stand-in remembers while it runs. */
class Store {

    /** One account with what it has posted. Lists and values of the areas live in the two maps. */
    static class User {
        final String id;
        String phone;
        String account;
        String password;
        String name;
        String avatarUrl = "";
        final long registeredAt = now();
        final String inviteCode;
        String boundInviteCode;
        long boundInviteAt;
        String boundInvitorId;
        final Map<String, String> binds = new LinkedHashMap<>();
        /** Times each info field (name, avatar) was changed, epoch seconds. */
        final Map<String, List<Long>> changes = new HashMap<>();
        /** Uses of each counted quota (messages, translations, shadowing...). */
        final Map<String, Integer> used = new HashMap<>();
        final Map<String, List<Map<String, Object>>> lists = new HashMap<>();
        final Map<String, Object> values = new HashMap<>();

        User(String id, String inviteCode) {
            this.id = id;
            this.inviteCode = inviteCode;
        }

        List<Map<String, Object>> list(String name) {
            return lists.computeIfAbsent(name, k -> new ArrayList<>());
        }

        /** A named set of ids (liked packages, collected words, read notices...). */
        @SuppressWarnings("unchecked")
        java.util.Set<String> set(String name) {
            return (java.util.Set<String>) values.computeIfAbsent("set:" + name, k -> new java.util.LinkedHashSet<String>());
        }

        /** A named record (a map) kept under a key, made on first use. */
        @SuppressWarnings("unchecked")
        Map<String, Object> rec(String key) {
            return (Map<String, Object>) values.computeIfAbsent(key, k -> new LinkedHashMap<String, Object>());
        }

        int used(String quota) {
            return this.used.getOrDefault(quota, 0);
        }

        void count(String quota) {
            this.used.merge(quota, 1, Integer::sum);
        }
    }

    static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, Long> codeTimes = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Tracking events accepted, by event name. */
    final Map<String, Integer> events = new ConcurrentHashMap<>();
    /** Challenge answers everyone can see, newest last. */
    final List<Map<String, Object>> answers = new ArrayList<>();
    private int seq = 1000;
    private long ticks;

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Today, as yyyy-MM-dd (the day quotas and check-ins count by). */
    static String day() {
        return java.time.LocalDate.now().toString();
    }

    synchronized String nextId(String prefix) {
        return prefix + (++seq);
    }

    /** A number that grows with each call: orders things done within the same second. */
    synchronized long tick() {
        return ++ticks;
    }

    User userByPhone(String phone, boolean create) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) return u;
        }
        if (!create) return null;
        User u = newUser();
        u.phone = phone;
        u.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.binds.put("USER_BIND_TYPE_PHONE", phone);
        return u;
    }

    User userByAccount(String account) {
        for (User u : users.values()) {
            if (account.equals(u.account) || account.equals(u.phone)) return u;
        }
        return null;
    }

    User newUser() {
        String id = nextId("u");
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) code.append((char) ('A' + RANDOM.nextInt(26)));
        User u = new User(id, code.toString());
        users.put(id, u);
        return u;
    }

    User userByInviteCode(String code) {
        for (User u : users.values()) {
            if (u.inviteCode.equalsIgnoreCase(code)) return u;
        }
        return null;
    }

    /** A new token for the user. */
    String login(User u) {
        byte[] b = new byte[18];
        RANDOM.nextBytes(b);
        String token = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tokens.put(token, u);
        return token;
    }

    /** A new 6-digit SMS code for the phone, printed on the console as the SMS would carry it. */
    String sendCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(phone, code);
        codeTimes.put(phone, now());
        System.out.println("[stand-in server] SMS code for " + phone + ": " + code);
        return code;
    }
}
