// Stand-in for Umeng push's IUmengRegisterCallback (com.umeng.message); push needs Umeng's servers.
// PushAgent.register() calls it on the main looper.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
