/*
 * Creates an AdManager with this activity once the base Flutter activity is created, and passes
 * every permission result on to it after the base class has handled it.
 */
package com.zaltatia.m;

import android.os.Bundle;

import com.zaltatia.ads.AdManager;

import io.flutter.app.FlutterActivity;

public class MainActivity extends FlutterActivity {

    private AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager = new AdManager(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after the base call with the same request code and arrays, so the AdManager
        // can match the answer to its own request.
        adManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
