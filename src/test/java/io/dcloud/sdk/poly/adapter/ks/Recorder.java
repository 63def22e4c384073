/*
 * One dynamic proxy plays every host listener. It is set as a loader's load listener and video
 * callback, and as the feed callback of each ad it receives. invoke turns each call into the
 * method name plus its arguments and appends that to events. A call whose first argument is a list
 * records the list's size instead and keeps the ads for the test to drive. invoke always returns
 * null, so a listener method with a primitive result would throw.
 */
package io.dcloud.sdk.poly.adapter.ks;

import io.dcloud.sdk.core.interfaces.AOLLoader;
import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The host's listeners: record every callback, and print it when given a name. */
public class Recorder implements InvocationHandler {
    public final List<String> events = new ArrayList<>();
    public final List<DCBaseAOL> ads = new ArrayList<>();
    private final String name;
    /**
     * The casts in on and invoke succeed only because the cast types are among these interfaces or
     * what they extend.
     */
    private final Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{
            AOLLoader.LoadListener.class, AOLLoader.DrawAOLInteractionListener.class, AOLLoader.ContentPageVideoListener.class}, this);

    public Recorder(String name) {
        this.name = name;
    }

    public <T extends DCBaseAOLLoader> T on(T loader) {
        loader.setLoadListener((AOLLoader.LoadListener) listener);
        loader.setVideoAdCallback((AOLLoader.VideoAOLInteractionListener) listener);
        return loader;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String event = method.getName();
        // Proxy passes null for methods with no arguments, so args[0] is read only when there is
        // one.
        if (args != null && args[0] instanceof List) {
            // Each ad gets the same proxy as its feed callback before it is stored, so its render
            // and show events land in the same list.
            for (DCBaseAOL ad : (List<DCBaseAOL>) args[0]) ad.setFeedAdCallback((AOLLoader.FeedAOLInteractionListener) listener);
            ads.addAll((List<DCBaseAOL>) args[0]);
            // For example, onSuccess with two ads is recorded as "onSuccess 2".
            event += " " + ((List<?>) args[0]).size();
        } else if (args != null) {
            // Other arguments print as a list; an error of -9999 with an empty message gives
            // "onError [-9999, ]".
            event += " " + Arrays.asList(args);
        }
        events.add(event);
        if (name != null) System.out.println(name + ": " + event);
        return null;
    }
}
