/*
 * Returns the unit_bpm string resource, resolved through the given context.
 */
package com.zaltator.app.assets;

import android.content.Context;

import com.zaltator.app.R;

public class Units {
    public static String bpm(Context context) {
        return context.getString(R.string.unit_bpm);
    }
}
