/*
 * Stand-in for the Agoo push registration SDK (com.taobao.agoo): it only logs the tag it is given.
 */
package com.taobao.agoo;

import android.content.Context;
import android.util.Log;

public class TaobaoRegister {
    public static void setAccsConfigTag(Context context, String tag) {
        Log.i("TaobaoRegister", "setAccsConfigTag " + tag);
    }
}
