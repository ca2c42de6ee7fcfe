/*
 * Routes a scanned QR result after recording it with the scan entrance. A "tbc" scheme closes the
 * activity when a query string is present. http and https open the URL in the in-app web view, and
 * those on the app's own host first get the session id added. Any other text is shown in a dialog.
 * Scheme and parameters both come from QrcDecodeUrlUtil.
 */
package com.galmetra.android.kxtx.qrc.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.AppWebViewActivity;
import com.galmetra.android.kxtx.app.business.constants.AppEnvConstants;
import com.galmetra.android.kxtx.app.business.comp.TbcDialog;
import com.galmetra.android.kxtx.ck.util.CkEventColectionUtil;

import java.util.Map;

public class QrcResultDispenseCenter {
    
    /**
     * Only result[0] is read, so calling with no result strings throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void dispenseResult(String entrance, final Activity activity, String... result) {
        String content = result[0];
        
        new CkEventColectionUtil().pushEntranceScanData(entrance, content);
        
        String protocol = QrcDecodeUrlUtil.getUrlProtocol(content);//获取protocol
        if ("tbc".equals(protocol)) {//is tbc:// protocol
            Map<String, String> params = QrcDecodeUrlUtil.getUrlParams(content);
            if (params != null && activity != null) {
                activity.finish();
            }
        } else if ("http".equals(protocol) || "https".equals(protocol)){//is http or https protocol
            //判断是否是app内部资源地址
            executeHttpProtocol(activity, content);
            if (activity != null) {
                activity.finish();
            }
        } else {
            // A purely numeric result such as "12345" is replaced by a retry message instead of
            // being shown.
            if (content.matches("[0-9]+"))
                content = "哎呀！失败了，再扫一次吧";
            //其他扫描结果作为文字结果展示在Dialog中
            TbcDialog tbcDialog = new TbcDialog.Builder().context(activity).setBtnList(new int[]{R.string.ok})
                                        .setContent(content).setTitle("扫描结果")
                                        .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
                                            @Override
                                            public void itemSelected(String value, int type, Dialog dialog) {
                                                // Only type 0 dismisses the dialog and closes the
                                                // activity; any other type leaves both open.
                                                if (type == 0) {
                                                    dialog.dismiss();
                                                    activity.finish();
                                                }
                                            }
                                        }).build();
            tbcDialog.show();
        }
    }
    
    private static void executeHttpProtocol(Activity activity, String url){
        if(isTbcInnerUrl(url)){
            StringBuilder buildUrl = new StringBuilder();
            String[] spliteUrl  = url.split("[?]");
            if(spliteUrl!=null && spliteUrl.length>1){
                buildUrl.append(spliteUrl[0]);
                buildUrl.append("?");
                buildUrl.append("eln_session_id=");
                buildUrl.append(MainApplication.getSessionId());
                buildUrl.append("&");
                buildUrl.append(spliteUrl[1]);
                url   = buildUrl.toString();
            }
        }
        Intent intent   = new Intent();
        intent.setClass(activity, AppWebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        activity.finish();
    }
    
    
    /**
     * True only when the authority equals AppEnvConstants.host, the query has a urlType key, and
     * some parameter's value is "tbc". That value need not belong to urlType, so
     * "?urlType=x&a=tbc" also passes.
     */
    private static boolean isTbcInnerUrl(String url){
        boolean legal = false;
        Map<String, String> params = QrcDecodeUrlUtil.getUrlParams(url);
        // 判断地址是否合法：须为当前服务器的地址
        if (params != null && AppEnvConstants.host.equals(Uri.parse(url).getAuthority()) &&
                params.containsKey("urlType") && params.containsValue("tbc")) {
            legal   = true;
        }
        
        return legal;
    }
  
    private static void executeTbcProtocol(Activity activity, Map<String, String> params) {
        String actionType = params.get("type");
    }
}
