package com.bradavan.lib.result;

/**
 * The answer of the app's server: errcode 0 means done, otherwise one of the codes ServiceToast
 * maps.
 */
public class BaseResult {

    public int errcode;
}
