package com.zaltatia.m;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start's example: launches MainActivity and plays the Dart side's part. Each of -Dcalls
 * ("method key=value ...", split by ';') goes to the channel; for each it prints the reply, the messages the app
 * sent to the Dart side and the activities it started. A permission dialog is answered with -Dgrant.
 */
@RunWith(RobolectricTestRunner.class)
public class DartSide {
    /**
     * This must match the app's channel name. FlutterView.send looks the handler up by this name,
     * so any other name throws NullPointerException.
     */
    static final String CHANNEL = "com.animemobile.manga/activity";

    /** The app's answer to one call: null until it comes; a second answer throws, as in Flutter. */
    public static class Reply implements MethodChannel.Result {
        /**
         * null means no answer yet. success(null) sets the string "null".
         */
        public String text;

        @Override
        public void success(Object result) {
            answer(String.valueOf(result));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answer("error " + errorCode + ": " + errorMessage);
        }

        @Override
        public void notImplemented() {
            answer("not implemented");
        }

        private void answer(String value) {
            // A second answer to one call throws, so a doubled reply shows up as a failure.
            if (text != null)
                throw new IllegalStateException("Reply already submitted");
            text = value;
        }
    }

    /** Sends "method key=value ..." on the channel and runs what the app posted meanwhile. */
    static Reply send(MainActivity activity, String line) {
        // Words are split on single spaces, so a value cannot hold a space. A word without '=', or
        // an empty word from two spaces in a row, throws at pair[1].
        String[] words = line.trim().split(" ");
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 1; i < words.length; i++) {
            // The limit of 2 keeps later '=' in the value: "type=a=b" gives key "type" and value
            // "a=b".
            String[] pair = words[i].split("=", 2);
            // Every value is a String, and a repeated key keeps its last value.
            arguments.put(pair[0], pair[1]);
        }
        Reply reply = new Reply();
        activity.getFlutterView().send(CHANNEL, new MethodCall(words[0], arguments), reply);
        // This runs the callbacks the stubs posted, such as ad loads. The reply may still be null
        // while a permission dialog waits.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /** Answers Android's permission dialog, if the app asked, as the user would. */
    static void answerPermissions(MainActivity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null)
            return;
        // There is one result per requested permission, all of them the same.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<MethodCall> toDart = activity.getFlutterView().sentToDart;
        // An absent property gives "", which splits to one blank entry that is skipped.
        for (String line : System.getProperty("calls", "").split(";")) {
            if (line.isBlank())
                continue;
            // Only the messages added by this call are printed.
            int seen = toDart.size();
            Reply reply = send(activity, line);
            // Boolean.getBoolean is true only for "true" in any case, so without -Dgrant the
            // dialog is denied.
            if (reply.text == null)
                answerPermissions(activity, Boolean.getBoolean("grant"));
            System.out.println("> " + line.trim() + "\n  reply: " + (reply.text == null ? "no reply" : reply.text));
            for (MethodCall call : toDart.subList(seen, toDart.size()))
                System.out.println("  to Dart: " + call.method);
            // This drains every activity started by the call, not just the first.
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; )
                System.out.println("  started: " + started.getAction() + " " + started.getData() + " "
                        + started.getType() + " flags=0x" + Integer.toHexString(started.getFlags()));
        }
    }
}
