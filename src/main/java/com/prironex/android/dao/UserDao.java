/*
 * Room data-access methods for the User table: insert a row, update a row, and fetch one row by
 * its UID column.
 */
package com.prironex.android.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.prironex.android.entity.User;

@Dao
public interface UserDao {
    @Insert
    public void insert(User user);

    @Update
    public void update(User user);

    @Query("SELECT * FROM User WHERE UID = :uid")
    public User findUserByUid(String uid);
}
