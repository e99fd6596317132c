package com.zalnetor.soldera.pttmanager.callback;

/**
 * 对讲相关接口回调
 */
public interface PTTCallBack {
    /**
     * 请求对讲成功通知
     */
    void onSuccess();

    /**
     * @param errorCode 错误码
     * @description 请求对讲/实时对讲等失败通知接口
     */
    void onError(int errorCode);
}
