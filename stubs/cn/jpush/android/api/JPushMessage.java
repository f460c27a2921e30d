// Stand-in for cn.jpush.android (JPush SDK, not served): the result of an alias operation, as
// reported to the receiver's onAliasOperatorResult.
package cn.jpush.android.api;

public class JPushMessage {

    private final int sequence;
    private final int errorCode;
    private final String alias;

    JPushMessage(int sequence, int errorCode, String alias) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.alias = alias;
    }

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
