// Stand-in for com.huawei.hms.hmsscankit (HMS Scan Kit, not served): the camera scanning view. The
// camera is a device and is not rebuilt: the view shows a dark preview area with the scan box, keeps
// the torch state, and is handed what the camera read through deliverResult.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends View {

    private final Rect mBoundingBox;
    private final boolean mContinuouslyScan;
    private final Paint mBoxPaint = new Paint();

    private OnResultCallback mCallback;
    private boolean mLightOn = false;
    private boolean mResumed = false;
    private boolean mHasResult = false;

    private RemoteView(Context context, Rect boundingBox, boolean continuouslyScan) {
        super(context);
        mBoundingBox = boundingBox;
        mContinuouslyScan = continuouslyScan;
        mBoxPaint.setColor(Color.WHITE);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(4f);
        setBackgroundColor(Color.parseColor("#202020"));
    }

    public static class Builder {
        private Activity mContext;
        private Rect mBoundingBox;
        private boolean mContinuouslyScan = true;

        public Builder setContext(Activity context) {
            mContext = context;
            return this;
        }

        /** The scan box, in screen pixels; the whole view when not set. */
        public Builder setBoundingBox(Rect rect) {
            mBoundingBox = rect;
            return this;
        }

        /** false: only the first code read is reported. */
        public Builder setContinuouslyScan(boolean continuouslyScan) {
            mContinuouslyScan = continuouslyScan;
            return this;
        }

        /** The kinds of code looked for (0 = all); the stand-in camera reads none by itself. */
        public Builder setFormat(int format) {
            // The format is dropped in this stub, so nothing limits which codes deliverResult
            // passes on; in Scan Kit it restricts the kinds of code the camera recognizes.
            return this;
        }

        public RemoteView build() {
            return new RemoteView(mContext, mBoundingBox, mContinuouslyScan);
        }
    }

    public void setOnResultCallback(OnResultCallback callback) {
        mCallback = callback;
    }

    /**
     * Empty in this stub, as are onStart and onStop; in Scan Kit these forwarded lifecycle calls
     * open and release the camera.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    /** The camera reads from here until onPause; each resume starts a new scan. */
    public void onResume() {
        mResumed = true;
        mHasResult = false;
    }

    public void onPause() {
        mResumed = false;
    }

    public void onStop() {
    }

    public void onDestroy() {
        mResumed = false;
        mCallback = null;
    }

    /** Turns the torch on when it is off, off when it is on. */
    public void switchLight() {
        // Only this flag flips in the stub; Scan Kit's RemoteView switches the device's torch
        // itself.
        mLightOn = !mLightOn;
    }

    /** true while the torch is on. */
    public boolean getLightStatus() {
        return mLightOn;
    }

    /**
     * Stand-in camera hook: hands the view codes as if the camera had just read them. They reach
     * the callback only while the view is resumed, and, without continuous scanning, only the first
     * time. Returns true when the callback was called.
     */
    public boolean deliverResult(HmsScan[] result) {
        if (!mResumed || mCallback == null || (!mContinuouslyScan && mHasResult)) {
            return false;
        }
        mHasResult = true;
        mCallback.onResult(result);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBoundingBox != null) {
            canvas.drawRect(mBoundingBox, mBoxPaint);
        }
    }
}
