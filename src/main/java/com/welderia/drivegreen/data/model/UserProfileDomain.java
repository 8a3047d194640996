/*
 * Immutable Gson payload of seven profile strings, each written under a JSON key matching its
 * field name; it only holds values and does no formatting or validation.
 */
package com.welderia.drivegreen.data.model;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * Domain object to update user profile.
 *
 */
@SuppressWarnings("all")
public class UserProfileDomain {

    @SerializedName("name")
    @NonNull
    public final String name;

    @SerializedName("surname")
    @NonNull
    public final String surname;

    @SerializedName("mail")
    @NonNull
    public final String mail;

    @SerializedName("country")
    @NonNull
    public final String country;

    @SerializedName("language")
    @NonNull
    public final String language;

    @SerializedName("timeZone")
    @NonNull
    public final String timeZone;

    @SerializedName("brand")
    @NonNull
    public final String brand;

    /**
     * All seven parameters are positional Strings, so swapping two, such as country and language,
     * compiles silently and sends wrong JSON; keep call sites in exactly this parameter order.
     */
    public UserProfileDomain(@NonNull String name, @NonNull String surname,
                             @NonNull String mail, @NonNull String country,
                             @NonNull String language, @NonNull String timeZone,
                             @NonNull String brand) {

        this.name = name;
        this.surname = surname;
        this.mail = mail;
        this.country = country;
        this.language = language;
        this.timeZone = timeZone;
        this.brand = brand;
    }
}
