// Stand-in for the host program that loads this plug-in: only what the adapter calls.
package io.dcloud.sdk.core.interfaces;

import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.v3.cp.DCContentPage;

import java.util.List;

public interface AOLLoader {
    interface LoadListener {
        void onSuccess(List<? extends DCBaseAOL> ads);

        void onError(int code, String msg);
    }

    /** Events of an ad that its loader shows. */
    interface VideoAOLInteractionListener {
        void onShow();

        void onClicked();

        void onClosed();

        void onShowError();

        void onReward();
    }

    interface FeedAOLInteractionListener {
        void onRenderSuccess();

        void onRenderFail();

        void onShow();

        void onClicked();

        void onClosed(String reason);

        void onShowError();
    }

    interface DrawAOLInteractionListener extends FeedAOLInteractionListener {
        void onStart();

        void onPause();

        void onResume();

        void onEnd();
    }

    interface ContentPageVideoListener extends VideoAOLInteractionListener {
        void onStart(DCContentPage.ContentPageItem item);

        void onPause(DCContentPage.ContentPageItem item);

        void onResume(DCContentPage.ContentPageItem item);

        void onComplete(DCContentPage.ContentPageItem item);

        void onError(DCContentPage.ContentPageItem item);
    }
}
