// Stand-in for cn.jpush.android (JPush SDK, not served): the result of a tag, alias or mobile number
// operation, as handed to the receiver's result callbacks. With no push cloud, none is made.
package cn.jpush.android.api;

public class JPushMessage {

    private int sequence;
    private int errorCode;
    private String alias;

    public int getSequence() {
        return sequence;
    }

    /** 0 = success. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }
}
