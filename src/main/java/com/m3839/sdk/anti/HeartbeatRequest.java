/*
 * Supplies the heartbeat URL and extra parameters that differ between paid and non-paid
 * businesses.
 */
package com.m3839.sdk.anti;

import java.util.Map;

public interface HeartbeatRequest {
    String getHeartbeatUrl();
    Map<String, String> getHeartbeatParams();
}
