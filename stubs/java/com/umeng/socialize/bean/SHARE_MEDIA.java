package com.umeng.socialize.bean;

/*
 * Stand-in for the Umeng share SDK's platform enum com.umeng.socialize.bean.SHARE_MEDIA, which
 * no registry serves. It holds the platforms the app names: WeChat friends, WeChat moments,
 * WeChat favorites (checked by name in the share result), QQ and Qzone.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    QQ,
    QZONE
}
