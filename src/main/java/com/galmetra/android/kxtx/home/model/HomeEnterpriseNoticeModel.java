/*
 * Loads one page of company notices and reports the result to the notice presenter. loadNoticeList
 * sends the page number, page size and corpCode through PnService and unwraps the response with
 * the shared RxJava transformer. It then calls the presenter's success or failure method. Both
 * calls carry isNeedNotify unchanged and a flag for whether this was the first page.
 */
package com.galmetra.android.kxtx.home.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.home.domain.NoticeInfo;
import com.galmetra.android.kxtx.home.presenter.HomeEnterPriseNoticePresenter;
import com.galmetra.android.kxtx.pn.api.PnService;

import java.util.List;

import rx.Observable;
import rx.Observer;

public class HomeEnterpriseNoticeModel extends BaseMVPModel {

    private HomeEnterPriseNoticePresenter mHomeEnterPriseNoticePresenter;

    public HomeEnterpriseNoticeModel(HomeEnterPriseNoticePresenter homeEnterPriseNoticePresenter) {

        mHomeEnterPriseNoticePresenter = homeEnterPriseNoticePresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    /**
     * The flag pageNo == 1 is true only when pageNo is 1, so the presenter can tell a fresh load
     * from a later page; for example, pageNo 3 gives false.
     */
    public void loadNoticeList(int pageNo, int pageSize, final String corpCode, final boolean isNeedNotify) {
        PnService pnService = ServiceManager.getService(PnService.class);
        Observable<ResponseModel<List<NoticeInfo>>> loadNoticeInfo = pnService.loadNotice(pageNo, pageSize,
                corpCode);
        loadNoticeInfo.compose(RxJavaUtil.<List<NoticeInfo>>applySchedulersAndHandleError())
                .subscribe(new Observer<List<NoticeInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The raw throwable is converted to AppErrorInfo before it reaches the
                        // presenter, and the failure still carries both flags.
                        AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(throwable);
                        mHomeEnterPriseNoticePresenter.loadNoticeFailed(appErrorInfo,
                                isNeedNotify, pageNo == 1);
                    }

                    @Override
                    public void onNext(List<NoticeInfo> noticeInfoList) {
                        mHomeEnterPriseNoticePresenter.loadNoticeSuccess(noticeInfoList,
                                isNeedNotify, pageNo == 1);
                    }
                });
    }

}
