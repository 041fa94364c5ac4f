/*
 * Listener receiving the game config outcome: normal start, maintenance with its config, or a
 * failure response.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.bean.CommonRespCodeBean;

public interface InitListener {
    void onInitSuccess(GameConfig config);
    void onInitMaintenance(GameConfig config);
    void onInitFailure(CommonRespCodeBean resp);
}
