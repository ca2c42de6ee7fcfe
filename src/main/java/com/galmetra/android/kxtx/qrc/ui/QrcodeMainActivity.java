/*
 * Obtains a scanned text and passes it to QrcResultDispenseCenter, tagged as coming from the home
 * entry. onCreate first uses a result already carried by the launching intent. Otherwise it starts
 * a scanner app, and onActivityResult forwards what that app returns. If no scanner is installed,
 * or the scan is cancelled or empty, the page closes.
 */
package com.galmetra.android.kxtx.qrc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.ck.constants.ScanEnterFrom;
import com.galmetra.android.kxtx.qrc.util.QrcResultDispenseCenter;

/**
 * 扫一扫（首页入口）。扫码由设备上的扫码程序完成，本页只取回扫描到的文字（附加数据
 * "SCAN_RESULT"，随启动本页的 Intent 带来，或由扫码程序返回），交给 QrcResultDispenseCenter 处理。
 */
public class QrcodeMainActivity extends BaseAppCompatActivity {

    private static final String SCAN_ACTION = "com.google.zxing.client.android.SCAN";
    private static final String SCAN_RESULT = "SCAN_RESULT";
    /**
     * Used only to recognise this page's own scan in onActivityResult; results for other request
     * codes are passed over.
     */
    private static final int REQUEST_SCAN = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_main);
        initFinishBtn(R.id.qrcode_main_return_btn);

        String result = getIntent().getStringExtra(SCAN_RESULT);
        if (!TextUtils.isEmpty(result)) {
            QrcResultDispenseCenter.dispenseResult(ScanEnterFrom.HOME, this, result);
            return;
        }
        Intent scanIntent = new Intent(SCAN_ACTION);
        // Checking resolveActivity first avoids the ActivityNotFoundException that
        // startActivityForResult throws when no app handles the action.
        if (scanIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(scanIntent, REQUEST_SCAN);
        } else {
            ActivityUtils.showShortToast(this, "未找到扫码程序");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SCAN) {
            return;
        }
        // A cancelled scan (resultCode other than RESULT_OK) and missing data both become null,
        // and the check below treats null like an empty scan.
        String result = (resultCode == RESULT_OK && data != null) ? data.getStringExtra(SCAN_RESULT) : null;
        if (TextUtils.isEmpty(result)) {
            finish();
        } else {
            QrcResultDispenseCenter.dispenseResult(ScanEnterFrom.HOME, this, result);
        }
    }
}
