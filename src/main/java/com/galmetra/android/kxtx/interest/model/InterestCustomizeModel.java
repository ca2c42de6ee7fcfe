/*
 * Loads the full list of interest entries together with the user's own selections, saves a new
 * selection, and reports each result to the presenter passed in at construction.
 * getAllCustomizeList starts both service requests and zips them. Before passing both lists on, it
 * copies userId from the user's entries onto the matching entries of the full list.
 * saveMyCustomizeList sends the selection under one query key and forwards the ids that come back.
 * Each request's subscription is kept so that detachModel can cancel whatever is still pending.
 */
package com.galmetra.android.kxtx.interest.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.home.domain.MsCustomize;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.interest.api.InterestService;
import com.galmetra.android.kxtx.interest.presenter.InterestCustomizePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func2;

/**
 * 获取所有兴趣爱好列表，以及我定制的兴趣列表
 */
public class InterestCustomizeModel extends BaseMVPModel {

    private InterestCustomizePresenter mInterestCustomizePresenter;
    /**
     * Holds the latest save request. It is replaced on each call to saveMyCustomizeList and
     * cancelled in detachModel.
     */
    private Subscription mSaveSubscription;
    /**
     * Holds the latest request for the full list and the user's list.
     */
    private Subscription mAllCustomizeSubscription;

    public InterestCustomizeModel(InterestCustomizePresenter interestCustomizePresenter) {
        mInterestCustomizePresenter = interestCustomizePresenter;
    }

    /**
     * 获取全部兴趣/爱好，以及用户定制的兴趣/爱好列表
     */
    public void getAllCustomizeList(String industryId) {

        InterestService service = ServiceManager
                .getService(InterestService.class);
        Observable<ResponseModel<List<MsCustomize>>> allCustomizeListObservable = service
                .getAllCustomizeList(industryId);
        Observable<ResponseModel<List<MsCustomize>>> myCustomizeListObservable = service
                .getMyCustomizeList(industryId);

        // Both sources go through the shared helper, which turns each response into the plain list
        // type that zip combines.
        Observable<List<MsCustomize>> allCustomizeList = allCustomizeListObservable.compose(
                RxJavaUtil.<List<MsCustomize>>applySchedulersAndHandleError());
        Observable<List<MsCustomize>> myCustomizeList = myCustomizeListObservable.compose(
                RxJavaUtil.<List<MsCustomize>>applySchedulersAndHandleError());

        // zip calls the function only once it has a result from each request. An error from either
        // request goes to onError instead, and no list is delivered.
        mAllCustomizeSubscription = Observable.zip(allCustomizeList, myCustomizeList,
                new Func2<List<MsCustomize>, List<MsCustomize>, List[]>() {
                    @Override
                    public List[] call(List<MsCustomize> allCustomizeList,
                                       List<MsCustomize> myCustomizeList) {
                        // Matching runs only when both lists are non-empty. Otherwise both lists
                        // pass through unchanged.
                        if (ListUtil.isNotEmptyList(allCustomizeList)
                                && ListUtil.isNotEmptyList(myCustomizeList)) {
                            //匹配更新allCustomizeList数据
                            for (int i = 0; i < allCustomizeList.size(); i++) {
                                MsCustomize msCustomize = allCustomizeList.get(i);
                                for (int j = 0; j < myCustomizeList.size(); j++) {
                                    MsCustomize myMsCustomize = myCustomizeList.get(j);
                                    //如果id相同，allCustomizeList里面的userId需要更新
                                    if (msCustomize.getResourceId()
                                            .equals(myMsCustomize.getResourceId())) {
                                        msCustomize.setUserId(myMsCustomize.getUserId());
                                    }
                                }
                            }
                        }
                        // The order of this raw array matters: index 0 is the full list and index
                        // 1 is the user's list, which is how onNext reads them.
                        return new List[]{allCustomizeList, myCustomizeList};
                    }
                }).subscribe(new Observer<List[]>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mInterestCustomizePresenter.getAllCustomizeListFailed(appErrorInfo);
            }

            @Override
            public void onNext(List[] lists) {
                // The full list always reaches the presenter before the user's list.
                mInterestCustomizePresenter.getAllCustomizeListSuccess(lists[0]);
                mInterestCustomizePresenter.getMyCustomizeListSuccess(lists[1]);
            }
        });
    }

    /**
     * 保存选中的兴趣爱好
     * @param selectedCustomizeList 选中的定制列表
     */
    public void saveMyCustomizeList(List<MsCustomize> selectedCustomizeList, String industryId) {

        InterestService service = ServiceManager.getService(InterestService.class);
        Map<String, List<MsCustomize>> map = new HashMap<>();
        // The selection goes into the map under the single key msCustomizes, and the service sends
        // it as query parameters alongside industryId.
        map.put("msCustomizes", selectedCustomizeList);
        Observable<ResponseModel<List<String>>> responseModelObservable = service
                .saveMyCustomizeList(map, industryId);

        mSaveSubscription = responseModelObservable.compose(
                RxJavaUtil.<List<String>>applySchedulersAndHandleError()).subscribe(
                new Observer<List<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mInterestCustomizePresenter.saveMyCustomizeListFailed(appErrorInfo);
                    }

                    @Override
                    public void onNext(List<String> customizeIds) {
                        mInterestCustomizePresenter.saveMyCustomizeListSuccess(customizeIds);
                    }
                });
    }

    @Override
    protected void detachModel() {
        // The parent teardown runs first. After it, a pending list request and a pending save get
        // cancelled.
        super.detachModel();
        // A null subscription means the request was never started. The isUnsubscribed check skips
        // one that has already ended or been cancelled.
        if (mAllCustomizeSubscription != null && !mAllCustomizeSubscription.isUnsubscribed()) {
            mAllCustomizeSubscription.unsubscribe();
        }
        //取消保存兴趣爱好定制
        if (mSaveSubscription != null && !mSaveSubscription.isUnsubscribed()) {
            mSaveSubscription.unsubscribe();
        }
    }

}
