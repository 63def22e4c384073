// Stand-in for the host program that loads this plug-in: only what the adapter calls.
package io.dcloud.sdk.core.util;

public class AOLErrorUtil {
    public static String getErrorMsg(int code) {
        return "ad error " + code;
    }
}
