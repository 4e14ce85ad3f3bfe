/*
 * Static holder of one Context; each init call replaces the value kept before.
 */
package com.taldevan.smaetrader.mobile_core.startup;

import android.content.Context;

/**
 * Start-up of the shared library: keeps the application context for library code.
 */
public final class CoreInitializer {

    private static Context context;

    private CoreInitializer() {
    }

    public static void init(Context appContext) {
        Context application = appContext.getApplicationContext();
        // Keeps the given context when it has no application context; a null argument throws
        // before this line.
        context = application != null ? application : appContext;
    }
}
