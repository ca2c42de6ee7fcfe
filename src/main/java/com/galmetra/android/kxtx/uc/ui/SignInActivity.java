/*
 * Daily sign-in screen that shows the days already signed, the current month and a calendar grid,
 * and lets the user sign in through SignInPresenter. The presenter calls back showSignDays,
 * setSignBtnState and onSignSuccess. onSignSuccess updates the calendar, the count and the button
 * locally, and records the sign-in so that leaving the screen returns RESULT_OK to the caller.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.uc.adapter.SignInCalendarGVAdapter;
import com.galmetra.android.kxtx.uc.presenter.SignInPresenter;
import com.galmetra.android.kxtx.uc.view.SignInView;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;
import com.galmetra.android.mc.util.DateUtil;

import java.util.Date;
import java.util.List;

public class SignInActivity extends BaseMVPActivity<SignInPresenter> implements SignInView {

    @BindView(R.id.return_btn) TbcDrawableTextView mReturnBtn;//返回按钮
    @BindView(R.id.uc_sign_in_day_count) TextView mDayCount; //已签到天数
    @BindView(R.id.uc_sign_in_current_month) TextView mCurrentMonthTv;
    @BindView(R.id.uc_sign_in_sign_btn) Button mSignBtn;//签到按钮
    @BindView(R.id.uc_sign_in_calendar_gridview) GridView mCalendarGridview;

    private int mSignedCount;//已签到天数
    private boolean mHasUserSigned = false;//用户签到成功后，执行按钮返回操作时，刷新签到状态页面。
    private SignInCalendarGVAdapter mCalendarGridViewAdapter;


    @Override
    protected SignInPresenter initPresenter() {
        return new SignInPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in);

        // Order matters: the count is read before initComponents prints it, and the adapter is
        // created before loadUserSignInfo so that showSignDays has an adapter to update.
        initData();
        initComponents();
        mPresenter.loadUserSignInfo();//初始化日历控件.
    }

    private void initData() {
        // The starting count comes from the USER_SIGN_COUNT extra, or 0 when that extra is absent.
        mSignedCount = getIntent().getIntExtra("USER_SIGN_COUNT", 0);
    }

    private void initComponents() {
        mReturnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        mCalendarGridViewAdapter = new SignInCalendarGVAdapter(this);
        mCalendarGridview.setAdapter(mCalendarGridViewAdapter);

        mDayCount.setText(ResourcesUtils.getString(R.string.sign_in_day_count, mSignedCount));

        mSignBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.signIn();
            }
        });
        // The month label is a four-digit year, a dash and a two-digit month.
        mCurrentMonthTv.setText(DateUtil.formatDate(new Date(),"yyyy-MM"));
    }

    /**
     * 设置签到按钮状态
     * @param isSigned
     */
    @Override
    public void setSignBtnState(boolean isSigned){
        // A signed state disables the button and shows the signed background; an unsigned state
        // re-enables it with the normal background.
        mSignBtn.setEnabled(!isSigned);
        if(isSigned){
            mSignBtn.setBackgroundResource(R.drawable.sign_in_signed_btn); //已签到背景
            mSignBtn.setEnabled(false);
        }else{
            mSignBtn.setBackgroundResource(R.drawable.sign_in_sign_btn); //签到背景
            mSignBtn.setEnabled(true);
        }
    }

    /**
     * 刷新签到日历签到状态
     * @param signedDaysList
     */
    @Override
    public void showSignDays(List<Long> signedDaysList) {
        mCalendarGridViewAdapter.updateData(signedDaysList);
    }

    /**
     * 签到成功，更新数据
     */
    @Override
    public void onSignSuccess() {
        mHasUserSigned = true;//用于刷新签到状态页面;

        ActivityUtils.showMiddleShortToast(this, R.string.user_sign_success);
        // Today is marked on the calendar from the current time. The label shows the launch count
        // plus one while mSignedCount itself stays unchanged: launched with 4, the label now shows
        // 5.
        mCalendarGridViewAdapter.updateSignedDays(new Date().getTime());
        mDayCount.setText(ResourcesUtils.getString(R.string.sign_in_day_count, mSignedCount + 1));
        setSignBtnState(true);
    }

    /**
     * Both the return button and the hardware back key come here, so the caller gets RESULT_OK
     * only after a successful sign-in during this visit.
     */
    private void handleBack() {
        if (mHasUserSigned) {
            setResult(RESULT_OK);//用于刷新签到状态页面
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the back key-down is consumed; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
