// Stand-in for the Pgyer update/feedback SDK (com.pgyersdk), a service SDK.
package com.pgyersdk.c;

/**
 * The SDK's hidden string table. This stand-in holds none of the SDK's strings: it returns the key
 * itself as text, an opaque placeholder.
 */
public class b {

    public static String a(int key) {
        return String.valueOf(key);
    }
}
