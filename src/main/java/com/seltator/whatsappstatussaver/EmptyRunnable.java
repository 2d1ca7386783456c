/*
 * A shared Runnable that does nothing, for use where a callback is required.
 */
package com.seltator.whatsappstatussaver;

final class EmptyRunnable implements Runnable {
    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    EmptyRunnable() {
    }

    @Override
    public final void run() {
    }
}
