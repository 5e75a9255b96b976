/*
 * Stand-in for the iOS-style spinner library's colour helper (com.gmail.samehadar.iosdialog),
 * which no registry serves.
 */
package com.gmail.samehadar.iosdialog.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class DialogUtils {
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
