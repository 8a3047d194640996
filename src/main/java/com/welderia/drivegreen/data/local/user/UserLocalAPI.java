/*
 * Lists the user-store operations that UserDao inherits and annotates with Room queries, so
 * callers can depend on this interface alone.
 */
package com.welderia.drivegreen.data.local.user;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.welderia.drivegreen.data.entity.User;

public interface UserLocalAPI {

    long createUser(@NonNull User user);

    int deleteUser(User user);

    void clearAll();

    @Nullable
    User findByName(String userName);

    @Nullable
    User findByEmail(String email);

    @Nullable
    LiveData<User> getTopUser();

}
