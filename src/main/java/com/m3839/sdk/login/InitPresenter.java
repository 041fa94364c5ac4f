/*
 * Drives game initialization: requestInit asks the model created in initModel for the config and
 * routes the result to the LoginView. On the success code it stores the game name and icon in
 * CommonMananger and marks init as done. Maintenance and any other code mark init as not done and
 * show a close screen or an error. Results that arrive after the view reports it is finishing are
 * dropped.
 */
package com.m3839.sdk.login;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.Constant;
import com.m3839.sdk.common.interfaces.IBaseModel;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.presenter.AbstractPresenter;

public class InitPresenter extends AbstractPresenter implements AuthPresenterContract {

    public InitPresenter(LoginView view) {
        super(view);
    }

    @Override
    public IBaseModel initModel() {
        // The model keeps this presenter, and requestInit later casts the model to
        // GameConfigModel.
        return new InitModel(this);
    }

    public void requestInit() {
        OnRequestListener listener = new OnRequestListener() {
            @Override
            public void loadFailure(int errorCode, String msg) {
                // Both paths check this first, so no error or config UI is pushed to a view that
                // is being torn down.
                if (((LoginView) view).isFinishing()) {
                    return;
                }
                ((LoginView) view).showError(errorCode, msg);
            }

            @Override
            public void loadSuccess(Object value) {
                GameConfigResponse response = (GameConfigResponse) value;
                if (((LoginView) view).isFinishing()) {
                    return;
                }
                switch (response.getCode()) {
                    case Constant.HYKB_CODE_SUCCESS:
                        CommonMananger.getInstance().setGameName(response.getData().gameName);
                        CommonMananger.getInstance().setGameIcon(response.getData().gameIcon);
                        // The init flag is set only after the name and icon are stored.
                        CommonMananger.getInstance().setInitOk(true);
                        ((LoginView) view).showGameConfig(response.getData());
                        break;
                    case Constant.HYKB_CODE_GAME_MAINTENANCE:
                        // game server is maintaining
                        CommonMananger.getInstance().setInitOk(false);
                        ((LoginView) view).showGameClose(response.getData());
                        break;
                    default:
                        CommonMananger.getInstance().setInitOk(false);
                        ((LoginView) view).showError(response.getCode(), response.getMsg());
                        break;
                }
            }
        };
        ((GameConfigModel) model).requestGameConfig(listener);
    }

}
