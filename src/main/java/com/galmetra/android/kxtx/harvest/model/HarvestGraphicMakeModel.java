/*
 * Uploads a make's pictures and then saves or updates the make, and fetches a make by id,
 * reporting each outcome to HarvestGraphicMakePresenter. Save and edit share one pipeline.
 * HarvestUtil.getPicturePathMap builds an order-keyed path map and FileUploadUtil uploads it.
 * getStoredFileIdMap turns the upload results into order-to-stored-id pairs, and
 * HarvestUtil.getUserMakeRelList merges them into the items. Only then does the service call run,
 * inside flatMap. Results and errors return through matching success and failed callbacks, and
 * detachModel cancels only the subscription kept by getUserMakeInfo.
 */
package com.galmetra.android.kxtx.harvest.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.FileUploadResult;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.FileUploadUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.harvest.api.HarvestService;
import com.galmetra.android.kxtx.harvest.constants.HarvestMakeType;
import com.galmetra.android.kxtx.harvest.domain.UserMake;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;
import com.galmetra.android.kxtx.harvest.presenter.HarvestGraphicMakePresenter;
import com.galmetra.android.kxtx.harvest.util.HarvestUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;

public class HarvestGraphicMakeModel extends BaseMVPModel {

    /**
     * Receives every callback from this model; set once at construction.
     */
    private HarvestGraphicMakePresenter mHarvestGraphicMakePresenter;

    /**
     * Overwritten on each getUserMakeInfo call, so detachModel can unsubscribe only the most
     * recent fetch.
     */
    private Subscription mGetMakeSubscription;

    public HarvestGraphicMakeModel(HarvestGraphicMakePresenter harvestGraphicMakePresenter) {
        this.mHarvestGraphicMakePresenter = harvestGraphicMakePresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
        // Skips the unsubscribe when no fetch has started or the last one has already ended.
        if (mGetMakeSubscription != null && !mGetMakeSubscription.isUnsubscribed()) {
            mGetMakeSubscription.unsubscribe();
        }
    }

