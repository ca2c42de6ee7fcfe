/*
 * One-field editor: the caller passes a field label in USER_INFO_TYPE and its current value in
 * USER_INFO_VALUE, and on save gets both back in a RESULT_OK Intent. onCreate reads the extras,
 * then sets up the title, return button, save button and edit text. The label decides the title,
 * hint, input type and validation. Saving requires a phone entry of exactly 11 characters and text
 * that differs from a non-empty original value; the return button finishes without a result.
 */
package com.galmetra.android.kxtx.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;
import com.galmetra.android.mc.comp.textview.TbcTextView;

/**
 * 修改用户信息
 */

public class MeEditActicity extends BaseAppCompatActivity {

    private EditText mEditText;

    private String mOriginalValue;

    private String infoType;

    private Intent mDataIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_edit_activity);
        // initData must run first because the title, hint and validation all compare against
        // infoType.
        initData();
        initComponents();
    }

    private void initData() {
        mDataIntent = getIntent();
        infoType = mDataIntent.getStringExtra("USER_INFO_TYPE");
    }

    private void initComponents() {
        initTitle();
        initReturnBtn();
        initSaveBtn();
        initEditText();
    }

    private void initReturnBtn() {
        TbcDrawableTextView returnBtn = (TbcDrawableTextView) findViewById(R.id.return_btn);
        if (returnBtn != null) {
            returnBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void initTitle() {
        TextView titleTv = (TextView) findViewById(R.id.me_edit_title_tv);
        if (titleTv != null) {
            // infoType fills the format argument of me_edit_title, and a missing extra passes null
            // as that argument.
            titleTv.setText(ResourcesUtils.getString(R.string.me_edit_title, infoType));
        }
    }

    private void initSaveBtn() {
        TbcTextView saveBtn = (TbcTextView) findViewById(R.id.me_edit_save_btn);
        if (saveBtn != null) {
            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each check shows its own toast when it fails, so a failed save does nothing
                    // more. Because of short-circuiting, a phone entry of the wrong length never
                    // reaches the repeat check.
                    if (isValid() && !isRepeat()) {
                        Intent intent = new Intent();
                        intent.putExtra("USER_INFO_TYPE", infoType);
                        intent.putExtra("USER_INFO_VALUE", mEditText.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }
            });
        }
    }

    private boolean isValid() {
        boolean isVaid = false;
        if (ResourcesUtils.getString(R.string.me_info_phone).equals(infoType)) {
            // Only the length is checked, not the content, so an 11-character entry passes while a
            // 10-digit entry is rejected with a toast.
            if (mEditText.getText().toString().length() != 11) {
                ActivityUtils.showShortToast(this, R.string.me_edit_invalid_phone_num);
            } else {
                isVaid = true;
            }
        } else {
            isVaid = true;
        }
        return isVaid;
    }

    private boolean isRepeat() {
        boolean isRepeat;
        // An empty or absent original value never counts as a repeat, so any entry passes this
        // check in that case.
        if (StringUtils.isNotEmpty(mOriginalValue) && mOriginalValue.equals(mEditText.getText().toString())) {
            isRepeat = true;
            ActivityUtils.showShortToast(this, ResourcesUtils.getString(R.string.me_edit_repeat_value, infoType));
        } else {
            isRepeat = false;
        }

        return isRepeat;
    }

    private void initEditText() {
        mEditText = (EditText) findViewById(R.id.me_edit_et);
        mOriginalValue = mDataIntent.getStringExtra("USER_INFO_VALUE");
        if (mEditText != null) {
            mEditText.setText(mOriginalValue);
            mEditText.setHint(ResourcesUtils.getString(R.string.me_edit_hint, infoType));
            // Only the phone and remark labels get special input: a phone keypad, or a taller box
            // capped at 100 characters; other labels keep the layout defaults.
            if (ResourcesUtils.getString(R.string.me_info_phone).equals(infoType)) {
                mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if (ResourcesUtils.getString(R.string.me_info_remark).equals(infoType)) {
                mEditText.setMinHeight(300);
                mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
            }
        }
    }
}
