/*
 * Empty abstract class with no members, usable only as a common supertype.
 */
package com.welderia.drivegreen.data.net.model.core;

public abstract class SocketRequest {
}
