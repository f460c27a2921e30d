// Stand-in for com.huawei.hms.ml.scan (HMS Scan Kit, not served): options of a decode; photo mode
// makes ScanUtil.decodeWithBitmap search a still picture harder.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    public final boolean photoMode;

    private HmsScanAnalyzerOptions(boolean photoMode) {
        this.photoMode = photoMode;
    }

    /**
     * Only photo mode is kept in this stub; Scan Kit's Creator also takes the code types to look
     * for.
     */
    public static class Creator {
        private boolean photoMode = false;

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(photoMode);
        }
    }
}
