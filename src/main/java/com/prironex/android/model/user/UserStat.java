/*
 * Serializable bundle of user learning counters: word counts, pronunciation counts split across
 * four buckets, a perfect rate, conversation and message counts, collected words, available
 * coupons, and a nested dailyStat. Every accessor stores or returns its field directly, with no
 * derived values. pronunciationPerfectRate is therefore never computed from the bucket counts
 * here; it holds whatever the setter was given. Primitive fields read 0 until set, while dailyStat
 * reads null.
 */
package com.prironex.android.model.user;

import java.io.Serializable;

public class UserStat implements Serializable {
    private int cumulativeWordCount;
    private int pronunciationNeedsImprovementWordCount;
    private int pronunciationPerfectWordCount;
    /**
     * The only double among int counters; nothing here converts or bounds it, so its scale depends
     * entirely on the value that was set.
     */
    private double pronunciationPerfectRate;
    /**
     * This bucket and the near-perfect one below have similar names but separate accessor pairs,
     * so swapping one getter for the other silently mixes counts.
     */
    private int pronunciationNearlyStandardWordCount;
    private int pronunciationNearPerfectWordCount;
    /**
     * The field shares its name with its type dailyStat, and Java resolves each use by context.
     * getDailyStat returns the nested object, or null until set.
     */
    private dailyStat dailyStat;
    private int conversationCount;
    private int totalMessageSendCount;
    /**
     * Stored separately from totalMessageSendCount; nothing here keeps it at or below that total.
     */
    private int riskMessageSendCount;
    private int collectedWordCount; // 收藏单词数
    private int availableCouponCount; // 可用优惠券数

    public int getCumulativeWordCount() {
        return this.cumulativeWordCount;
    }

    public void setCumulativeWordCount(int cumulativeWordCount) {
        this.cumulativeWordCount = cumulativeWordCount;
    }

    public int getPronunciationNeedsImprovementWordCount() {
        return this.pronunciationNeedsImprovementWordCount;
    }

    public void setPronunciationNeedsImprovementWordCount(int pronunciationNeedsImprovementWordCount) {
        this.pronunciationNeedsImprovementWordCount = pronunciationNeedsImprovementWordCount;
    }

    public int getPronunciationNearlyStandardWordCount() {
        return this.pronunciationNearlyStandardWordCount;
    }

    public void setPronunciationNearlyStandardWordCount(int pronunciationNearlyStandardWordCount) {
        this.pronunciationNearlyStandardWordCount = pronunciationNearlyStandardWordCount;
    }

    public int getPronunciationNearPerfectWordCount() {
        return this.pronunciationNearPerfectWordCount;
    }

    public void setPronunciationNearPerfectWordCount(int pronunciationNearPerfectWordCount) {
        this.pronunciationNearPerfectWordCount = pronunciationNearPerfectWordCount;
    }

    public int getPronunciationPerfectWordCount() {
        return this.pronunciationPerfectWordCount;
    }

    public void setPronunciationPerfectWordCount(int pronunciationPerfectWordCount) {
        this.pronunciationPerfectWordCount = pronunciationPerfectWordCount;
    }

    public double getPronunciationPerfectRate() {
        return this.pronunciationPerfectRate;
    }

    public void setPronunciationPerfectRate(double pronunciationPerfectRate) {
        this.pronunciationPerfectRate = pronunciationPerfectRate;
    }

    public dailyStat getDailyStat() {
        return dailyStat;
    }

    public void setDailyStat(dailyStat dailyStat) {
        this.dailyStat = dailyStat;
    }

    public int getConversationCount() {
        return this.conversationCount;
    }

    public void setConversationCount(int conversationCount) {
        this.conversationCount = conversationCount;
    }

    public int getTotalMessageSendCount() {
        return totalMessageSendCount;
    }

    public void setTotalMessageSendCount(int totalMessageSendCount) {
        this.totalMessageSendCount = totalMessageSendCount;
    }

    public int getRiskMessageSendCount() {
        return riskMessageSendCount;
    }

    public void setRiskMessageSendCount(int riskMessageSendCount) {
        this.riskMessageSendCount = riskMessageSendCount;
    }

    public int getCollectedWordCount() {
        return collectedWordCount;
    }

    public void setCollectedWordCount(int collectedWordCount) {
        this.collectedWordCount = collectedWordCount;
    }

    public int getAvailableCouponCount() {
        return availableCouponCount;
    }

    public void setAvailableCouponCount(int availableCouponCount) {
        this.availableCouponCount = availableCouponCount;
    }
}
