// Stand-in for the app's server: its plain text work in place of an AI backend. Replies, tips and
// polish are computed from what the user wrote (its key word, its form); translations are marked
// as the stand-in's own.
package com.prironex.android.server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Text helpers: words of a sentence, overlap, polish, translation mark, reply and tips. */
final class Words {
    private static final Set<String> STOP = Set.of("the", "a", "an", "i", "you", "is", "are", "am", "to", "and",
        "of", "in", "on", "it", "my", "me", "do", "what", "how", "can", "could", "would", "please", "this", "that",
        "for", "with", "at", "be", "have", "like", "was", "were", "your", "we", "he", "she", "they", "so", "very");

    private Words() {
    }

    static List<String> tokens(String s) {
        List<String> out = new ArrayList<>();
        if (s == null) return out;
        for (String w : s.toLowerCase(Locale.ROOT).split("[^a-z']+")) if (!w.isEmpty()) out.add(w);
        return out;
    }

    static boolean chinese(String s) {
        return s != null && s.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
    }

    /** 0-100: the share of the expected sentence's words found in what was said. */
    static int overlap(String said, String expected) {
        List<String> want = tokens(expected);
        if (want.isEmpty()) return tokens(said).isEmpty() ? 0 : 80;
        Set<String> got = new LinkedHashSet<>(tokens(said));
        long hit = want.stream().filter(got::contains).count();
        return (int) Math.round(100.0 * hit / want.size());
    }

    /** The most telling word of a message: its longest word that is not a small word. */
    static String keyword(String s) {
        String best = null;
        for (String w : tokens(s)) {
            if (!STOP.contains(w) && (best == null || w.length() > best.length())) best = w;
        }
        return best;
    }

    /** The sentence with its first letter and "i" capitalised, spaces tidied and an end mark added. */
    static String polish(String s) {
        if (s == null) return "";
        String t = s.trim().replaceAll("\\s+", " ").replaceAll("\\s+([,.!?])", "$1").replaceAll("(^|\\s)i(\\s|'|$)", "$1I$2");
        if (t.isEmpty()) return t;
        t = Character.toUpperCase(t.charAt(0)) + t.substring(1);
        if (!t.matches(".*[.!?。！？]$")) t += tokens(t).isEmpty() || !isQuestion(t) ? "." : "?";
        return t;
    }

    private static boolean isQuestion(String t) {
        String first = tokens(t).isEmpty() ? "" : tokens(t).get(0);
        return Set.of("what", "where", "when", "why", "how", "who", "which", "can", "could", "do", "does", "did",
            "is", "are", "would", "will", "should").contains(first);
    }

    /** The stand-in has no translator: it marks the text as a translation into the asked language. */
    static String translate(String s, String toLang) {
        boolean toEnglish = toLang == null ? chinese(s) : toLang.toLowerCase(Locale.ROOT).replace("lang_code_", "").startsWith("en");
        return (toEnglish ? "[EN] " : "[中] ") + (s == null ? "" : s.trim());
    }

    /** The assistant's answer to a message, built from what the user said. */
    static String reply(String said, String role, int turn) {
        String key = keyword(said);
        String lead = role == null || role.isEmpty() ? "" : "(" + role + ") ";
        if (said == null || said.trim().isEmpty()) return lead + "Sorry, I didn't catch that. Could you say it again?";
        if (key == null) return lead + "I see. Could you tell me a little more?";
        if (said.trim().endsWith("?")) {
            return lead + "That's a good question about \"" + key + "\". What do you think about it yourself?";
        }
        String[] follow = {"Why is %s important to you?", "Can you tell me more about %s?", "How often do you think about %s?"};
        return lead + "You said \"" + polish(said) + "\" " + String.format(follow[Math.floorMod(turn, follow.length)], key);
    }

    /** Three ways to answer a message, built from its key word: plain, colloquial and formal. */
    static List<String> tips(String toAnswer) {
        String key = keyword(toAnswer);
        if (key == null) key = "that";
        return List.of("I think " + key + " is really interesting.", "To be honest, I don't know much about " + key + ".",
            "I would appreciate it if you could tell me more about " + key + " first.");
    }
}
