/*
 * Drives each heartbeat tick: onTick sends the current token and elapsed time through
 * AntiCheckModelImpl and routes the reply to the AntiView. A successful reply stores the ID-card
 * status, replaces antiToken with the server's token for the next tick, records the code in
 * HeartManager and calls the view method for codes 100 and 200 to 203. startCheck clears the
 * token, and callers that restart checking call startCheck and then onTick.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.common.interfaces.IBaseModel;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.presenter.AbstractPresenter;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.SharedDataUtil;

public class AntiHeartbeatPresenter
    extends AbstractPresenter
    implements AntiCheckPresenterContract {

    /**
     * Token from the last successful reply; it is null before the first reply and after
     * startCheck.
     */
    public String antiToken;

    public AntiHeartbeatPresenter(AntiView view) {
        super(view);
    }

    @Override
    public IBaseModel initModel() {
        return new AntiCheckModelImpl(this);
    }

    @Override
    public void onTick(long time) {
        OnRequestListener l = new OnRequestListener() {
            @Override
            public void loadSuccess(Object rawData) {
                AntiCheckResponse data = (AntiCheckResponse) rawData;
                LogUtils.i(TAG, "check loadSuccess");

                // Replies that arrive after the view has started finishing are dropped, so no
                // dialog is opened on a closing screen.
                if (((AntiView) view).isFinishing()) {
                    return;
                }

                PopConfig config = data.getData();

                SharedDataUtil.setUserIdcardStatus(config.idcardStatus);

                antiToken = config.token;

                // The status is stored and onAntiLoadSuccess is called for every code, including
                // codes the switch below ignores.
                HeartManager.getInstance().status = data.getCode();
                ((AntiView) view).onAntiLoadSuccess();

                // Other codes, such as 401 to 403, trigger no further view call.
                switch (data.getCode()) {
                    case 100:
                        ((AntiView)view).onAntiPlayGame();
                        break;
                    case 200:
                        ((AntiView)view).onAntiPlayGameByHeart(config);
                        break;
                    case 201:
                        ((AntiView)view).onAntiPlayGameByHeartAndRemoteCountDown(config);
                        break;
                    case 202:
                        ((AntiView)view).onAntiPlayGameByHeartAndLocalCountDown(config);
                        break;
                    case 203:
                        ((AntiView)view).onAntiBanGame(config);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void loadFailure(int httpCode, String reason) {
                LogUtils.i(TAG, "check loadFailure code:" + httpCode + ",msg:" + reason);
                // Every failure, whether HTTP, empty body or parse error, leads to the same
                // network dialog.
                if (((AntiView) view).isFinishing()) {
                    return;
                }
                ((AntiView)view).showNetworkBadDialog();
            }
        };

        ((AntiCheckModel) model).requestHeartbeat(antiToken, time, l);
    }

    @Override
    public void startCheck() {
        antiToken = null;
    }
}
