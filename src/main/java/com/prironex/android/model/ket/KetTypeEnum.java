package com.prironex.android.model.ket;

/**
 * Values are explicit, not ordinals. PART2_KET is 6 although it is declared third, so reordering
 * constants keeps every value.
 */
public enum KetTypeEnum {

    PART1(0, "PART1"),
    PART2(1, "PART2"),
    PART2_KET(6, "PART2_KET"),
    PART3_AND_4(2, "PART3&4"),
    AI(3, "AI"),
    MINE(4, "MINE"),
    FOLLOW(5, "MINE");
    private final int value;
    private final String desc;

    // Constructor for KetTypeEnum, which assigns values to the enum instances
    KetTypeEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    // Converts an int value to a KetTypeEnum instance; null if no constant matches
    public static KetTypeEnum ofValue(int value) {
        // This is a linear scan that returns the first constant with that value. For example,
        // ofValue(7) returns null.
        for (KetTypeEnum kte : KetTypeEnum.values()) {
            if (kte.getValue() == value) {
                return kte;
            }
        }
        return null;
    }

    public final int getValue() {
        return value;
    }


}
