package com.welderia.drivegreen.data.entity.auth;

/**
 * Auth token kept by a TokenDataSource, which stores it as JSON.
 */
public class Token {
}
