/*
 * Parsed login-policy data: the dialog text, and a validity period that PolicyCallback treats as
 * days.
 */
package com.m3839.sdk.single;

public class FcmPolicyInfo {

    public String contentNet;

    public int validity;

    public FcmPolicyInfo() {
    }

    public FcmPolicyInfo(int status, String content, String contentNet, int validity) {
        this.contentNet = contentNet;
        this.validity = validity;
    }
}
