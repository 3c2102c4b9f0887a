/*
 * Serializable goods model mixing server price and reward fields with three list-display fields;
 * all ten are plain private fields whose setters store values unchecked.
 */
package com.prironex.android.model.order;

import java.io.Serializable;

/**
 * Goods for sale; prices are in fen; count, rank and ischecked are UI state.
 */
public class BaseGoods implements Serializable {
    private String goodsId;
    private String name;
    /**
     * Whole fen in a long: 1990 means 19.90 yuan; keep sums in fen and divide by 100 only for
     * display, so no floating-point rounding enters totals.
     */
    private long payPrice;
    /**
     * Same fen unit as payPrice; e.g. originalPrice 2990 with payPrice 1990 gives a 1000-fen
     * (10.00 yuan) difference.
     */
    private long originalPrice;
    private int scoreAmount;
    private int vipDays;
    /**
     * A double, unlike the other numeric fields, so it can hold fractional values; it defaults to
     * 0.0.
     */
    private double count;
    private int rank;
    private boolean ischecked;
    private String payPlatform;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(long payPrice) {
        this.payPrice = payPrice;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getScoreAmount() {
        return scoreAmount;
    }

    public void setScoreAmount(int scoreAmount) {
        this.scoreAmount = scoreAmount;
    }

    public int getVipDays() {
        return vipDays;
    }

    public void setVipDays(int vipDays) {
        this.vipDays = vipDays;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * The JavaBeans accessor for the field ischecked becomes isIschecked; renaming the field
     * changes the property name that bean-based tools see.
     */
    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public String getPayPlatform() {
        return payPlatform;
    }

    public void setPayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }
}
