/*
 * Plays the host's side from start to end. It creates the adapter by class name through
 * IAdAdapter, then, for each named slot type, loads with a count of 2 and bidding on, and drives
 * the result as that kind needs. Feed and draw ads are rendered, attached, clicked, long-clicked,
 * given fifteen seconds and detached. The embedded content page is added as a fragment, and every
 * other kind is shown and given three seconds. Finally the content page screen started by the last
 * show is built and closed with its back button.
 */
package io.dcloud.sdk.poly.adapter.ks;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import io.dcloud.sdk.core.adapter.IAdAdapter;
import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's part, under Robolectric: each slot type loaded and shown, printing every callback. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void run() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewGroup content = host.findViewById(android.R.id.content);
        // newInstance needs a public no-argument constructor, and the adapter is used only through
        // IAdAdapter.
        IAdAdapter adapter = (IAdAdapter) Class.forName("io.dcloud.sdk.poly.adapter.ks.KSADAdapter").newInstance();
        String[] names = {"feed, bad id", "feed", "draw", "splash", "full-screen video", "reward video", "interstitial",
                "content page, embedded", "content page, full screen"};
        int[] types = {4, 4, 10, 1, 7, 9, 15, 14, 14};
        for (int i = 0; i < types.length; i++) {
            Recorder recorder = new Recorder(names[i]);
            // The first slot uses "feed", which is not a number, so it fails with -9999. The
            // others get "100" followed by the index, e.g. "1001" for i = 1.
            DCBaseAOLLoader loader = adapter.getAd(host, new DCloudAOLSlot(types[i], i == 0 ? "feed" : "100" + i, 600, 300, 2, true));
            loader.init("example-app", "");
            recorder.on(loader).load();
            // Only feed and draw ads come back as a list for rendering. For the bad-id feed the
            // list is empty, so the loop does nothing.
            if (types[i] == 4 || types[i] == 10) {
                for (DCBaseAOL ad : recorder.ads) {
                    ad.render();
                    wait(0);
                    View view = ad.getExpressAdView(host);
                    content.addView(view);
                    view.performClick();
                    view.performLongClick();
                    wait(15);
                    content.removeView(view);
                }
            } else if (i == 7) {
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ((KSContentPage) loader).getContentPage()).commitNow();
            } else {
                loader.show(host);
                wait(3);
            }
        }
        // The content page's last show started this activity, which is built here from that
        // intent.
        KSContentPageActivity screen = Robolectric.buildActivity(KSContentPageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The page's fragment is looked up in the screen's container view.
        View page = screen.getSupportFragmentManager().findFragmentById(R.id.dcloud_content_page_contenter).getView();
        System.out.println("content page screen shows: " + ((TextView) page).getText());
        screen.findViewById(R.id.dcloud_back_content_page).performClick();
        System.out.println("content page screen closes on back: " + screen.isFinishing());
    }
}
