/*
 * Picks a word's UK or US phonetic transcription, splits it into phoneme strings, and aligns those
 * with scored source phonemes so that each displayed phoneme carries a pronunciation score.
 * configurePhonetics chooses the transcription and passes it to processPhonetics. processPhonetics
 * tokenizes it with parsePhonemes and aligns the two sequences with calculateLCS. Target phonemes
 * that get no aligned source score receive 80. convertToWordPhonemes turns the resulting
 * ProcessedPhoneme list back into Word_Phoneme objects, and all methods are static with no shared
 * state.
 */
package com.prironex.android.utils;

import android.text.TextUtils;

import com.prironex.android.enumtype.PronunciationEnumType;
import com.prironex.android.model.polish.Word_Phoneme;
import com.prironex.android.model.vocabulary.Word;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音标处理工具类
 * 提供音标拆分、匹配、评分等功能
 */
public class PhoneticUtils {

    /**
     * 音标拆分后的结构
     */
    public static class ProcessedPhoneme {
        public String phoneme;
        /**
         * Holds the pronunciation score copied from the aligned source phoneme, or 80 when no
         * source phoneme is aligned.
         */
        public double score;

        public ProcessedPhoneme(String phoneme, double score) {
            this.phoneme = phoneme;
            this.score = score;
        }
    }

    /**
     * 配置单词的音标信息
     * @param word 要处理的单词对象
     * @param wordPhonemes 单词的音素列表（用于与音标拆分结果匹配）
     * @return 处理后的音素列表
     */
    public static List<ProcessedPhoneme> configurePhonetics(Word word,List<Word_Phoneme> wordPhonemes) {
        if (word == null) {
            return new ArrayList<>();
        }

        String phonetic = "";

        // The British transcription is chosen only when the stored style equals the British enum
        // constant's name; any other stored value selects the US transcription.
        if (SPManager.INSTANCE.getPronunciationStyle().equals(PronunciationEnumType.ENGLISH_PRONUNCIATION_BRITISH.name())){
            phonetic = word.getUkPhonetic();
        }
        else {
            phonetic = word.getUsPhonetic();
        }

        // If the chosen transcription is empty, the US one is tried first and then the UK one, so
        // a word with only one transcription still gets it; if both are empty, processPhonetics
        // falls back to the source phonemes.
        if (TextUtils.isEmpty(phonetic)){
            if (!TextUtils.isEmpty(word.getUsPhonetic())){
                phonetic = word.getUsPhonetic();
            }
            else {
                phonetic = word.getUkPhonetic();
            }
        }

        // 处理音标
        return processPhonetics(phonetic, wordPhonemes);
    }

