/*
 * Stand-in for the ChinaUMS unified payment plugin (com.chinaums.pppay.unify): the pay result.
 */
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
