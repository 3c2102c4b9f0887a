package com.prironex.android.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Text helpers shared by the chat, lookup and course screens.
 */
public class Utils {

    private static final String[] LOADING_TIPS = {
            "正在为你生成内容，请稍候...",
            "AI正在思考中...",
            "马上就好，先深呼吸一下~",
            "正在整理课程内容...",
            "好内容值得等待...",
    };
    private static final Random RANDOM = new Random();

    /**
     * True when the text holds a Chinese character; lookups and shadowing refuse such text.
     */
    public static boolean containsChinese(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return StringUtilKt.containsChineseCharacters(text);
    }

    public static void copy(String text, Context context) {
        copy(text, context, "已复制");
    }

    public static void copy(String text, Context context, String toast) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        ToastUtils.showShort(context, toast);
    }

    /**
     * One of the waiting hints shown while content is generated, picked at random.
     */
    public static String getRandomStr(Context context) {
        return LOADING_TIPS[RANDOM.nextInt(LOADING_TIPS.length)];
    }

    /**
     * The words of sentence that are forms of word (each part of word, for a phrase): a word whose
     * letters agree with the part for at least threshold of their length, or which begins with the
     * part's stem and adds a short ending ("run" finds "Running", "study" finds "studies").
     * The words keep their spelling in the sentence; each appears once.
     */
    public static List<String> findWordVariants(String word, String sentence, double threshold) {
        List<String> variants = new ArrayList<>();
        if (TextUtils.isEmpty(word) || TextUtils.isEmpty(sentence)) {
            return variants;
        }
        String[] parts = word.toLowerCase(Locale.US).split("[^a-z']+");
        for (String token : sentence.split("[^A-Za-z']+")) {
            if (token.isEmpty() || variants.contains(token)) {
                continue;
            }
            String lower = token.toLowerCase(Locale.US);
            for (String part : parts) {
                if (!part.isEmpty() && isVariant(part, lower, threshold)) {
                    variants.add(token);
                    break;
                }
            }
        }
        return variants;
    }

    private static boolean isVariant(String part, String token, double threshold) {
        if (part.equals(token)) {
            return true;
        }
        int longer = Math.max(part.length(), token.length());
        if (1.0 - (double) editDistance(part, token) / longer >= threshold) {
            return true;
        }
        if (part.length() < 3 || token.length() < part.length()) {
            return false;
        }
        int prefix = 0;
        while (prefix < part.length() && part.charAt(prefix) == token.charAt(prefix)) {
            prefix++;
        }
        return (double) prefix / part.length() >= threshold && token.length() - prefix <= 4;
    }

    private static int editDistance(String a, String b) {
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }
}
