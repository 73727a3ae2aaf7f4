package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share (an outside social-share service, not served): the share targets and
 * the client app each one needs.
 */
public enum SHARE_MEDIA {
    QQ("QQ", "com.tencent.mobileqq"),
    QZONE("QQ空间", "com.tencent.mobileqq"),
    WEIXIN("微信", "com.tencent.mm"),
    WEIXIN_CIRCLE("朋友圈", "com.tencent.mm"),
    SINA("新浪微博", "com.sina.weibo");

    private final String showWord;
    private final String clientPackage;

    SHARE_MEDIA(String showWord, String clientPackage) {
        this.showWord = showWord;
        this.clientPackage = clientPackage;
    }

    public String getShowWord() {
        return showWord;
    }

    public String getClientPackage() {
        return clientPackage;
    }
}
