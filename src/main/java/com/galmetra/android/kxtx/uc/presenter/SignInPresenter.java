/*
 * Loads the user's sign-in history and records today's sign-in, with a progress indicator and the
 * sign button's state shown on the view. Both requests show progress first, pass through the
 * shared scheduler and error transformer, and keep their subscription handles in fixed slots of
 * mSubscription. A loaded list of timestamps both fills the day display and decides whether today
 * is already signed.
 */
package com.galmetra.android.kxtx.uc.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.base.BaseObserver;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.uc.model.SignInModel;
import com.galmetra.android.kxtx.uc.view.SignInView;
import com.galmetra.android.mc.util.DateUtil;

import java.util.List;

import rx.Observable;

public class SignInPresenter extends BaseMVPPresenter<SignInView, SignInModel> {

    public SignInPresenter(SignInView view) {
        attachView(view);
    }

    @Override
    protected SignInModel initModel() {
        return new SignInModel(this);
    }

    public void loadUserSignInfo() {
        mView.showProgress();
        Observable<ResponseModel<List<Long>>> observable = mModel.loadSignList();
        // Slot 0 holds the history load and slot 1 holds signIn, so the two never overwrite each
        // other's handle, but a repeated call replaces the earlier handle in the same slot.
        mSubscription[0] = observable.compose(RxJavaUtil.<List<Long>>applySchedulersAndHandleError())
                .subscribe(new BaseObserver<List<Long>>(mView) {
                    @Override
                    public void onNext(List<Long> days) {
                        mView.hideProgress();
                        mView.showSignDays(days);
                        // The button state comes from the same list just shown, so display and
                        // button cannot disagree.
                        mView.setSignBtnState(checkTodayHasSigned(days));
                    }
                });

    }

    /**
     * 检查今天是否已经签到
     */
    private boolean checkTodayHasSigned(List<Long> days) {
        // A null list counts as not signed. Each timestamp is formatted as yyyy-MM-dd and compared
        // as text, so a match needs getCurrentDate to return the same pattern; the first matching
        // day returns true at once.
        if (days != null) {
            String currentDate = DateUtil.getCurrentDate();
            for (int i = 0; i < days.size(); i++) {
                long time = days.get(i);
                String historyDate = DateUtil.formatDate(time, "yyyy-MM-dd");
                if (historyDate.equals(currentDate)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    public void signIn() {
        mView.showProgress();
        Observable<ResponseModel<Boolean>> observable = mModel.signIn();
        mSubscription[1] = observable.compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError())
                .subscribe(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean success) {
                        // Progress is hidden; success is reported only for a true result.
                        mView.hideProgress();
                        if (success) {
                            mView.onSignSuccess();
                        }
                    }
                });
    }
}
