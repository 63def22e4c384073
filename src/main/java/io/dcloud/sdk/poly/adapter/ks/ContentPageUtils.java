/*
 * Keeps fragments in one shared map keyed by an integer id. A loader stores a content fragment
 * here, and a separately started activity finds the same fragment by the id carried in its intent,
 * then removes the entry when it is finished.
 */
package io.dcloud.sdk.poly.adapter.ks;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public class ContentPageUtils {

    public static ContentPageUtils instance;
    public final HashMap<Integer, Fragment> pageMap;

    public ContentPageUtils() {
        pageMap = new HashMap<>();
    }
    
    public static ContentPageUtils getInstance() {
        if (instance == null) {
            synchronized (ContentPageUtils.class){
                if (instance == null) {
                    instance = new ContentPageUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when nothing is stored under id.
     */
    public Fragment get(int id) {
        return pageMap.get(id);
    }

    public void insert(int id, Fragment content) {
        pageMap.put(id, content);
    }

    public void remove(int id) {
        try {
            pageMap.remove(id);
        } catch (Exception e) {
        }
    }
}
