// Stand-in for the ad SDK (no registry serves it): only what the adapter calls.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public interface KsContentPage {
    Fragment getFragment();

    void setVideoListener(VideoListener listener);

    void addPageLoadListener(OnPageLoadListener listener);

    class ContentItem {
        public String id;
        public long videoDuration;
        public int materialType;
    }

    interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    interface OnPageLoadListener {
        void onLoadStart(KsContentPage page, int pageIndex);

        void onLoadFinish(KsContentPage page, int itemCount);

        void onLoadError(KsContentPage page, String msg);
    }
}
