/*
 * Edits a column's introduction text in place and hands the result back to the calling activity.
 * onCreate prefills the shared edit layout from the intent extra. The save button returns the
 * edited text under the same key and then closes the screen.
 */
package com.galmetra.android.kxtx.column.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.column.presenter.ColumnEditIntroductionPresenter;
import com.galmetra.android.kxtx.column.view.ColumnEditIntroductionView;

/**
 * 编辑专栏简介。收到并返回 "column_introduction"，保存时 RESULT_OK，由 ColumnEditActivity 提交。
 * 与"我的"信息编辑页共用布局 me_edit_activity。
 */
public class ColumnEditIntroductionActivity extends BaseMVPActivity<ColumnEditIntroductionPresenter>
        implements ColumnEditIntroductionView {

    private EditText mEditText;

    @Override
    protected ColumnEditIntroductionPresenter initPresenter() {
        return new ColumnEditIntroductionPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_edit_activity);
        initFinishBtn(R.id.return_btn);
        ((TextView) findViewById(R.id.me_edit_title_tv)).setText("编辑简介");
        mEditText = (EditText) findViewById(R.id.me_edit_et);
        // If the extra is missing, the field starts empty, because TextView shows null text as an
        // empty string.
        mEditText.setText(getIntent().getStringExtra("column_introduction"));
        findViewById(R.id.me_edit_save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The key must match the one the caller reads. The text is returned even when it
                // is unchanged or empty.
                intent.putExtra("column_introduction", mEditText.getText().toString());
                // setResult has to run before finish, otherwise the caller does not receive
                // RESULT_OK and the text.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
