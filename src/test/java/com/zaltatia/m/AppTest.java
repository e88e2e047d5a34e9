package com.zaltatia.m;

import static com.zaltatia.m.DartSide.send;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs the activity through create and resume, so onCreate has built the AdManager
        // before any call is sent.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private List<String> toDart() {
        // Keeps only the method names of the app's calls to Dart, in the order they were made.
        return activity.getFlutterView().sentToDart.stream().map(call -> call.method).collect(Collectors.toList());
    }

    @Test
    public void startAnswersOnTheChannelAndRefusesOtherMethods() {
        // An unknown method gets notImplemented, which Reply turns into this text.
        assertEquals("not implemented", send(activity, "nope").text);
    }

    @Test
    public void initAdStartsBothNetworks() {
        assertEquals("init ad", send(activity, "initAd").text);
        assertTrue(toDart().containsAll(List.of("vungle initVungle onSuccess",
                "vungle vungleLoadAd onAdLoad YOUR_VUNGLE_SKIPABLE_PLACEMENT_ID",
                "vungle vungleLoadAd onAdLoad YOUR_VUNGLE_UNSKIPABLE_PLACEMENT_ID",
                "AdColony Skipable onRequestFilled", "AdColony Unskipable onRequestFilled")));
    }

    @Test
    public void openFileViewsAnExistingFileThroughTheProvider() throws Exception {
        // The upper-case extension checks that the lookup lowercases it; "notes" has no extension
        // at all.
        File pdf = new File(activity.getFilesDir(), "A.PDF");
        File bare = new File(activity.getFilesDir(), "notes");
        assertTrue(pdf.createNewFile() && bare.createNewFile());

        assertEquals("done", send(activity, "open_file file_path=" + pdf).text);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://com.zaltatia.m.provider/root" + pdf.getCanonicalPath(), view.getData().toString());
        assertEquals("application/pdf", view.getType());
        // Compared exactly, so no other flag may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags());

        send(activity, "open_file file_path=" + bare);
        assertEquals("*/*", shadowOf(activity).getNextStartedActivity().getType());
        send(activity, "open_file file_path=" + bare + " type=text/plain");
        // A type argument takes the place of the looked-up type.
        assertEquals("text/plain", shadowOf(activity).getNextStartedActivity().getType());

        assertEquals("the /x/a.pdf file is not exists", send(activity, "open_file file_path=/x/a.pdf").text);
        // A missing file is answered with a message, and no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void installApkStartsTheInstallerAndReplies() {
        // The reply is String.valueOf(null), meaning the handler succeeded with a null result; the
        // file is never checked.
        assertEquals("null", send(activity, "installApk path=/x/a.apk").text);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("content://com.zaltatia.m.provider/root/x/a.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Only the read-grant bit is checked; other flags may also be set.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void initOpenAsksForMissingPermissionsAndRepliesTheAnswer() {
        String[] required = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES};
        shadowOf(activity.getApplication()).grantPermissions(required);
        assertEquals("true", send(activity, "init_open").text);
        // With both permissions already granted, the reply comes at once and no dialog is
        // requested.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        DartSide.Reply asked = send(activity, "init_open");
        assertNull(asked.text);
        // With one permission denied, the reply waits and the request still names both
        // permissions, in this order.
        assertArrayEquals(required, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        DartSide.answerPermissions(activity, false);
        // The denial reaches the app through onRequestPermissionsResult, which completes the
        // waiting reply.
        assertEquals("false", asked.text);

        // The dialog above is still up to Android, so it interrupts this request with no entries.
        assertEquals("false", send(activity, "init_open").text);
    }
}
