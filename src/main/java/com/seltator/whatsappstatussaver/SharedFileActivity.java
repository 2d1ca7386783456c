/*
 * Holds a single global mutable string field, url, and nothing else.
 */
package com.seltator.whatsappstatussaver;

public final class SharedFileActivity {
    public static String url = "";
}
