/*
 * Single-method callback through which a parsed SocketResponse is handed to a listener.
 */
package com.welderia.drivegreen.data.net.api.evc.commands;

import com.welderia.drivegreen.data.net.model.core.SocketResponse;

public interface OnSocketResponse {
    void onMessage(SocketResponse response);
}
