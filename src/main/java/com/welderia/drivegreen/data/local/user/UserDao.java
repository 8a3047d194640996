/*
 * Declares the Room queries on the user table for the operations inherited from UserLocalAPI;
 * UserDao_Impl supplies their bodies.
 */
package com.welderia.drivegreen.data.local.user;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.data.entity.User;

@Dao
public interface UserDao extends UserLocalAPI {

    /**
     * REPLACE means a clashing row is dropped and the new one written, so saving twice does not
     * throw.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long createUser(@NonNull User user);

    @Delete
    int deleteUser(User user);

    @Query("DELETE FROM user")
    void clearAll();

    /**
     * LIKE treats % and _ in the argument as wildcards.
     */
    @Nullable
    @Query("SELECT * FROM user WHERE name LIKE :userName LIMIT 1")
    User findByName(String userName);

    @Nullable
    @Query("SELECT * FROM user WHERE email LIKE :email LIMIT 1")
    User findByEmail(String email);

    @Nullable
    @Query("SELECT * FROM user LIMIT 1")
    LiveData<User> getTopUser();

}
