/*
 * Shows a content-page fragment full screen. onCreate lets the window draw behind a transparent
 * status bar, sizes the title bar to 50dp plus the status bar height, and adds the fragment stored
 * in ContentPageUtils under the intent's PAGE_ID to the container. Back press, the back view and a
 * destroy that is not a configuration change each remove that map entry, so the shared map stops
 * holding the fragment.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class KSContentPageActivity extends FragmentActivity {

    public int pageId;

    /**
     * 获取状态栏高度，失败时返回 -1
     *
     * @param c context
     */
    public int getStatusHeight(Context c) {
        try {
            // Below Android 10 the height is read reflectively from the internal dimen class; from
            // Android 10 on it is found by name through getIdentifier.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimenInstance = dimenClass.newInstance();
                int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenInstance).toString());
                return c.getResources().getDimensionPixelSize(resId);
            }
            Resources resources = c.getResources();
            int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the name is unknown, so only a positive id is used.
            if (identifier > 0) {
                return resources.getDimensionPixelSize(identifier);
            }
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        ContentPageUtils.getInstance().remove(pageId);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // During a configuration change the recreated activity receives the same intent, so the
        // entry is kept for the new instance to find.
        if (!isChangingConfigurations()) {
            ContentPageUtils.getInstance().remove(pageId);
        }
        super.onDestroy();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dcloud_content_page_activity);
        Window window = getWindow();
        View decorView = window.getDecorView();
        // These flags let content lay out under the status bar; the taller title bar below makes
        // up for that overlap.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        RelativeLayout titleBar = findViewById(R.id.dcloud_ks_content_title);
        float pxDensity = getResources().getDisplayMetrics().density;

        // At density 3.0 with a 72px status bar, 150 + 0.5 + 72 is truncated by the cast to 222px;
        // the 0.5 rounds the dp part.
        int height = (int) (pxDensity * 50 + 0.5 + getStatusHeight(this));
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        lp.height = height;
        titleBar.setLayoutParams(lp);

        Intent intent = getIntent();
        // A missing extra gives -1. Whenever no fragment is stored under the id, the key is
        // removed and the activity closes at once.
        pageId = intent.getIntExtra("PAGE_ID", -1);
        Fragment content = ContentPageUtils.getInstance().get(pageId);
        if (content != null) {
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.dcloud_content_page_contenter, content).commitAllowingStateLoss();
        }else {
            ContentPageUtils.getInstance().remove(pageId);
            finish();
        }
        findViewById(R.id.dcloud_back_content_page).setOnClickListener((v) -> {
            ContentPageUtils.getInstance().remove(pageId);
            finish();
        });
    }
}
