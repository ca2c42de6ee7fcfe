/*
 * Reports user actions to the server one at a time, with no reply expected. Each public push
 * method gets a fresh record from setBaseInfo, sets an EventId value and up to two parameters, and
 * hands the record to collectEvent. collectEvent subscribes to the CkService call with an observer
 * that ignores the result and any error. The class has no fields, so any instance works and calls
 * do not affect each other.
 */
package com.galmetra.android.kxtx.ck.util;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.utils.DeviceInfoUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.ck.api.CkService;
import com.galmetra.android.kxtx.ck.constants.EventId;
import com.galmetra.android.kxtx.ck.domain.EventCollection;
import com.galmetra.android.mc.util.AppInfoUtil;

import rx.Observable;
import rx.Observer;

/**
 * 描述：事件收集工具类
 */
public class CkEventColectionUtil {

    /**
     * 收集事件
     * @param eventCollection
     */
    private void collectEvent(EventCollection eventCollection) {
        // The service is fetched from ServiceManager on each call; nothing is cached here.
        CkService service = ServiceManager.getService(CkService.class);
        Observable<String> testEntriesAndExam = service.ck(eventCollection);
        // Subscribing is what starts the request, because the Observable only runs once
        // subscribed.
        testEntriesAndExam.compose(RxJavaUtil.applySchedulers())
            .subscribe(new Observer<String>() {
                @Override
                public void onCompleted() {

                }

                // Errors are dropped, so callers of the push methods never learn whether an event
                // reached the server.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String data) {

                }
            });
    }

    /**
     * 创建事件数据对象并填充基础数据
     * @return
     */
    private EventCollection setBaseInfo(){
        // Every push method starts from this object, so these four base fields go with each event;
        // event id and params are left for the caller.
        EventCollection eventCollection = new EventCollection();
        // The app id is the fixed literal Harvest for every event.
        eventCollection.setAppId("Harvest");
        eventCollection.setCorpCode(MainApplication.getCorpCode());
        // The version name is read through MainApplication.getInstance() on each event rather than
        // stored.
        eventCollection.setVersion(AppInfoUtil.getVersionName(MainApplication.getInstance()));
        eventCollection.setOsVersion(DeviceInfoUtil.getPhoneOsVersion());
        return eventCollection;
    }

    /************************收集各个事件方法***********************************/
    /**
     * 入口-PUSH触发（）
     * @param logicAction 业务动作标识
     */
    public void pushEntrancePushData(String logicAction) {
        // Push events fill only param1, with the action id; param2 stays unset.
        EventCollection eventCollection = setBaseInfo();
        eventCollection.setEventId(EventId.ENTRANCE_PUSH);
        eventCollection.setParam1(logicAction);
        collectEvent(eventCollection);
    }

    /**
     * 入口-广告栏入口（）
     * @param obj 当前页
     */
    public void pushEntranceBannerData(String obj) {
        // Banner events put the current page in param1 only.
        EventCollection eventCollection = setBaseInfo();
        eventCollection.setEventId(EventId.ENTRANCE_BANNER);
        eventCollection.setParam1(obj);
        collectEvent(eventCollection);
    }

    /**
     * 入口-启动（）
     * @param eventSource 来源
     */
    public void pushEntranceStartData(String eventSource) {
        EventCollection eventCollection = setBaseInfo();
        eventCollection.setEventId(EventId.ENTRANCE_START);
        eventCollection.setParam1(eventSource);
        collectEvent(eventCollection);
    }

    /**
     * 入口-扫一扫
     * @param enterFrom 入口
     * @param logicAction 业务动作标识 ID
     */
    public void pushEntranceScanData(String enterFrom, String logicAction) {
        // Scan events use both params: param1 is the entry point and param2 the action id, the
        // same layout as shake and module events below.
        EventCollection eventCollection = setBaseInfo();
        eventCollection.setEventId(EventId.ENTRANCE_SCAN);
        eventCollection.setParam1(enterFrom);
        eventCollection.setParam2(logicAction);
        collectEvent(eventCollection);
    }

    /**
     * 入口-摇一摇
     * @param enterFrom 入口
     * @param logicAction 业务动作标识 ID
     */
    public void pushEntranceShakeData(String enterFrom, String logicAction) {
        EventCollection eventCollection = setBaseInfo();
        eventCollection.setEventId(EventId.ENTRANCE_SHAKE);
        eventCollection.setParam1(enterFrom);
        eventCollection.setParam2(logicAction);
        collectEvent(eventCollection);
    }

    /**
     * 模块-进入列表页
     * @param enterFrom 入口
     * @param moduleName 资源 ID、推荐 ID、对应模块 Id
     */
    public void pushModuleEnterData(String enterFrom, String moduleName) {
        EventCollection eventCollection = setBaseInfo();
        eventCollection.setEventId(EventId.MODULE_ENTER);
        eventCollection.setParam1(enterFrom);
        eventCollection.setParam2(moduleName);
        collectEvent(eventCollection);
    }

    /**
     * 我的卡券
     */
    public void pushMyCardsEnterData() {
        // My-cards events carry only the base fields and the event id; both params stay unset.
        EventCollection eventCollection = setBaseInfo();
        eventCollection.setEventId(EventId.MY_CARDS);
        collectEvent(eventCollection);
    }
}
