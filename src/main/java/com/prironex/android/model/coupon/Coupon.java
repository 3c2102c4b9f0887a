/*
 * Describes one coupon kind; it is shared by reference from each UserCoupon holding it. All fields
 * are plain values with accessors and no validation or derived amounts.
 */
package com.prironex.android.model.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * A coupon kind; value is in fen; supportedGoodsIds are the goods it applies to.
 */
public class Coupon implements Serializable {
    private String id;
    private String name;
    private String description;
    private String rules;
    /**
     * Kept as a long, so large amounts cannot overflow an int; it is 0 when unset.
     */
    private long value;
    /**
     * 0 when unset, which reads the same as granting no extra days.
     */
    private int extraVipDays;
    /**
     * The getter returns this exact list, so callers that change it change the coupon. A null list
     * (unset) is a different state from an empty one, and code must handle both.
     */
    private List<String> supportedGoodsIds;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public int getExtraVipDays() {
        return extraVipDays;
    }

    public void setExtraVipDays(int extraVipDays) {
        this.extraVipDays = extraVipDays;
    }

    public List<String> getSupportedGoodsIds() {
        return supportedGoodsIds;
    }

    public void setSupportedGoodsIds(List<String> supportedGoodsIds) {
        this.supportedGoodsIds = supportedGoodsIds;
    }
}
