/*
 * Declares profile operations, each returning LiveData of a Resource: accepting the membership
 * contract and the privacy policy with a token, fetching the country list, and changing the user's
 * time zone by an offset in seconds. It also holds three SOURCE-retained annotation types whose
 * String constants name terms-and-conditions language codes, region codes and a device type.
 * Because of SOURCE retention, the compiler discards any use of these annotations.
 */
package com.welderia.drivegreen.data.net.api.profile;

import android.arch.lifecycle.LiveData;

import com.welderia.drivegreen.data.model.Country;
import com.welderia.drivegreen.data.net.Resource;
import com.welderia.drivegreen.data.net.model.response.profile.status.AcceptMembershipContractStatus;
import com.welderia.drivegreen.data.net.model.response.profile.status.AcceptPrivacyPolicyStatus;
import com.welderia.drivegreen.data.net.model.response.profile.status.ChangeUserTimeZoneStatus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface ProfileNetApi {

    LiveData<Resource<AcceptMembershipContractStatus>> acceptMembershipContract(String token);

    LiveData<Resource<AcceptPrivacyPolicyStatus>> acceptPrivacyPolicy(String token);

    LiveData<Resource<List<Country>>> getCountryList();

    /**
     * offsetAsSecond is the time-zone offset counted in seconds, so one hour is passed as 3600.
     */
    LiveData<Resource<ChangeUserTimeZoneStatus>> changeUserTimeZone(String vxAuthUserToken, int offsetAsSecond);

    /**
     * These constants are two-letter lowercase language codes, with "en" as the default entry.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface TermsAndConditionsLanguageCode {

        String DEFAULT_EN = "en";

        String DANISH_DA = "da";

        String FINNISH_FI = "fi";

        String GERMAN_DE = "de";

        String ITALIAN_IT = "it";

        String SPANISH_ES = "es";

        String FRENCH_FR = "fr";

        String SWEDISH_SV = "sv";

        String TURKISH_TR = "tr";

        String NORWEGIAN_NO = "no";
    }

    /**
     * The region codes are the uppercase strings "EU" and "TR".
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface TermsAndConditionsRegionCode {

        String EU = "EU";

        String TR = "TR";
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface TermsAndConditionsDeviceType {

        String DEVICE_TYPE = "CH";
    }
}
