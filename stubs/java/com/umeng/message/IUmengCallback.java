// Stand-in for Umeng push's IUmengCallback (com.umeng.message): the served push jar clashes with the app's package anet.channel.c.
package com.umeng.message;

public interface IUmengCallback {

    void onSuccess();

    void onFailure(String s, String s1);
}
