/*
 * Loads a content page from the ad SDK and delivers it in one of two ways. load turns the numeric
 * slot id into a scene, receives the page synchronously, registers this object for page-load and
 * video events, and then reports success. The host then either takes the fragment with
 * getContentPage to embed it, or calls show, which stores the fragment in ContentPageUtils and
 * opens KSContentPageActivity. Each path sets a flag that the other checks, so only one of them
 * takes effect. SDK video events are copied into ContentPageItem objects for a
 * ContentPageVideoListener callback.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.interfaces.AOLLoader;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.v3.cp.DCContentPage;

public class KSContentPage extends DCBaseAOLLoader implements KsContentPage.VideoListener, KsContentPage.OnPageLoadListener {
    public static final int NONE_CODE = 0;
    /**
     * Makes onLoadFinish one-shot, so the host gets onShow at most once per loader even if the
     * page finishes loading again.
     */
    public boolean showNotified = false;

    public KsContentPage contentPage;
    /**
     * shown and contentFetched record which delivery path was taken; getContentPage gives up once
     * shown is set, and show gives up once contentFetched is set.
     */
    public boolean shown;
    public boolean contentFetched;
    
    public KSContentPage(DCloudAOLSlot slot, Activity act) {
        super(slot, act);
    }

    /**
     * The fetched flag is set even when load produced no page, and in that case null is returned,
     * which still blocks a later show.
     */
    public Fragment getContentPage() {
        if (shown) {
            return null;
        }
        contentFetched = true;
        return contentPage != null ? contentPage.getFragment() : null;
    }

    public KsContentPage getPage() {
        return contentPage;
    }

    @Override
    public String getTid() {
        // shown is checked before contentFetched, and the base class tid applies only when neither
        // path has run.
        if (shown) {
            return "111";
        }
        if (contentFetched) {
            return "112";
        }
        return super.getTid();
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void init(String appid, String appKey) {
        KSInit.getInstance().init(getActivity(), appid);
    }

    @Override
    public void load() {
        String slotId = getSlotId();
        // An empty slot id fails at once with -9999, before any parsing.
        if(TextUtils.isEmpty(slotId)){
            loadFail(-9999,"");
            return;
        }
        long ksPos = 0;
        // A non-numeric id leaves ksPos at 0, so it hits the same -9999 failure as zero or
        // negative ids; "abc" and "-5" both end there.
        try {
            ksPos = Long.parseLong(slotId);
        }catch (Exception e) {
        }
        if (ksPos <= 0) {
            loadFail(-9999,"");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(ksPos).adNum(1);
        // The page comes back directly rather than through a callback, so success or failure is
        // decided here, and a null page is reported with code -1.
        contentPage = KsAdSDK.getLoadManager().loadContentPage(builder.build());
        if (contentPage == null) {
            loadFail(-1,"内容联盟创建失败");
            return;
        }
        // Both listeners are registered before loadSuccess, so this object is already listening by
        // the time the host learns the load succeeded.
        contentPage.setVideoListener(this);
        contentPage.addPageLoadListener(this);
        loadSuccess();
    }

    @Override
    public void onLoadStart(KsContentPage ksContentPage, int i) {

    }

    @Override
    public void onLoadError(KsContentPage ksContentPage, String msg) {

    }

    @Override
    public void onLoadFinish(KsContentPage ksContentPage, int i) {
        if (showNotified) {
            return;
        }
        showNotified = true;
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
        // Video events reach the host only when its callback implements ContentPageVideoListener.
        // Each event builds a new item with id, duration and material type as strings, so a
        // duration of 15000 becomes "15000".
        if (getVideoAdCallback() instanceof AOLLoader.ContentPageVideoListener) {
            DCContentPage.ContentPageItem item = new DCContentPage.ContentPageItem();
            item.setId(contentItem.id);
            item.setDuration(contentItem.videoDuration + "");
            item.setType(contentItem.materialType+"");
            ((AOLLoader.ContentPageVideoListener) getVideoAdCallback()).onStart(item);
        }
    }

    @Override
    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
        if (getVideoAdCallback() instanceof AOLLoader.ContentPageVideoListener) {
            DCContentPage.ContentPageItem item = new DCContentPage.ContentPageItem();
            item.setId(contentItem.id);
            item.setDuration(contentItem.videoDuration + "");
            item.setType(contentItem.materialType+"");
            ((AOLLoader.ContentPageVideoListener) getVideoAdCallback()).onResume(item);
        }
    }

    @Override
    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
        if (getVideoAdCallback() instanceof AOLLoader.ContentPageVideoListener) {
            DCContentPage.ContentPageItem item = new DCContentPage.ContentPageItem();
            item.setId(contentItem.id);
            item.setDuration(contentItem.videoDuration + "");
            item.setType(contentItem.materialType+"");
            ((AOLLoader.ContentPageVideoListener) getVideoAdCallback()).onPause(item);
        }
    }

    @Override
    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
        if (getVideoAdCallback() instanceof AOLLoader.ContentPageVideoListener) {
            DCContentPage.ContentPageItem item = new DCContentPage.ContentPageItem();
            item.setId(contentItem.id);
            item.setDuration(contentItem.videoDuration + "");
            item.setType(contentItem.materialType+"");
            ((AOLLoader.ContentPageVideoListener) getVideoAdCallback()).onComplete(item);
        }
    }

    @Override
    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int code, int extra) {
        if (getVideoAdCallback() instanceof AOLLoader.ContentPageVideoListener) {
            DCContentPage.ContentPageItem item = new DCContentPage.ContentPageItem();
            item.setId(contentItem.id);
            item.setDuration(contentItem.videoDuration + "");
            item.setType(contentItem.materialType+"");
            // Errors also carry the SDK's code and extra value, converted to strings as the item's
            // error code and error message.
            item.setErrorCode(code+"");
            item.setErrorMsg(extra+"");
            ((AOLLoader.ContentPageVideoListener) getVideoAdCallback()).onError(item);
        }
    }

    @Override
    public void show(Activity act) {
        // If the host already fetched the fragment, show returns without setting shown, so getTid
        // keeps reporting the fetched state.
        if (contentFetched) {
            return;
        }
        // shown is set before the null check, so even without a page every later getContentPage
        // call returns null.
        shown = true;
        if (contentPage == null) {
            return;
        }
        // The fragment is handed to the activity through ContentPageUtils, keyed by the page's hash code
        int cpId = contentPage.hashCode();
        // An entry already stored under this id means the fragment was handed off before and not
        // yet removed by the activity, so a repeated show starts no second activity.
        if (ContentPageUtils.getInstance().get(cpId) != null) {
            return;
        }
        ContentPageUtils.getInstance().insert(cpId, contentPage.getFragment());
        Intent intent = new Intent(act, KSContentPageActivity.class);
        // The activity reads PAGE_ID back from the intent to find the fragment stored just above.
        intent.putExtra("PAGE_ID", cpId);
        act.startActivity(intent);
    }

    @Override
    public void destroy() {

    }
}
