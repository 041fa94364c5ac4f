/*
 * Generic callback for the end of a flow, carrying the result, an event code and a message.
 */
package com.m3839.sdk.common.flow;

public interface IFlowFinishListener<T> {
    void onFlowFinish(T t, int event, String msg);
}
