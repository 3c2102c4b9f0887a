/*
 * Grammar suggestion whose display text is derived from its raw fields. getPolishedContent prefers
 * polishedContent and otherwise strips a label from the suggestion text, mapping the 无需修改 marker
 * to an empty string. getShowExplanations formats the explanation list or falls back to
 * explanationFromSuggestion, which returns that marker when no label is found.
 */
package com.prironex.android.model.polish;

import android.text.TextUtils;

import com.prironex.android.utils.L;

import java.io.Serializable;
import java.util.List;

/**
 * 语法建议类
 */
public class PolishReport_GrammarSuggestion implements Serializable {
    private String polishSuggestionCategory; //语法建议类型，可空。enum：POLISH_GRAMMAR_SUGGESTION_CATEGORY_UNSPECIFIED POLISH_GRAMMAR_SUGGESTION_CATEGORY_GENERAL POLISH_GRAMMAR_SUGGESTION_CATEGORY_COLLOQUIAL POLISH_GRAMMAR_SUGGESTION_CATEGORY_BUSINESS
    private String suggestion; //语法建议内容,可空
    private String polishedContent; //语法修改后的内容，可空，提供修改后的内容
    private List<String> modifyExplanations;

    public String getPolishSuggestionCategory() {
        return polishSuggestionCategory;
    }

    public void setPolishSuggestionCategory(String polishSuggestionCategory) {
        this.polishSuggestionCategory = polishSuggestionCategory;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getPolishedContent() {
        if (TextUtils.isEmpty(polishedContent)) {
            String spi = suggestion == null ? "" : suggestion;
            if (spi.contains("无需修改")) {
                return "";
            } else if (spi.contains("优化后的英文:")) {
                if (spi.contains("优化后的英文:\n") || spi.contains("优化后的英文: \n")) {
                    spi = spi.replace("优化后的英文:\n", "").replace("优化后的英文: \n", "").trim();
                } else {
                    spi = spi.replace("优化后的英文:", "").trim();
                }
            } else if (spi.contains("优化后的英文：")) {
                // In this full-width-colon branch the result is not trimmed, so whitespace around
                // the remaining text is returned as is.
                if (spi.contains("优化后的英文：\n") || spi.contains("优化后的英文：" + " \n")) {
                    spi = spi.replace("优化后的英文：\n", "").replace("优化后的英文: \n", "").replace("优化后的英文：" + " \n", "");
                } else {
                    spi = spi.replace("优化后的英文：", "").trim();
                }
            }
            L.i("获取到的文案为："+spi);

            if (spi.equals("无需修改")) {
                spi = "";
            }
            return spi;
        }
        // Returns the empty string without changing the field, so later reads give the same result.
        if (polishedContent.equals("无需修改")) {
            return "";
        }
        return polishedContent;
    }

    public void setPolishedContent(String polishedContent) {
        this.polishedContent = polishedContent;
    }


    public List<String> getModifyExplanations() {
        return modifyExplanations;
    }

    public void setModifyExplanations(List<String> modifyExplanations) {
        this.modifyExplanations = modifyExplanations;
    }

    /**
     * A null or empty list falls back to the suggestion text, a single item is returned without
     * numbering, and two or more are numbered and joined by newlines, so [a, b] gives "1.a", a
     * newline, then "2.b".
     */
    public String getShowExplanations() {

        StringBuilder sb = new StringBuilder();
        if (modifyExplanations == null || modifyExplanations.isEmpty()) {
            return explanationFromSuggestion(suggestion == null ? "" : suggestion);
        } else if (modifyExplanations.size() == 1) {
            return modifyExplanations.get(0);
        } else {
            for (int i = 0; i < modifyExplanations.size(); i++) {
                if (i == 0) {
                    sb.append(String.format("%s.%s", i + 1, modifyExplanations.get(i)));
                } else {
                    sb.append("\n");
                    sb.append(String.format("%s.%s", i + 1, modifyExplanations.get(i)));
                }
            }
            return sb.toString();
        }
    }


    /**
     * Takes the text between the first and any second explanation label, trying the label followed
     * by a newline first. String.split drops trailing empty parts, so an empty input or a label at
     * the very end, as in "x修改解释:", leaves one part and returns 无需修改.
     */
    private String explanationFromSuggestion(String spi) {
        String[] split = spi.split("修改解释:\n");
        if (split.length > 1) {
            spi = split[1];
        } else {
            String[] split1 = spi.split("修改解释:");
            if (split1.length > 1) {
                spi = split1[1];
            } else {
                spi = "无需修改";
            }
        }
        return spi;
    }
}