    /**
     * 处理音标，拆分并匹配音素
     * @param targetPhonetic 目标音标
     * @param sourcePhonemes 源音素列表
     * @return 处理后的音素列表
     */
    public static List<ProcessedPhoneme> processPhonetics(String targetPhonetic, List<Word_Phoneme> sourcePhonemes) {
        List<ProcessedPhoneme> processedPhonemes = new ArrayList<>();

        // With no transcription, each non-null source phoneme passes through with its own score; a
        // null source list yields an empty result.
        if (TextUtils.isEmpty(targetPhonetic)) {
            // 如果目标音标为空，使用原始音素
            if (sourcePhonemes != null) {
                for (com.prironex.android.model.polish.Word_Phoneme phoneme : sourcePhonemes) {
                    if (phoneme != null) {
                        processedPhonemes.add(new ProcessedPhoneme(phoneme.getPhoneme(), phoneme.getPronunciation()));
                    }
                }
            }
        } else {
            // 拆分目标音标
            List<String> targetPhonemes = parsePhonemes(targetPhonetic);

            // 提取源音素字符串和评分
            List<String> sourcePhonemeStrings = new ArrayList<>();
            List<Double> sourceScores = new ArrayList<>();

            // Null entries are dropped here, so indexes in sourcePhonemeStrings and sourceScores
            // stay aligned with each other but not with the original list, and these are the
            // indexes calculateLCS reports.
            if (sourcePhonemes != null) {
                for (com.prironex.android.model.polish.Word_Phoneme phoneme : sourcePhonemes) {
                    if (phoneme != null) {
                        sourcePhonemeStrings.add(phoneme.getPhoneme());
                        sourceScores.add(phoneme.getPronunciation());
                    }
                }
            }

            // 如果源音素为空，使用默认分数80
            if (sourcePhonemeStrings.isEmpty()) {
                for (String targetPhoneme : targetPhonemes) {
                    processedPhonemes.add(new ProcessedPhoneme(targetPhoneme, 80.0));
                }
            } else {
                // 使用LCS算法进行音素匹配
                LCSResult lcsResult = calculateLCS(targetPhonemes, sourcePhonemeStrings);
                
                // 处理匹配结果
                int sourceIndex = 0;
                // Exactly one entry is produced per target phoneme, in target order; because LCS
                // matches increase in both indexes, sourceIndex only moves forward and reaches
                // each matched source index before its score is read.
                for (int targetIndex = 0; targetIndex < targetPhonemes.size(); targetIndex++) {
                    String targetPhoneme = targetPhonemes.get(targetIndex);
                    
                    if (lcsResult.matches.containsKey(targetIndex)) {
                        int matchIndex = lcsResult.matches.get(targetIndex);
                        
                        // 跳过到匹配索引之前的所有音素
                        while (sourceIndex < matchIndex) {
                            sourceIndex++;
                        }
                        
                        // 使用匹配的分数，确保不超出源音素范围
                        if (sourceIndex < sourceScores.size()) {
                            double score = sourceScores.get(sourceIndex);
                            processedPhonemes.add(new ProcessedPhoneme(targetPhoneme, score));
                            sourceIndex++;
                        } else {
                            // 如果超出范围，使用默认分数80
                            processedPhonemes.add(new ProcessedPhoneme(targetPhoneme, 80.0));
                        }
                    } else {
                        // 未匹配到的音素，使用默认分数80
                        processedPhonemes.add(new ProcessedPhoneme(targetPhoneme, 80.0));
                    }
                }
            }
        }

        return processedPhonemes;
    }

    /**
     * 拆分音标为音素列表
     * @param ipa IPA音标字符串
     * @return 音素列表
     */
    public static List<String> parsePhonemes(String ipa) {
        List<String> phonemes = new ArrayList<>();
        // Null or empty input gives an empty list.
        if (TextUtils.isEmpty(ipa)) {
            return phonemes;
        }

        String cleanedIPA = ipa.replace("", "");

        String[] complexPhones = {"", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "",
                ""};

        // Scans left to right. A character in the first marker set is joined to what follows it:
        // the first complexPhones entry matching at that point, otherwise the next single
        // character. A following whitespace character is instead emitted as its own token, and a
        // marker at the very end stands alone.
        int i = 0;
        while (i < cleanedIPA.length()) {
            char char1 = cleanedIPA.charAt(i);
            if ("".indexOf(char1) >= 0) {
                String combined = String.valueOf(char1);
                i++;
                if (i >= cleanedIPA.length()) {
                    phonemes.add(combined);
                    continue;
                }

                boolean foundComplex = false;
                for (String complex : complexPhones) {
                    // Empty entries are skipped and the length check keeps substring in range; the
                    // first match in array order wins, so an entry listed earlier is preferred
                    // over a longer one listed later.
                    if (!complex.isEmpty() && i + complex.length() <= cleanedIPA.length() &&
                            cleanedIPA.substring(i, i + complex.length()).equals(complex)) {
                        combined += complex;
                        i += complex.length();
                        foundComplex = true;
                        break;
                    }
                }
                // 如果没有找到复合音素，添加一个以char1开头的两字符组合
                if (!foundComplex) {
                    char secondChar = cleanedIPA.charAt(i);
                    if ("".indexOf(secondChar) >= 0 || "".indexOf(secondChar) >= 0 || "".indexOf(secondChar) >= 0) {
                        combined += secondChar;
                    } else {
                        // 对于普通字符，分别添加
                        if (Character.isWhitespace(secondChar)) {
                            phonemes.add(combined);
                            phonemes.add(String.valueOf(secondChar));
                            i++;
                            continue;
                        } else {
                            combined = combined + secondChar;
                        }
                    }
                    i++;
                }
                phonemes.add(combined);
            } else {
                // Outside a marker, a complexPhones entry starting here becomes one token;
                // otherwise the single character, whitespace included, becomes its own token.
                boolean foundComplex = false;
                for (String complex : complexPhones) {
                    if (!complex.isEmpty() && i + complex.length() <= cleanedIPA.length() &&
                            cleanedIPA.substring(i, i + complex.length()).equals(complex)) {
                        phonemes.add(complex);
                        i += complex.length();
                        foundComplex = true;
                        break;
                    }
                }
                if (!foundComplex) {
                    if ("".indexOf(char1) >= 0 || "".indexOf(char1) >= 0 || "".indexOf(char1) >= 0) {
                        phonemes.add(String.valueOf(char1));
                    } else {
                        // 对于普通字符，直接添加
                        if (Character.isWhitespace(char1)) {
                            phonemes.add(String.valueOf(char1)); // 可以选择性处理空白字符
                        } else {
                            phonemes.add(String.valueOf(char1));
                        }
                    }
                    i++;
                }
            }
        }
        return phonemes;
    }

