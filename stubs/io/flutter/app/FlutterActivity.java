// Stand-in for the Flutter embedding's FlutterActivity: an Activity that holds one FlutterView.
package io.flutter.app;

import android.app.Activity;

import io.flutter.view.FlutterView;

public class FlutterActivity extends Activity {
    private final FlutterView flutterView = new FlutterView();

    public FlutterView getFlutterView() {
        return flutterView;
    }
}
