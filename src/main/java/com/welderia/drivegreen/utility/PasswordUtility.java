/*
 * Checks a password against five rules: an upper-case letter, a lower-case letter, a digit, a
 * character from a fixed punctuation set, and at least eight characters. isValidPassword joins
 * every rule into one anchored regex and gives a single yes/no. passwordValidation tests each rule
 * separately and adds a distinct power of two for each failed rule, so callers can tell which
 * rules failed.
 */
package com.welderia.drivegreen.utility;

import java.util.regex.Pattern;

public class PasswordUtility {

  private static final String START_OF_STRING = "^";
  private static final String END_OF_STRING = "$";
  private static final String LOWER_CASE_PATTERN = "(?=.*[a-z])";
  private static final String UPPER_CASE_PATTERN = "(?=.*[A-Z])";
  private static final String NUMBERS_PATTERN = "(?=.*[0-9])";
  private static final String SPECIAL_PATTERN =
      "(?=.*[~`!@#$%^&*()+=_\\-{}\\|:\\[\\];\"'\\\\?/<>,.])";
  /**
   * Counts characters other than line terminators, whereas checkForLength counts every char
   * through length().
   */
  private static final String LENGTH_PATTERN = ".{8,}";


  public static boolean isValidPassword(String password) {
    return Pattern.compile(START_OF_STRING +
        NUMBERS_PATTERN +
        SPECIAL_PATTERN +
        LOWER_CASE_PATTERN +
        UPPER_CASE_PATTERN +
        LENGTH_PATTERN +
        END_OF_STRING).matcher(password).matches();
  }


  /**
   * Returns 0 when every rule passes, otherwise the sum of the failed-rule bits. Example:
   * "abcdefgh" has no upper case (1), no digit (4) and no special character (8), so it returns 13.
   */
  public static int passwordValidation(final String password) {
    int passwordFailedStatus = 0;
    passwordFailedStatus += checkForUpperCases(password) ? 0 : 1;
    passwordFailedStatus += checkForLowerCases(password) ? 0 : 2;
    passwordFailedStatus += checkForNumber(password) ? 0 : 4;
    passwordFailedStatus += checkForSpecialChar(password) ? 0 : 8;
    passwordFailedStatus += checkForLength(password) ? 0 : 16;
    return passwordFailedStatus;
  }

  private static boolean checkForUpperCases(String pass) {
    return patternMacher(UPPER_CASE_PATTERN, pass);
  }

  private static boolean checkForLowerCases(String pass) {
    return patternMacher(LOWER_CASE_PATTERN, pass);
  }


  private static boolean checkForNumber(String pass) {
    return patternMacher(NUMBERS_PATTERN, pass);
  }

  private static boolean checkForSpecialChar(String pass) {
    return patternMacher(SPECIAL_PATTERN, pass);
  }

  private static boolean checkForLength(final String password) {
    return password.length() >= 8;
  }

  /**
   * Wraps one lookahead as ^lookahead.{1,}$ so the whole input must match. An empty string
   * therefore fails, and because . does not match line terminators, any input containing a newline
   * fails every pattern check.
   */
  private static boolean patternMacher(String pattern, String input) {
    return Pattern.compile(START_OF_STRING + pattern + ".{1,}" + END_OF_STRING)
        .matcher(input)
        .matches();
  }
}
