package com.prironex.android.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The local row of a signed-in user: how many polishes were used on date (yyyy-MM-dd).
 */
@Entity(tableName = "User")
public class User {
    /**
     * With autoGenerate, an id of 0 on insert tells Room to let SQLite assign the next key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * Stored in the column UID, not userId, so queries must use that column name.
     */
    @ColumnInfo(name = "UID")
    private String userId;

    private String name;

    private String date;

    private int polishTimes;

    /**
     * Room reads and writes the private fields through these getter and setter pairs.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getPolishTimes() {
        return polishTimes;
    }

    public void setPolishTimes(int polishTimes) {
        this.polishTimes = polishTimes;
    }
}
