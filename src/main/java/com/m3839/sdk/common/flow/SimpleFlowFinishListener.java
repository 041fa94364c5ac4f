/*
 * Adapts the flow-finish callback to one that receives only the result, dropping the event code
 * and message.
 */
package com.m3839.sdk.common.flow;

public abstract class SimpleFlowFinishListener<T> implements IFlowFinishListener<T> {
    @Override
    public void onFlowFinish(T t, int event, String msg) {
        onFlowEnd(t);
    }

    /**
     * @param t 执行结果
     */
    @SuppressWarnings("unused")
    public abstract void onFlowEnd(T t);
}
