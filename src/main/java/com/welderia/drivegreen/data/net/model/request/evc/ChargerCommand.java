/*
 * Lists the string codes of the charger commands as a source-retained @StringDef. Android lint can
 * then check that String values annotated with ChargerCommand are one of these constants. The
 * annotation is dropped at compile time, so nothing checks the values at run time.
 */
package com.welderia.drivegreen.data.net.model.request.evc;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A new code must be added both to this list and as a constant below. Otherwise lint flags
 * annotated uses of it.
 */
@StringDef({
    ChargerCommand.ALL,
    ChargerCommand.CH_GENERAL_TOTAL_INFO,
    ChargerCommand.CH_PHASE_INFO,
    ChargerCommand.CH_STATUS,
    ChargerCommand.CH_SESSION_TOTAL_INFO,
    ChargerCommand.CH_SESSION_CURRENT_INFO,
    ChargerCommand.CH_CONTROL,
    ChargerCommand.CH_WITH_DELAY,
    ChargerCommand.CH_ECO_TIME_CONTROL,
    ChargerCommand.CH_CURRENT_DATE_TIME,
    ChargerCommand.CH_ERROR_LIST,
    ChargerCommand.CH_GENERAL_STATUS_04,
    ChargerCommand.CH_ERRORS_04
})
@Retention(RetentionPolicy.SOURCE)
public @interface ChargerCommand {
    String ALL = "ALL";
    String CH_GENERAL_TOTAL_INFO = "CHGTINF";
    String CH_PHASE_INFO = "CHPHINF";
    String CH_STATUS = "CHGSTAT";
    String CH_SESSION_TOTAL_INFO = "CHSTINF";
    String CH_SESSION_CURRENT_INFO = "CHSCINF";
    String CH_CONTROL = "CHCONTR";
    String CH_WITH_DELAY = "CHWDELY";
    String CH_ECO_TIME_CONTROL = "CHECOTC";
    String CH_CURRENT_DATE_TIME = "CHCURDT";
    String CH_ERROR_LIST = "CHERRLS";
    String CH_GENERAL_STATUS_04 = "CHGSTT0";
    String CH_ERRORS_04 = "CHERLS0";

}
