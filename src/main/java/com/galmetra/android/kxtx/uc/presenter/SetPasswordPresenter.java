/*
 * Registers an account for a mobile number, links it to the given unionId, sets its password and
 * industry code, then opens the welcome page. The constructor attaches the view and initModel
 * supplies the model bound to this presenter. registerAndRelateUser runs the model's request
 * through the shared scheduler and error transformer before subscribing.
 */
package com.galmetra.android.kxtx.uc.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.base.BaseObserver;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.uc.model.SetPasswordModel;
import com.galmetra.android.kxtx.uc.view.SetPasswordView;
import com.galmetra.android.mc.character.StringUtils;

import rx.Observable;

/**
 * 设置密码页面presenter
 */
public class SetPasswordPresenter extends BaseMVPPresenter<SetPasswordView, SetPasswordModel> {

    public SetPasswordPresenter(SetPasswordView view) {
        attachView(view);
    }

    @Override
    protected SetPasswordModel initModel() {
        return new SetPasswordModel(this);
    }

    public void registerAndRelateUser(String mobile, String unionId, String password, String industryCode) {
        Observable<ResponseModel<String>> responseModelObservable = mModel.registerAndRelateUser(mobile, unionId, password, industryCode);
        responseModelObservable.compose(RxJavaUtil.<String>applySchedulersAndHandleError())
                .subscribe(new BaseObserver<String>(mView){
                    @Override
                    public void onNext(String eln_session_id) {
                        // A blank session id leaves the view where it is, with no callback;
                        // otherwise the id and the password entered here go to the welcome page
                        // together.
                        if (StringUtils.isNotBlank(eln_session_id)) {
                            mView.goToWelcomePage(eln_session_id, password);
                        }
                    }
                });
    }
}
