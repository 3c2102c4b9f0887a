/*
 * Gathers one user's profile (id, name, avatar URL) with account data: current and expired VipInfo
 * lists, a UserStat, an EnglishLevel and the list of bound login entries. Every field is a plain
 * reference set through its setter and null until then. Lists come back as the stored objects, not
 * copies.
 */
package com.prironex.android.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * A user: VIP grants, bound logins and stats.
 */
public class UserSummary implements Serializable {
    private String id;
    private String name;
    private String avatarUrl;
    /**
     * Kept apart from expiredVipInfos; nothing in this class moves a grant from one list to the
     * other when it lapses.
     */
    private List<VipInfo> vipInfos;
    private List<VipInfo> expiredVipInfos;
    private UserStat userStat;
    private EnglishLevel englishLevel;
    /**
     * Holds UserSummary_BindInfo entries; nothing here stops two entries from having the same
     * type.
     */
    private List<UserSummary_BindInfo> hasBoundInfos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public List<VipInfo> getVipInfos() {
        return vipInfos;
    }

    public void setVipInfos(List<VipInfo> vipInfos) {
        this.vipInfos = vipInfos;
    }

    public List<VipInfo> getExpiredVipInfos() {
        return expiredVipInfos;
    }

    public void setExpiredVipInfos(List<VipInfo> expiredVipInfos) {
        this.expiredVipInfos = expiredVipInfos;
    }

    public UserStat getUserStat() {
        return userStat;
    }

    public void setUserStat(UserStat userStat) {
        this.userStat = userStat;
    }

    public EnglishLevel getEnglishLevel() {
        return englishLevel;
    }

    public void setEnglishLevel(EnglishLevel englishLevel) {
        this.englishLevel = englishLevel;
    }

    public List<UserSummary_BindInfo> getHasBoundInfos() {
        return hasBoundInfos;
    }

    public void setHasBoundInfos(List<UserSummary_BindInfo> hasBoundInfos) {
        this.hasBoundInfos = hasBoundInfos;
    }
}
