/* Stand-in for the QuickSDK channel SDK (a sign-in and billing service that is not served). */
package com.quicksdk.utility;

import java.util.UUID;

public class AppConfig {
    private static final AppConfig instance = new AppConfig();
    private final String oaid = UUID.randomUUID().toString();

    public static AppConfig getInstance() {
        return instance;
    }

    /** An id made once per process. */
    public String getOaid() {
        return oaid;
    }
}
