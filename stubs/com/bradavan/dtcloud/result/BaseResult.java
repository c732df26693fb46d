// Stand-in for the cloud SDK's com.bradavan.dtcloud.result.BaseResult, which no registry serves:
// the answer of a cloud operation. errcode 0 means done; the SDK stand-in reports errors through
// onFail, except a refused sign-in, which comes as a LoginResult with its errcode.
package com.bradavan.dtcloud.result;

public class BaseResult {

    protected int errcode;

    public int getErrcode() {
        return errcode;
    }
}
