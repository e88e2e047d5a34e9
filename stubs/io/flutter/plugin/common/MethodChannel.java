// Stand-in for the Flutter embedding's MethodChannel: a named channel between the platform and the Dart side,
// carried by the FlutterView stand-in.
package io.flutter.plugin.common;

import io.flutter.view.FlutterView;

public class MethodChannel {

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The platform's answer to one call from the Dart side. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    private final FlutterView view;
    private final String name;

    public MethodChannel(FlutterView view, String name) {
        this.view = view;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        view.setMethodCallHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        // Only recorded; Flutter delivers it to Dart.
        view.sendToDart(new MethodCall(method, arguments));
    }
}
