// Stand-in for the Vhall live video SDK (com.vhall.business), which no registry serves:
// the answer to a request such as VhallSDK.initWatch.
package com.vhall.business.data;

public interface RequestCallback {

    void onSuccess();

    void onError(int errorCode, String errorMsg);
}
