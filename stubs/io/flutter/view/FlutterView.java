// Stand-in for the Flutter engine's view: it carries the method channels between the platform and the Dart side,
// which is played by whoever calls send (the DartSide example, the tests).
package io.flutter.view;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterView {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    /** Every call the platform made to the Dart side, in order. */
    public final List<MethodCall> sentToDart = new ArrayList<>();

    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    public void sendToDart(MethodCall call) {
        sentToDart.add(call);
    }

    /** A call from the Dart side to the handler of the channel; the answer comes through result. */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        // A missing handler throws here; Flutter gives the Dart caller MissingPluginException.
        handlers.get(channel).onMethodCall(call, result);
    }
}
