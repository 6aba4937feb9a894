/*
 * Stand-in for the ACCS channel SDK (com.taobao.accs): it only logs the settings it is given.
 */
package com.taobao.accs;

import android.content.Context;
import android.util.Log;

public class ACCSClient {
    public static void init(Context context, AccsClientConfig config) {
        Log.i("ACCSClient", "init appKey=" + config.appKey + " tag=" + config.tag);
    }
}
