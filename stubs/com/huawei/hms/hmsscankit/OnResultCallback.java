// Stand-in for com.huawei.hms.hmsscankit (HMS Scan Kit, not served): told the codes the camera
// view (RemoteView) has read.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
