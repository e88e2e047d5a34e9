package com.zaltatia.m;

import static com.zaltatia.m.DartSide.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.flutter.plugin.common.MethodCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** In a JVM of its own (see the pom): the ad networks' state starts empty here. */
@RunWith(RobolectricTestRunner.class)
public class ShowAdTest {
    /**
     * onOpened comes from AdColony and onAdStart from Vungle. The set counts each distinct name
     * once, so its size is the number of sources played.
     */
    private static Set<String> played(List<MethodCall> toDart) {
        return toDart.stream().map(call -> call.method)
                .filter(name -> name.endsWith("onOpened") || name.contains("onAdStart")).collect(Collectors.toSet());
    }

    @Test
    public void showAdPlaysTheFirstReadySourceOfEachOrder() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<MethodCall> toDart = activity.getFlutterView().sentToDart;

        // Before initAd nothing is filled: the reply is "false" and four loads fail.
        assertEquals("false", send(activity, "showAd").text);
        assertEquals(4, toDart.stream().filter(call -> call.method.contains("NotFilled")
                || call.method.startsWith("vungle vungleLoadAd onAutoCacheAdAvailable onError")).count());
        send(activity, "initAd");

        // Refilled between calls: the four orders start with four different sources, and each ad closes.
        for (int i = 0; i < 4; i++) {
            int seen = toDart.size();
            // send idles the main looper, so the posted reloads refill every source before the
            // next call.
            assertEquals("true", send(activity, "showAd").text);
            assertTrue(toDart.subList(seen, toDart.size()).stream().anyMatch(call -> call.method.equals("onClosed")));
        }
        assertEquals(4, played(toDart).size());

        // Not refilled between calls: each call falls back to a source not shown yet, until none is left.
        toDart.clear();
        List<String> replies = new ArrayList<>();
        // The call goes past send, so the main looper is never idled and no reload runs. The reply
        // is read at once, which works only because showAd answers synchronously here.
        for (int i = 0; i < 5; i++) {
            DartSide.Reply reply = new DartSide.Reply();
            activity.getFlutterView().send(DartSide.CHANNEL, new MethodCall("showAd", null), reply);
            replies.add(reply.text);
        }
        // Each of the four sources plays once; the fifth call finds nothing ready.
        assertEquals(List.of("true", "true", "true", "true", "false"), replies);
        assertEquals(4, played(toDart).size());
    }
}
