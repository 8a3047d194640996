/*
 * Builds User objects from third-party sign-in results: a Google account or a Facebook profile in
 * JSON form. Both paths pass their values to createUser, which copies them onto a new User through
 * its setters. A null input, or a JSON read error, gives a plain new User with the class's
 * empty-string defaults. The private constructor keeps the class from being instantiated.
 */
package com.welderia.drivegreen.data.entity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.welderia.drivegreen.utility.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Util class to convert different third party platform
 * async responses to our user domain object
 */

public class UserMapper {

    /**
     * private constructor
     */
    private UserMapper() {

    }

    public static User createUserByGoogleSignInAccount(GoogleSignInAccount googleSignInAccount) {
        if (googleSignInAccount != null) {
            // Takes email, given name and family name from the account; phone, country, language
            // title and time zone are passed as "". Null values from the account are stored as
            // null.
            return createUser(
                    googleSignInAccount.getEmail(),
                    "",
                    googleSignInAccount.getGivenName(),
                    googleSignInAccount.getFamilyName(),
                    "",
                    "",
                    "",
                    ""
            );
        } else {
            return new User();
        }
    }

    public static User createUserByFacebookJSONObject(JSONObject facebookJSON) {
        if (facebookJSON != null) {
            try {
                // getString throws JSONException when a key is missing, so one absent email,
                // first_name or last_name field drops the whole result to an empty User. The fixed
                // strings "phoneNumber" and "code" are stored as the phone and the country.
                return createUser(
                        facebookJSON.getString("email"),
                        "",
                        facebookJSON.getString("first_name"),
                        facebookJSON.getString("last_name"),
                        "phoneNumber",
                        "code",
                        "",
                        ""
                );
            } catch (JSONException jsonError) {
                // The exception is only logged, and control falls through to the empty User below.
                L.e("Error while parsing FB user json " + jsonError.getMessage());
            }
        }
        return new User();
    }

    /**
     * Sets seven profile fields, passed in order from the parameters; the password argument is not
     * stored on the User. Tokens and identity id stay null.
     */
    public static User createUser(final String email, final String password, final String name, final String surname, final String phone, final String country, final String languageTitle, final String timeZone) {
        final User user = new User();

        user.setEmail(email);
        user.setName(name);
        user.setSurName(surname);
        user.setPhoneNumber(phone);
        user.setCountry(country);
        user.setLanguageTitle(languageTitle);
        user.setTimeZone(timeZone);

        return user;
    }

}
