/*
 * Nickname edit screen: the current name arrives in USER_NAME and fills the field. The save button
 * trims the input, then shows a hint toast for a blank name, shows a repeat-value toast for an
 * unchanged name, or asks the presenter to update it. onUpdateSuccess, from the MeEditNameView
 * interface, returns the trimmed name under USER_NAME with RESULT_OK.
 */
package com.galmetra.android.kxtx.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.me.presenter.MeEditNamePresenter;
import com.galmetra.android.kxtx.me.view.MeEditNameView;
import com.galmetra.android.mc.character.StringUtils;

/**
 * 修改昵称（与通用的 MeEditActicity 共用布局 me_edit_activity），保存到服务器后把新昵称以 USER_NAME 返回
 */
public class MeEditNameActivity extends BaseMVPActivity<MeEditNamePresenter> implements MeEditNameView {

    private static final String NAME_LABEL = "昵称";

    private EditText mEditText;
    /**
     * Set on each save tap before the presenter call, so onUpdateSuccess returns the name that was
     * last sent.
     */
    private String mNewName;

    @Override
    protected MeEditNamePresenter initPresenter() {
        return new MeEditNamePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_edit_activity);
        initComponents();
    }

    private void initComponents() {
        initFinishBtn(R.id.return_btn);
        ((TextView) findViewById(R.id.me_edit_title_tv)).setText(ResourcesUtils.getString(R.string.me_edit_title, NAME_LABEL));
        // Declared final so the click listener can compare against it; a missing extra leaves it
        // null, and then any non-blank input counts as changed.
        final String originalName = getIntent().getStringExtra("USER_NAME");
        mEditText = (EditText) findViewById(R.id.me_edit_et);
        mEditText.setText(originalName);
        mEditText.setHint(ResourcesUtils.getString(R.string.me_edit_hint, NAME_LABEL));
        findViewById(R.id.me_edit_save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means " abc " compared with "abc" counts as unchanged, and input
                // of only spaces counts as blank.
                mNewName = mEditText.getText().toString().trim();
                if (StringUtils.isBlank(mNewName)) {
                    ActivityUtils.showShortToast(MeEditNameActivity.this, ResourcesUtils.getString(R.string.me_edit_hint, NAME_LABEL));
                } else if (mNewName.equals(originalName)) {
                    ActivityUtils.showShortToast(MeEditNameActivity.this, ResourcesUtils.getString(R.string.me_edit_repeat_value, NAME_LABEL));
                } else {
                    mPresenter.updateUserName(mNewName);
                }
            }
        });
    }

    @Override
    public void onUpdateSuccess() {
        Intent intent = new Intent();
        intent.putExtra("USER_NAME", mNewName);
        setResult(RESULT_OK, intent);
        finish();
    }
}
