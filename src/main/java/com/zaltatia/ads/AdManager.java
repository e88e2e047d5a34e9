/*
 * Bridges a Flutter method channel to native Android work: showing interstitial ads from AdColony
 * and Vungle, opening files, installing APKs and asking for storage and install permissions. The
 * constructor registers one handler that dispatches each call by its method name. "initAd" has to
 * come before "showAd", because it starts Vungle, builds the AdColony options and makes the first
 * AdColony requests. Ad readiness lives in the filled flags and stored AdColony ads, which the
 * listeners set and clear, and in Vungle's own cache, which is read with canPlayAd. Every SDK
 * event goes back over the same channel as a method name with an empty argument, and "init_open"
 * keeps its result until onRequestPermissionsResult answers it.
 */
package com.zaltatia.ads;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.zaltatia.m.MainActivity;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;

public class AdManager {

    /**
     * The same zone IDs are passed to AdColony.configure in initAds and to every
     * requestInterstitial call, and the Vungle IDs go to init, loadAd, canPlayAd and playAd.
     */
    private final String adColonyUnskipableZoneId = "YOUR_ADCOLONY_UNSKIPABLE_ZONE_ID";

    private final String adColonySkipableZoneId = "YOUR_ADCOLONY_SKIPABLE_ZONE_ID";
    private final String vungleAppId = "YOUR_VUNGLE_APP_ID";
    private final String vungleUnskipablePlacement = "YOUR_VUNGLE_UNSKIPABLE_PLACEMENT_ID";
    private final String vungleSkipablePlacement = "YOUR_VUNGLE_SKIPABLE_PLACEMENT_ID";
    private final String adColonyAppId = "YOUR_ADCOLONY_APP_ID";
    /**
     * Checked together by hasRequiredPermissions and requested as one batch by "init_open". The
     * order matters, because onRequestPermissionsResult reads only the grant for the first entry.
     */
    private final static String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.REQUEST_INSTALL_PACKAGES
    };
    /**
     * Serves as the context for permission checks, FileProvider URIs and startActivity.
     */
    private MainActivity activity;
    private MethodChannel channel;
    /**
     * Holds the "init_open" result while the permission dialog is open. It is set only on that
     * path.
     */
    private MethodChannel.Result pendingPermissionResult;

    /**
     * A shown ad stays in skipableAd, so this flag is what marks the stored ad as usable or spent.
     */
    private boolean skipableFilled = false;
    private AdColonyInterstitial skipableAd;
    /**
     * Keeps one AdColony ad queued for the skipable zone. Each fill stores the ad, and opening or
     * expiry marks it spent and requests a replacement with this same listener.
     */
    private AdColonyInterstitialListener skipableListener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            skipableFilled = true;
            skipableAd = ad;
            channel.invokeMethod("AdColony Skipable onRequestFilled", "");
        }


        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            channel.invokeMethod("AdColony Skipable onRequestNotFilled", "");
            System.out.println("onRequestNotFilled");
            skipableFilled = false;
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            channel.invokeMethod("AdColony Skipable onOpened", "");
            // Opening uses up this ad. A replacement for the same zone is requested at once, so a
            // later showAd can find it filled.
            AdColony.requestInterstitial(ad.getZoneID(), this, adOptions);
            skipableFilled = false;
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            // This uses the same event name as the unskipable listener and Vungle's onAdEnd, so
            // Flutter sees one close event whichever source played.
            channel.invokeMethod("onClosed", "");

            super.onClosed(ad);
        }

        @Override
        public void onExpiring(AdColonyInterstitial ad) {
            channel.invokeMethod("AdColony Skipable onExpiring", "");
            // An expiring ad is handled like an opened one: a new one is requested and the stored
            // one is marked spent.
            AdColony.requestInterstitial(ad.getZoneID(), this, adOptions);
            skipableFilled = false;
        }

    };

    private boolean unskipableFilled = false;
    private AdColonyInterstitial unskipableAd;
    /**
     * Mirrors skipableListener for the unskipable zone, with its own flag, stored ad and event
     * names.
     */
    private AdColonyInterstitialListener unskipableListener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            unskipableFilled = true;
            unskipableAd = ad;
            channel.invokeMethod("AdColony Unskipable onRequestFilled", "");
        }
        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            channel.invokeMethod("AdColony Unskipable onRequestNotFilled", "");
            System.out.println("onRequestNotFilled");
            unskipableFilled = false;
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            channel.invokeMethod("AdColony Unskipable onOpened", "");
            AdColony.requestInterstitial(ad.getZoneID(), this, adOptions);
            unskipableFilled = false;
        }
        @Override
        public void onClosed(AdColonyInterstitial ad) {
            channel.invokeMethod("onClosed", "");
            super.onClosed(ad);
        }
        @Override
        public void onExpiring(AdColonyInterstitial ad) {
            channel.invokeMethod("AdColony Unskipable onExpiring", "");
            AdColony.requestInterstitial(ad.getZoneID(), this, adOptions);
            unskipableFilled = false;
        }

    };
    /**
     * Selects which of the four fallback orders the next "showAd" call uses.
     */
    private int adRotation = 0;

    {
        // Random start value: 0 or 2
        adRotation = (int) ((Math.random() * 10) % 2) * 2;
    }

    /**
     * Built in initAds and passed to every AdColony request, including the ones made from the
     * listeners and show methods. It is null until "initAd" has run.
     */
    private AdColonyAdOptions adOptions;

    public AdManager(MainActivity act) {
        activity = act;

        // The Dart side has to use the same channel name. The handler below receives every call
        // Flutter makes on it.
        channel = new MethodChannel(activity.getFlutterView(), "com.animemobile.manga/activity");
        channel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                switch (call.method) {
                    case "installApk":
                        // The "path" argument is required: if it is missing, toString throws here,
                        // outside installApk's try blocks.
                        installApk(result, call.argument("path").toString());
                        return;
                    case "open_file":
                        openFile(result, call);
                        return;
                    case "init_open":
                        // Below API 23, permissions are granted at install time, so only newer
                        // versions ask at runtime. In that case the result is answered later by
                        // onRequestPermissionsResult, not here.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasRequiredPermissions()) {
                            pendingPermissionResult = result;
                            ActivityCompat.requestPermissions(act, REQUIRED_PERMISSIONS, 0);
                            return;
                        }
                        result.success(true);
                        return;
                    case "showAd":
                        // Each branch answers the Flutter result itself, exactly once: true as
                        // soon as one source plays, or false after all four fail.
                        switch(adRotation%4) {
                            case 0:
                                showAdColonyUnskipableFirst(result);
                                break;
                            case 1:
                                showAdColonySkipableFirst(result);
                                break;
                            case 2:
                                showVungleUnskipableFirst(result);
                                break;
                            case 3:
                                showVungleSkipableFirst(result);
                                break;
                        }
                        // Adding 3 is the same as subtracting 1 modulo 4. From a start of 0, later
                        // calls use orders 3, 2, 1, 0; from a start of 2, they use 1, 0, 3, 2.
                        // Each order comes round once every four calls.
                        adRotation+=3;
                        return;
                    case "initAd":
                        // Vungle starts asynchronously, and its callback loads both placements on
                        // success. The call answers "init ad" without waiting for either SDK;
                        // readiness arrives later as channel events.
                        Vungle.init(vungleAppId,
                                act.getApplicationContext(),
                                vungleInitCallback);
                        initAds();
                        result.success("init ad");
                        return;
                    default:
                        result.notImplemented();
                        return;
                }
            }
        });

    }

    /**
     * Tries skipable AdColony, skipable Vungle, unskipable AdColony, then unskipable Vungle. Each
     * source that isn't ready gets a load request before the next one is tried. After a false
     * answer all four are refilling, and after a true answer the later sources are left untouched.
     */
    private void showAdColonySkipableFirst(MethodChannel.Result result) {
        System.out.println("********************************* TRY ADCOLONY SKIPABLE ");
        // Success is answered before show(), so Flutter learns an ad is starting without waiting
        // for it to finish.
        if (skipableAd != null && skipableFilled) {
            System.out.println("********************************* OK");
            result.success(true);
            skipableAd.show();
            return;
        } else {
            System.out.println("********************************* ERROR");
            AdColony.requestInterstitial(adColonySkipableZoneId, skipableListener, adOptions);
        }
        System.out.println("********************************* TRY VUGLE SKIPABLE ");
        // canPlayAd reads Vungle's cache for this placement. The loadAd in the else branch fills
        // it for a later call, not for this one.
        if (Vungle.canPlayAd(vungleSkipablePlacement)) {
            System.out.println("********************************* OK");
            result.success(true);
            Vungle.playAd(vungleSkipablePlacement, null, vunglePlayCallback);
            return;
        } else {
            System.out.println("********************************* ERROR");
            Vungle.loadAd(vungleSkipablePlacement, vungleLoadCallback);
        }
        System.out.println("********************************* TRY ADCOLONY UNSKIPABLE ");
        if (unskipableAd != null && unskipableFilled) {
            System.out.println("********************************* OK");
            result.success(true);
            unskipableAd.show();
            return;
        } else {
            System.out.println("********************************* ERROR");
            AdColony.requestInterstitial(adColonyUnskipableZoneId, unskipableListener, adOptions);
        }
        System.out.println("********************************* TRY VUNGLE UNSKIPABLE ");
        if (Vungle.canPlayAd(vungleUnskipablePlacement)) {
            System.out.println("********************************* OK");
            result.success(true);
            Vungle.playAd(vungleUnskipablePlacement, null, vunglePlayCallback);
            return;
        } else {
            System.out.println("********************************* ERROR");
            Vungle.loadAd(vungleUnskipablePlacement, vungleLoadCallback);
        }
        // Reached only when none of the four sources was ready.
        result.success(false);
    }

    /**
     * Uses the same fallback pattern as showAdColonySkipableFirst, in this order: unskipable
     * AdColony, unskipable Vungle, skipable AdColony, skipable Vungle.
     */
    private void showAdColonyUnskipableFirst(MethodChannel.Result result) {
        System.out.println("********************************* TRY ADCOLONY UNSKIPABLE ");
        if (unskipableAd != null && unskipableFilled) {
            System.out.println("********************************* OK");
            result.success(true);
            unskipableAd.show();
            return;
        } else {
            System.out.println("********************************* ERROR");
            AdColony.requestInterstitial(adColonyUnskipableZoneId, unskipableListener, adOptions);
        }
        System.out.println("********************************* TRY VUGLE UNSKIPABLE ");
        if (Vungle.canPlayAd(vungleUnskipablePlacement)) {
            System.out.println("********************************* OK");
            result.success(true);
            Vungle.playAd(vungleUnskipablePlacement, null, vunglePlayCallback);
            return;
        } else {
            System.out.println("********************************* ERROR");
            Vungle.loadAd(vungleUnskipablePlacement, vungleLoadCallback);
        }
        System.out.println("********************************* TRY ADCOLONY SKIPABLE ");
        if (skipableAd != null && skipableFilled) {
            System.out.println("********************************* OK");
            result.success(true);
            skipableAd.show();
            return;
        } else {
            System.out.println("********************************* ERROR");
            AdColony.requestInterstitial(adColonySkipableZoneId, skipableListener, adOptions);
        }
        System.out.println("********************************* TRY VUNGLE SKIPABLE ");
        if (Vungle.canPlayAd(vungleSkipablePlacement)) {
            System.out.println("********************************* OK");
            result.success(true);
            Vungle.playAd(vungleSkipablePlacement, null, vunglePlayCallback);
            return;
        } else {
            System.out.println("********************************* ERROR");
            Vungle.loadAd(vungleSkipablePlacement, vungleLoadCallback);
        }
        result.success(false);
    }

    /**
     * Uses the same fallback pattern, in this order: skipable Vungle, skipable AdColony,
     * unskipable Vungle, unskipable AdColony.
     */
    private void showVungleSkipableFirst(MethodChannel.Result result) {
        System.out.println("********************************* TRY VUGLE SKIPABLE ");
        if (Vungle.canPlayAd(vungleSkipablePlacement)) {
            System.out.println("********************************* OK");
            result.success(true);
            Vungle.playAd(vungleSkipablePlacement, null, vunglePlayCallback);
            return;
        } else {
            System.out.println("********************************* ERROR");
            Vungle.loadAd(vungleSkipablePlacement, vungleLoadCallback);
        }
        System.out.println("********************************* TRY ADCOLONY SKIPABLE ");
        if (skipableAd != null && skipableFilled) {
            System.out.println("********************************* OK");
            result.success(true);
            skipableAd.show();
            return;
        } else {
            System.out.println("********************************* ERROR");
            AdColony.requestInterstitial(adColonySkipableZoneId, skipableListener, adOptions);
        }
        System.out.println("********************************* TRY VUNGLE UNSKIPABLE ");
        if (Vungle.canPlayAd(vungleUnskipablePlacement)) {
            System.out.println("********************************* OK");
            result.success(true);
            Vungle.playAd(vungleUnskipablePlacement, null, vunglePlayCallback);
            return;
        } else {
            System.out.println("********************************* ERROR");
            Vungle.loadAd(vungleUnskipablePlacement, vungleLoadCallback);
        }
        System.out.println("********************************* TRY ADCOLONY UNSKIPABLE ");
        if (unskipableAd != null && unskipableFilled) {
            System.out.println("********************************* OK");
            result.success(true);
            unskipableAd.show();
            return;
        } else {
            System.out.println("********************************* ERROR");
            AdColony.requestInterstitial(adColonyUnskipableZoneId, unskipableListener, adOptions);
        }
        result.success(false);
    }

    /**
     * Uses the same fallback pattern, in this order: unskipable Vungle, unskipable AdColony,
     * skipable Vungle, skipable AdColony.
     */
    private void showVungleUnskipableFirst(MethodChannel.Result result) {
        System.out.println("********************************* TRY VUNGLE UNSKIPABLE ");
        if (Vungle.canPlayAd(vungleUnskipablePlacement)) {
            System.out.println("********************************* OK");
            result.success(true);
            Vungle.playAd(vungleUnskipablePlacement, null, vunglePlayCallback);
            return;
        } else {
            System.out.println("********************************* ERROR");
            Vungle.loadAd(vungleUnskipablePlacement, vungleLoadCallback);
        }
        System.out.println("********************************* TRY ADCOLONY UNSKIPABLE ");
        if (unskipableAd != null && unskipableFilled) {
            System.out.println("********************************* OK");
            result.success(true);
            unskipableAd.show();
            return;
        } else {
            System.out.println("********************************* ERROR");
            AdColony.requestInterstitial(adColonyUnskipableZoneId, unskipableListener, adOptions);
        }
        System.out.println("********************************* TRY VUGLE SKIPABLE ");
        if (Vungle.canPlayAd(vungleSkipablePlacement)) {
            System.out.println("********************************* OK");
            result.success(true);
            Vungle.playAd(vungleSkipablePlacement, null, vunglePlayCallback);
            return;
        } else {
            System.out.println("********************************* ERROR");
            Vungle.loadAd(vungleSkipablePlacement, vungleLoadCallback);
        }
        System.out.println("********************************* TRY ADCOLONY SKIPABLE ");
        if (skipableAd != null && skipableFilled) {
            System.out.println("********************************* OK");
            result.success(true);
            skipableAd.show();
            return;
        } else {
            System.out.println("********************************* ERROR");
            AdColony.requestInterstitial(adColonySkipableZoneId, skipableListener, adOptions);
        }
        result.success(false);
    }

    /**
     * Opens the file at "file_path" in another app with ACTION_VIEW. A missing file is answered
     * with a success message, not an error, so Flutter tells the cases apart by the string: "done"
     * means the viewer was launched.
     */
    private void openFile(MethodChannel.Result result, MethodCall call) {
        System.out.println(call.arguments);
        String path = call.argument("file_path").toString();
        File file = new File(path);
        if (!file.exists()) {
            result.success("the " + path + " file is not exists");
        } else {

            // A "type" argument that is present and non-null wins. Otherwise the MIME type is
            // looked up from the path.
            String type = call.hasArgument("type") && call.argument("type") != null ? call.argument("type").toString() : com.zaltatia.m.util.MimeTypes.getMimeType(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setFlags replaces all flags, so it must come first. The read grant below is added
            // with addFlags so that NEW_TASK is kept.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String packageName = activity.getPackageName();
                String fileProviderName = packageName + ".provider";
                uri = FileProvider.getUriForFile(activity, fileProviderName, file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, type);
            // If no app handles this type, startActivity throws ActivityNotFoundException, which
            // is not caught here.
            activity.startActivity(intent);
            result.success("done");
        }
    }

    //Метод запускает установку приложений на андроид
    private void installApk(MethodChannel.Result result, String filePath) {
        // From API 24, the APK is shared through FileProvider with the fixed authority
        // "com.zaltatia.m.provider". getUriForFile throws if the file lies outside that provider's
        // configured paths, and the catch sends that to Flutter as an error coded "installApk".
        // Success is answered with null once the installer screen starts, not when installation
        // ends.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            try {
                //Узнаем путь к папке с файлами
                File path = Environment.getDataDirectory();
                System.out.println(path);
                File file = new File(filePath);

                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent.setDataAndType(FileProvider.getUriForFile(activity, "com.zaltatia.m.provider", file), "application/vnd.android.package-archive");

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
                result.success(null);
            } catch (Exception e) {
                System.out.println("ERROR: " + e);
                result.error("installApk", e.toString(), null);
            }
        } else {
            // API 23 and below accept a plain file URI, so no provider or read grant is needed.
            try {
                //Узнаем путь к папке с файлами
                File path = Environment.getDataDirectory();
                System.out.println(path);
                File file = new File(filePath);
                //Узнаем длину файла
                System.out.println("LEN: " + file.length());

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                result.success(null);
            } catch (Exception e) {
                System.out.println("ERROR: " + e);
                result.error("installApk", e.toString(), null);
            }
        }
    }

    /**
     * Configures AdColony with both zones and requests one ad for each, so the listeners can have
     * ads filled before the first showAd.
     */
    private void initAds() {
        AdColonyAppOptions appOptions = new AdColonyAppOptions()
                .setUserID("unique_user_id")
                .setGDPRConsentString("1")
                .setGDPRRequired(true)
                .setKeepScreenOn(true);

        AdColonyUserMetadata metadata = new AdColonyUserMetadata()
                .setUserAge(26)
                .setUserEducation("bachelors_degree")
                .setUserGender("male");
        // Assigned before the requests below because the listeners and show methods reuse it for
        // every later request.
        adOptions = new AdColonyAdOptions().setUserMetadata(metadata);

        AdColony.configure(activity, appOptions, adColonyAppId, adColonySkipableZoneId, adColonyUnskipableZoneId);
        AdColony.requestInterstitial(adColonySkipableZoneId, skipableListener, adOptions);
        AdColony.requestInterstitial(adColonyUnskipableZoneId, unskipableListener, adOptions);
    }

    /**
     * On success, both placements are loaded so the show methods can find them through canPlayAd.
     * An init error is only reported to Flutter and is not retried.
     */
    private final InitCallback vungleInitCallback = new InitCallback() {
        @Override
        public void onSuccess() {
            // Initialization has succeeded and the SDK is ready to be used
            Vungle.loadAd(vungleSkipablePlacement, vungleLoadCallback);
            Vungle.loadAd(vungleUnskipablePlacement, vungleLoadCallback);
            channel.invokeMethod("vungle initVungle onSuccess", "");
        }

        @Override
        public void onError(Throwable throwable) {
            // Initialization error
            channel.invokeMethod("vungle InitCallback onError " + throwable.getMessage(), "");
        }

        @Override
        public void onAutoCacheAdAvailable(String placementId) {
            channel.invokeMethod("vungle initVungle onAutoCacheAdAvailable " + placementId, "");

        }
    };

    /**
     * Load results are only reported to Flutter. The show methods read readiness back through
     * Vungle.canPlayAd.
     */
    private final LoadAdCallback vungleLoadCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {
            channel.invokeMethod("vungle vungleLoadAd onAdLoad " + id, "");
        }

        @Override
        public void onError(String id, Throwable throwable) {
            channel.invokeMethod("vungle vungleLoadAd onAutoCacheAdAvailable onError " + id + " " + throwable.getMessage(), "");
        }


    };

    /**
     * After an ad starts, ends or fails, a placement that can no longer play is reloaded, so the
     * next showAd has a chance of finding it ready.
     */
    private final PlayAdCallback vunglePlayCallback = new PlayAdCallback() {
        /**
         * @param id Ad Placement Reference ID
         */
        @Override
        public void onAdStart(String id) {
            if (!Vungle.canPlayAd(id))
                Vungle.loadAd(id, vungleLoadCallback);
            channel.invokeMethod("vungle vunglePlayAdCallback onAdStart " + id, "");
        }
        /**
         * @param id Ad Placement Reference ID
         */
        @Override
        public void onAdEnd(String id, boolean completed, boolean clicked) {
            if (!Vungle.canPlayAd(id))
                Vungle.loadAd(id, vungleLoadCallback);
            channel.invokeMethod("vungle vunglePlayAdCallback onAdEnd " + id + " " + completed + " " + clicked, "");
            // Sends the shared close event, the same one the AdColony listeners send.
            channel.invokeMethod("onClosed", "");
        }
        /**
         * @param id Ad Placement Reference ID
         */
        @Override
        public void onError(String id, Throwable throwable) {
            if (!Vungle.canPlayAd(id))
                Vungle.loadAd(id, vungleLoadCallback);

            channel.invokeMethod("vungle vunglePlayAdCallback onError " + id + " " + throwable.getMessage(), "");
        }
    };


    /**
     * Answers the "init_open" call stored earlier. Only the first entry is checked, which is the
     * grant for READ_EXTERNAL_STORAGE, the first of REQUIRED_PERMISSIONS. A dialog that was
     * interrupted gives no entries and answers false.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // The requestCode of 0 passed by "init_open" isn't compared here, and the permissions
        // array isn't read.
        pendingPermissionResult.success(results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns false at the first permission that isn't granted. The list is fixed and non-empty,
     * so true means every entry was granted.
     */
    private boolean hasRequiredPermissions() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (!hasPermission(permission))
                return false;
        }
        return true;
    }

    /**
     * Any state other than PERMISSION_GRANTED counts as missing.
     */
    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