    /**
     * 上传图片 并 保存收获的创作
     *
     * @param userMakeRelList
     */
    public void uploadPicsAndSaveHarvestMake(final List<UserMakeRel> userMakeRelList) {
        // The Integer keys here and the getOrder values read in getStoredFileIdMap are both order
        // numbers. HarvestUtil.getUserMakeRelList later receives the original list together with
        // the order-keyed stored ids.
        Map<Integer, String> picPathMap = HarvestUtil.getPicturePathMap(userMakeRelList);
        Observable<List<FileUploadResult>> upLoadGetFileResultListObservable = FileUploadUtil.upLoadNormalGetFileResultListWithOrder
                (picPathMap);
        // flatMap makes the save request wait for the whole upload result list. An upload error
        // skips the save and goes straight to onError.
        upLoadGetFileResultListObservable.flatMap(new Func1<List<FileUploadResult>, Observable<String>>() {
            @Override
            public Observable<String> call(List<FileUploadResult> fileUploadResultList) {
                Map<Integer, String> newStoredFileIdMap = getStoredFileIdMap(fileUploadResultList);
                // Merges the new stored ids into the items; userMakeRelList is captured as final
                // so this callback can read it.
                List<UserMakeRel> finalMakeRelList = HarvestUtil.getUserMakeRelList(userMakeRelList, newStoredFileIdMap);
                HarvestService service = ServiceManager.getService(HarvestService.class);

                Map<String, List<UserMakeRel>> map = new HashMap<>();
                // The service receives the items wrapped under the single key userMakeRels.
                map.put("userMakeRels", finalMakeRelList);
                Observable<ResponseModel<String>> saveObserbable = service
                        .saveUserMake(HarvestMakeType.IMAGE_TEXT, map);
                // This compose turns ResponseModel<String> into the String that onNext receives,
                // so the transformer is what unwraps the server response.
                return saveObserbable.compose(RxJavaUtil.applySchedulersAndHandleError());
            }
        }).compose(RxJavaUtil.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Covers failures from both the upload and the save, converted to AppErrorInfo
                // before the presenter sees them.
                AppErrorInfo info = ThrowableUtil.throwableToAppErrorInfo(throwable);
                mHarvestGraphicMakePresenter.saveHarvestMakeFailed(info);
            }

            @Override
            public void onNext(String shareId) {
                // The String taken from the save response is passed on as the share id.
                mHarvestGraphicMakePresenter.saveHarvestMakeSuccess(shareId);
            }
        });


    }

    /**
     * 上传图片 并 编辑收获的创作
     *
     * @param userMakeRelList
     */
    public void uploadPicsAndEditHarvestMake(final List<UserMakeRel> userMakeRelList, final String makeId, final String makeStatus) {
        // Same pipeline as uploadPicsAndSaveHarvestMake; only the service call and the presenter
        // callbacks differ.
        Map<Integer, String> picPathMap = HarvestUtil.getPicturePathMap(userMakeRelList);
        Observable<List<FileUploadResult>> upLoadGetFileResultListObservable = FileUploadUtil.upLoadNormalGetFileResultListWithOrder
                (picPathMap);
        upLoadGetFileResultListObservable.flatMap(new Func1<List<FileUploadResult>, Observable<String>>() {
            @Override
            public Observable<String> call(List<FileUploadResult> fileUploadResultList) {
                Map<Integer, String> newStoredFileIdMap = getStoredFileIdMap(fileUploadResultList);
                List<UserMakeRel> finalMakeRelList = HarvestUtil.getUserMakeRelList(userMakeRelList, newStoredFileIdMap);
                HarvestService service = ServiceManager.getService(HarvestService.class);
                Map<String, List<UserMakeRel>> map = new HashMap<>();
                map.put("userMakeRels", finalMakeRelList);
                // updateUserMake also takes makeId and makeStatus, both captured as finals from
                // the arguments.
                Observable<ResponseModel<String>> saveObserbable = service
                        .updateUserMake(makeId, HarvestMakeType.IMAGE_TEXT, makeStatus, map);
                return saveObserbable.compose(RxJavaUtil.applySchedulersAndHandleError());
            }
        }).compose(RxJavaUtil.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                AppErrorInfo info = ThrowableUtil.throwableToAppErrorInfo(throwable);
                mHarvestGraphicMakePresenter.editHarvestMakeFailed(info);
            }

            @Override
            public void onNext(String shareId) {
                mHarvestGraphicMakePresenter.editHarvestMakeSuccess(shareId);
            }
        });


    }

    /**
     * 讲图片服务器保存的id 与 序号对应
     *
     * @param fileUploadResultList
     * @return
     */
    private Map<Integer, String> getStoredFileIdMap(List<FileUploadResult> fileUploadResultList) {
        // Example: results with orders 0 and 2 and ids a and b give {0=a, 2=b}. A null list gives
        // an empty map, null entries are skipped, and a repeated order keeps the id of the later
        // entry.
        Map<Integer, String> storedIdMap = new HashMap<Integer, String>();
        if (fileUploadResultList != null) {
            for (int i = 0; i < fileUploadResultList.size(); i++) {
                FileUploadResult fileUploadResult = fileUploadResultList.get(i);
                if (fileUploadResult != null) {
                    storedIdMap.put(fileUploadResult.getOrder(), fileUploadResult.getStoredFileId());
                }
            }
        }

        return storedIdMap;
    }

    /**
     * 根据makeId 获取收获的创作 信息
     *
     * @param makeId
     */
    public void getUserMakeInfo(String makeId) {
        HarvestService service = ServiceManager.getService(HarvestService.class);
        Observable<ResponseModel<UserMake>> observable = service.getUserMakeById(makeId);
        // Stored so that detachModel can cancel this fetch when the model is torn down.
        mGetMakeSubscription = observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new Observer<UserMake>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(throwable);
                mHarvestGraphicMakePresenter.getUserMakeInfoFailed(errorInfo);
            }

            @Override
            public void onNext(UserMake userMake) {
                mHarvestGraphicMakePresenter.getUserMakeInfoSuccess(userMake);
            }
        });
    }

}
