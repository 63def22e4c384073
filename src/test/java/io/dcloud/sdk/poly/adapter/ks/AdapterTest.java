/*
 * Runs the adapter under Robolectric against the SDK classes under stubs, one test per ad kind or
 * rule, and checks the host callbacks a Recorder collects in order. loader() gets a loader from
 * KSADAdapter for a slot, initializes it and loads it with the recorder attached. Because the stub
 * load manager answers inside the call, the result is already recorded when loader() returns.
 * idle() advances the main looper's clock so that posted work, such as render results and timed
 * ends, runs. Several tests call SDK listener methods on the loaders directly to reach cases the
 * stub never produces.
 */
package io.dcloud.sdk.poly.adapter.ks;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.sdk.core.DCloudAOLManager;
import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
    /**
     * Each test gets a fresh activity, set up through resume, and its content frame to attach ad
     * views to.
     */
    final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    final ViewGroup content = host.findViewById(android.R.id.content);
    /**
     * A null name keeps the recorder quiet. Events and ads pile up across every loader a test
     * makes, so assertions read the whole sequence.
     */
    final Recorder r = new Recorder(null);

    DCBaseAOLLoader loader(int type, String id, int count, boolean bidding) {
        // count sets how many ads are asked for; the feed test gets two ads for a count of 2.
        DCBaseAOLLoader loader = new KSADAdapter().getAd(host, new DCloudAOLSlot(type, id, 0, 0, count, bidding));
        loader.init("app", "");
        // The listener must be set before load, since the answer arrives inside load and would
        // otherwise be lost.
        r.on(loader).load();
        return loader;
    }

    static void idle(int seconds) {
        // idleFor runs every main-looper task due within the given time; zero runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void getAdGivesTheLoaderOfEachSlotType() {
        List<Object> loaders = new ArrayList<>();
        // Types 1, 4, 7, 9, 10, 14 and 15 each map to one loader class. Type 2 gets null, which is
        // recorded instead of failing.
        for (int type : new int[]{1, 4, 7, 9, 10, 14, 15, 2}) {
            DCBaseAOLLoader loader = new KSADAdapter().getAd(host, new DCloudAOLSlot(type, "1", 0, 0, 1, false));
            loaders.add(loader == null ? null : loader.getClass());
        }
        assertEquals(asList(KSSplashAOL.class, KSFeedAOLLoader.class, KSFullScreenAOL.class, KSRewardAOL.class,
                KSDrawAOLLoader.class, KSContentPage.class, KSInterstitialAOL.class, null), loaders);
    }

    @Test
    public void adapterFactsAndX86() {
        assertEquals(KsAdSDK.getSDKVersion(), new KSADAdapter().getSDKVersion());
        String abi = Build.CPU_ABI;
        assertTrue(new KSADAdapter().isSupport());
        // CPU_ABI is a static final field, so reflection forces it and then puts the old value
        // back.
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "X86");
        assertFalse(new KSADAdapter().isSupport());
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", abi);
    }

    @Test
    public void initStartsTheSdkOnceAndHandsOnTheHostsChoices() {
        // A second init with another id leaves "app" in place, which shows the SDK is started only
        // once.
        loader(4, "1", 1, false).init("other", "");
        assertEquals("app", KsAdSDK.getAppId());
        new KSADAdapter().setPersonalAd(false);
        new KSADAdapter().updatePrivacyConfig(new DCloudAOLManager.PrivacyConfig(false));
        // Both settings start true in the stub SDK, so false here shows each choice was handed on.
        assertFalse(KsAdSDK.isPersonalRecommend() || KsAdSDK.canReadLocation());
    }

    @Test
    public void feedLoadsRendersShowsClicksAndCloses() {
        // Count 2 with bidding gives two ads; the second reports an ECPM of 200.
        loader(4, "1", 2, true);
        DCBaseAOL ad = r.ads.get(0);
        assertEquals(200, r.ads.get(1).getBiddingECPM());
        ad.render();
        idle(0);
        View view = ad.getExpressAdView(host);
        content.addView(view);
        // While its view is attached, a second request for the view gives null.
        assertNull(ad.getExpressAdView(host));
        view.performClick();
        view.performLongClick();
        // Rendering again after the first render is recorded as onRenderFail.
        ad.render();
        content.removeView(view);
        // Once detached, the view can be fetched again.
        assertNotNull(ad.getExpressAdView(host));
        assertEquals(asList("onSuccess 2", "onRenderSuccess", "onShow", "onShowError", "onClicked", "onClosed []",
                "onRenderFail", "onShowError"), r.events);
    }

    @Test
    public void slotIdsThatAreNotPositiveNumbersFail() {
        // Three bad ids times three types, plus draw with "abc", give ten loaders, and each fails
        // once with -9999 and an empty message.
        for (String id : new String[]{"abc", "0", ""}) {
            loader(4, id, 1, false);
            loader(14, id, 1, false);
            loader(9, id, 1, false);
        }
        loader(10, "abc", 1, false);
        assertEquals(Collections.nCopies(10, "onError [-9999, ]"), r.events);
    }

    @Test
    public void feedRules() {
        // Asking for zero feed ads gets an empty answer, reported as -40003.
        loader(4, "1", 0, false);
        loader(4, "1", 1, false);
        // With bidding off the ad reports 0, where the bidding test reads 200.
        assertEquals(0, r.ads.get(0).getBiddingECPM());
        ((KSFeedAOLLoader) loader(4, "1", 1, false)).onError(40001, "sdk");
        // An entry made with no SDK ad reports a render failure instead of throwing.
        KSFeedAOLEntry entry = new KSFeedAOLEntry(null, host);
        entry.setFeedAdCallback(r.ads.get(0).getFeedAdCallback());
        entry.render();
        assertEquals(asList("onError [-40003, ad error -200000]", "onSuccess 1", "onSuccess 1", "onError [40001, sdk]",
                "onRenderFail"), r.events);
    }

    @Test
    public void entriesReportBiddingToTheSdkAd() {
        List<String> calls = new ArrayList<>();
        KSFeedAOLEntry entry = new KSFeedAOLEntry(null, host);
        // Each call is recorded as its method name followed by its first argument and, for the
        // exposure report, the reason's winEcpm.
        entry.setAdEntry((KsFeedAd) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{KsFeedAd.class},
                (p, m, a) -> calls.add(m.getName() + a[0] + (a.length > 1 ? ((AdExposureFailedReason) a[1]).winEcpm : ""))));
        // A win sets the first argument, 300, as the bid; a loss goes out as one exposure-failed
        // report.
        entry.biddingSuccess(300, 200);
        entry.biddingFail(500, 1, 3);
        assertEquals(asList("setBidEcpm300", "reportAdExposureFailed2500"), calls);
    }

    @Test
    public void drawPlaysItsVideoWhileAttached() {
        loader(10, "1", 1, false);
        // The render result is posted to the main looper, so onRenderSuccess arrives only at idle,
        // after the attach, detach and reattach events.
        r.ads.get(0).render();
        View view = r.ads.get(0).getExpressAdView(host);
        content.addView(view);
        content.removeView(view);
        content.addView(view);
        // Fifteen seconds of looper time let the draw video reach its end.
        idle(15);
        assertEquals(asList("onSuccess 1", "onShow", "onStart", "onPause", "onResume", "onRenderSuccess", "onEnd"), r.events);
    }

    @Test
    public void contentPageIsEmbeddedOrShownFullScreen() {
        KSContentPage embedded = (KSContentPage) loader(14, "1", 1, false);
        // The page's fragment is added to the host before show, which gives tid "112". The second
        // loader is shown without this step and gets "111".
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, embedded.getContentPage()).commitNow();
        embedded.show(host);
        embedded.onLoadFinish(embedded.getPage(), 1);
        assertEquals("112", embedded.getTid());
        assertEquals(asList("onSuccess 1", "onShow", "onStart [1-1 15000 1 null null]"), r.events);

        KSContentPage shown = (KSContentPage) loader(14, "2", 1, false);
        shown.show(host);
        // After a full-screen show the loader offers no embeddable page.
        assertNull(shown.getContentPage());
        assertEquals("111", shown.getTid());
        // The started activity is told which page to host by the page's hash code under PAGE_ID.
        assertEquals(shown.getPage().hashCode(), shadowOf(host).getNextStartedActivity().getIntExtra("PAGE_ID", 0));
        // A second show of the same page starts no further activity.
        shown.show(host);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void contentPageScreenHostsThePageUnderItsTitleBar() {
        KSContentPage page = (KSContentPage) loader(14, "3", 1, false);
        for (int i = 0; i < 2; i++) {
            page.show(host);
            KSContentPageActivity screen = Robolectric.buildActivity(KSContentPageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            assertSame(page.getPage().getFragment(), screen.getSupportFragmentManager().findFragmentById(R.id.dcloud_content_page_contenter));
            Resources res = screen.getResources();
            int statusBar = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
            // The title bar is 50dp in pixels, rounded, plus the status bar. At density 2 with a
            // 48px status bar, 100 + 0.5 + 48 = 148.5 truncates to 148.
            assertEquals((int) (res.getDisplayMetrics().density * 50 + 0.5 + statusBar),
                    screen.findViewById(R.id.dcloud_ks_content_title).getLayoutParams().height);
            // The first round closes through the back button and the second through system back;
            // both must finish the screen.
            if (i == 0) screen.findViewById(R.id.dcloud_back_content_page).performClick(); else screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
        page.show(host);
        // Destroying the screen drops the page, so ContentPageUtils no longer finds it by its hash
        // code.
        Robolectric.buildActivity(KSContentPageActivity.class, shadowOf(host).getNextStartedActivity()).setup().destroy();
        assertNull(ContentPageUtils.getInstance().get(page.getPage().hashCode()));
        // A screen started with an id that matches no page finishes itself at once.
        assertTrue(Robolectric.buildActivity(KSContentPageActivity.class, new Intent().putExtra("PAGE_ID", 7)).setup().get().isFinishing());
    }

    @Test
    public void splashShowsOverTheHostUntilItEnds() {
        KSSplashAOL splash = (KSSplashAOL) loader(1, "1", 1, false);
        splash.show(host);
        View view = splash.splashView;
        assertSame(content, view.getParent());
        view.performClick();
        // Three seconds of looper time let the splash end, which detaches the view and gives the
        // host onClosed.
        idle(3);
        assertNull(view.getParent());
        assertEquals(asList("onSuccess 1", "onShow", "onClicked", "onClosed"), r.events);
    }

    @Test
    public void videoAdsPlayThrough() {
        for (int type : new int[]{9, 7, 15}) {
            // Types 9, 7 and 15 are reward, full screen and interstitial. No idling is needed
            // because each plays through within show, and only the reward video adds onReward.
            loader(type, "1", 1, false).show(host);
        }
        assertEquals(asList("onSuccess 1", "onShow", "onReward", "onClosed", "onSuccess 1", "onShow", "onClosed",
                "onSuccess 1", "onShow", "onClosed"), r.events);
    }

    @Test
    public void loaderRules() {
        // A loader with a null slot still takes SDK callbacks directly. Showing before any load
        // gives onShowError, an error passes through, and an empty reward list or a null splash ad
        // both fail with -40003.
        KSRewardAOL reward = r.on(new KSRewardAOL(null, host));
        reward.show(host);
        reward.onError(40001, "sdk");
        reward.onRewardVideoAdLoad(Collections.emptyList());
        r.on(new KSSplashAOL(null, host)).onSplashScreenAdLoad(null);
        assertEquals(asList("onShowError", "onError [40001, sdk]", "onError [-40003, ad error -200000]",
                "onError [-40003, ad error -200000]"), r.events);
    }
}
