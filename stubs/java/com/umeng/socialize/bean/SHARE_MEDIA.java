// Stand-in for Umeng socialize's SHARE_MEDIA (the share SDK is not served): the platforms this app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
