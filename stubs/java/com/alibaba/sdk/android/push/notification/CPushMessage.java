// Stand-in for Alibaba cloud push com.alibaba.sdk.android.push.notification.CPushMessage: a pushed message's text.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private final String content;

    public CPushMessage(String content) { this.content = content; }
    public String getContent() { return content; }
}
