// Stand-in for cn.jpush.android (JPush SDK, not served): a custom (in-app) message as it reaches the
// receiver's onMessage.
package cn.jpush.android.api;

public class CustomMessage {

    public String message;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "'}";
    }
}
