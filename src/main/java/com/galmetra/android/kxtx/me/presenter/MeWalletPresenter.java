/*
 * Backs the wallet screen: it loads the balance and the goods list, places an order through
 * wxUnifiedOrder and then queries that order's status. The order flow runs in two steps. First,
 * wxUnifiedOrderSuccess hands the returned HpayResData to the view's startPay. Then a later
 * orderQuery with a prepay id reports the status string through showPayResult.
 */
package com.galmetra.android.kxtx.me.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.me.domain.Goods;
import com.galmetra.android.kxtx.me.model.MeWalletModel;
import com.galmetra.android.kxtx.me.view.MeWalletView;
import com.galmetra.android.kxtx.society.domain.HpayResData;

import java.util.List;

/**
 *<p>
 *个人中心钱包界面
 *</p>
 */
public class MeWalletPresenter extends BaseMVPPresenter<MeWalletView , MeWalletModel> {

    public MeWalletPresenter(MeWalletView view){
        attachView(view);
    }
    @Override
    protected MeWalletModel initModel() {
        return new MeWalletModel(this);
    }

    public void getUserBalance(){
        mView.showProgress();
        mModel.getUserBalance();
    }

    public void getUserBalanceSuccess(Float balance){
        mView.hideProgress();
        mView.showUserBalance(balance);
    }

    public void getUserBalanceFailed(AppErrorInfo errorInfo){
        mView.hideProgress();
        mView.showErrorMessage(errorInfo);
    }

    public void getGoodsList(){
        mModel.getGoodsList();
    }

    public void getGoodsListSuccess(List<Goods> goodsList){

        // An empty goods list makes no view call at all, unlike a failure, which shows an error.
        if (ListUtil.isNotEmptyList(goodsList)){
            mView.showGoodsList(goodsList);
        }
    }
    public void getGoodsListFailed(AppErrorInfo errorInfo){
        mView.showErrorMessage(errorInfo);

    }

    public void wxUnifiedOrder(String corpCode,String resourceId , String resourceType , String total_fee){
        mView.showProgress();
        // Arguments go to the model in the order received; progress shown here is hidden by either
        // order callback.
        mModel.wxUnifiedOrder(corpCode,resourceId,resourceType,total_fee);
    }

    public void wxUnifiedOrderSuccess(HpayResData hpayResData){
        mView.hideProgress();
        mView.startPay(hpayResData);
    }

    public void wxUnifiedOrderFailed(AppErrorInfo errorInfo){
        mView.hideProgress();
        mView.showErrorMessage(errorInfo);
    }

    public void orderQuery(String prepayId){
        // No progress is shown for the status query, and neither of its callbacks touches it.
        mModel.orderQuery(prepayId);
    }

    public void orderQuerySuccess(String status){
        mView.showPayResult(status);
    }

    public void orderQueryFailed(AppErrorInfo errorInfo){
        mView.showErrorMessage(errorInfo);
    }
}
