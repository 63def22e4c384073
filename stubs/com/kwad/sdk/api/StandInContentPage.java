// Stand-in for the ad SDK (no registry serves it): a content page whose fragment shows a plain view and,
// first resumed, loads its one item and plays it.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

class StandInContentPage implements KsContentPage {
    private final PageFragment fragment = new PageFragment();
    private final List<OnPageLoadListener> loadListeners = new ArrayList<>();
    private final ContentItem item = new ContentItem();
    private VideoListener videoListener;

    StandInContentPage(long posId) {
        fragment.page = this;
        item.id = posId + "-1";
        item.videoDuration = 15000;
        item.materialType = 1;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    @Override
    public void addPageLoadListener(OnPageLoadListener listener) {
        loadListeners.add(listener);
    }

    public static class PageFragment extends Fragment {
        StandInContentPage page;
        private boolean played;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText("Content page, item " + page.item.id);
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (played) return;
            played = true;
            for (OnPageLoadListener l : page.loadListeners) l.onLoadStart(page, 0);
            for (OnPageLoadListener l : page.loadListeners) l.onLoadFinish(page, 1);
            // Only the start of play is reported; no video plays, so the listener never hears of a
            // pause, resume or completion as it would from the real content page.
            page.videoListener.onVideoPlayStart(page.item);
        }
    }
}
