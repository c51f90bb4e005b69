/*
 * Stand-in for the Umeng update agent. There is no update server, so the check finds nothing.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {

    public static void update(Context context) {
        Log.i("UmengUpdateAgent", "update check: no update");
    }
}