    /**
     * 使用动态规划计算最长公共子序列(LCS)并返回匹配的索引
     * @param list1 目标音素列表
     * @param list2 源音素列表
     * @return LCS匹配结果，包含目标到源的索引映射
     */
    public static LCSResult calculateLCS(List<String> list1, List<String> list2) {
        int m = list1.size();
        int n = list2.size();
        // dp[i][j] holds the LCS length of the first i target items and the first j source items;
        // row 0 and column 0 stay 0 for the empty prefixes.
        int[][] dp = new int[m + 1][n + 1];

        // 计算DP数组
        for (int i = 1; i <= m; i++) {
            for (int j = 1; j <= n; j++) {
                if (list1.get(i - 1).equals(list2.get(j - 1))) {
                    dp[i][j] = dp[i - 1][j - 1] + 1;
                } else {
                    dp[i][j] = Math.max(dp[i - 1][j], dp[i][j - 1]);
                }
            }
        }

        // 返回匹配结果
        Map<Integer, Integer> matches = new HashMap<>();
        // Walks back from dp[m][n], recording each equal pair as target index → source index; on a
        // tie the source index is decreased. Keys and values both rise together, and an empty list
        // on either side gives an empty map.
        int x = m, y = n;
        while (x > 0 && y > 0) {
            if (list1.get(x - 1).equals(list2.get(y - 1))) {
                matches.put(x - 1, y - 1);
                x--;
                y--;
            } else if (dp[x - 1][y] > dp[x][y - 1]) {
                x--;
            } else {
                y--;
            }
        }
        return new LCSResult(matches);
    }

    /**
     * LCS匹配结果类
     */
    public static class LCSResult {
        /**
         * Keys are target indexes and values are source indexes; a target index absent from the
         * map is unmatched.
         */
        public Map<Integer, Integer> matches;

        public LCSResult(Map<Integer, Integer> matches) {
            this.matches = matches;
        }
    }

    /**
     * 将处理后的音素列表转换为Word_Phoneme对象列表
     * @param processedPhonemes 处理后的音素列表
     * @return Word_Phoneme对象列表
     */
    public static List<Word_Phoneme> convertToWordPhonemes(List<ProcessedPhoneme> processedPhonemes) {
        // Builds a new Word_Phoneme for each entry in the same order, setting only phoneme and
        // pronunciation.
        List<Word_Phoneme> wordPhonemes = new ArrayList<>();
        for (ProcessedPhoneme processed : processedPhonemes) {
            Word_Phoneme wordPhoneme = new Word_Phoneme();
            wordPhoneme.setPhoneme(processed.phoneme);
            wordPhoneme.setPronunciation(processed.score);
            wordPhonemes.add(wordPhoneme);
        }
        return wordPhonemes;
    }
}
