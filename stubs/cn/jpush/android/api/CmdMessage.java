// Stand-in for cn.jpush.android (JPush SDK, not served): the result of an SDK command as it reaches
// the receiver's onCommandResult (this stand-in issues none).
package cn.jpush.android.api;

public class CmdMessage {
}
