/*
 * Serializable description of one points-mall item, held as five fields with plain getters and
 * setters that store values without checks.
 */
package com.prironex.android.model.market;

import java.io.Serializable;

/**
 * Goods that points buy.
 */
public class PointsMallGoods implements Serializable {
    private String goodsId;
    private String name;
    private String description;
    /**
     * Stored as given; the class does not check that it is a well-formed URL.
     */
    private String imageUrl;
    /**
     * Whole-number price held as an int; it reads 0 when never set, and the setter accepts any
     * int.
     */
    private int price;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
