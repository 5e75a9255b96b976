/*
 * Stand-in for the OneSignal push SDK (com.onesignal), which needs OneSignal's servers and Google
 * Play services: no push service is reached. The device's push id is made once, kept in the
 * app's preferences, and handed to idsAvailable.
 */
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OneSignal {

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static class Builder {
        Builder() {
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
        }
    }

    private static Context appContext;

    public static Builder startInit(Context context) {
        appContext = context.getApplicationContext();
        return new Builder();
    }

    /** No registration id is handed, as no push service is reached. */
    public static void idsAvailable(IdsAvailableHandler handler) {
        SharedPreferences preferences = appContext.getSharedPreferences("onesignal", Context.MODE_PRIVATE);
        String userId = preferences.getString("user_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            preferences.edit().putString("user_id", userId).apply();
        }
        handler.idsAvailable(userId, null);
    }

    public static void enableSound(boolean enable) {
    }
}
