/*
 * Room implements this interface to insert one offline footprint, load every stored one, and
 * delete them all at once.
 */
package com.lorrolor.view.util.roomdb;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface MyDao {

    @Insert
    void addUser(ActivityRoom activity);

    @Query("SELECT * FROM activities")
    List<ActivityRoom> getUsers();

    @Query("DELETE FROM activities")
    void clear();
}
