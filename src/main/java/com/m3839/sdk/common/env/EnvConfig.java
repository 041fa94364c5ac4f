/*
 * Holds one host URL plus an optional query-parameter pair and an optional header pair.
 */
package com.m3839.sdk.common.env;

import android.util.Pair;

public class EnvConfig {
    public String url;

    // query param
    public Pair<String, Object> envParam;

    // header
    public Pair<String, Object> envHeader;
}
