/*
 * Stand-in for the ChinaUMS unified payment plugin (com.chinaums.pppay.unify): a pay request.
 */
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
