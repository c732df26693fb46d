// Stand-in for the cloud SDK's com.bradavan.dtcloud.push.DTIOperateCallback, which no registry
// serves: the answer to one cloud operation, always delivered on the main thread.
package com.bradavan.dtcloud.push;

public interface DTIOperateCallback<T> {

    void onSuccess(T result, int code);

    /**
     * o is never null: it carries the message text. code is one of the 4000xx codes that
     * socket.utils.ServiceToast maps.
     */
    void onFail(Object o, int code, String msg);
}
