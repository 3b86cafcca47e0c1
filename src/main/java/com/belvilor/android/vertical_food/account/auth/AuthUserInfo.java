/*
 * Carries the result of a third-party authorization: identity, display data and credentials.
 * LoginAction turns snsId, type, nickname and profileUrl into login parameters.
 */
package com.belvilor.android.vertical_food.account.auth;

public class AuthUserInfo {

    /**
     * The constructor does not set uid, so it stays null unless assigned later.
     */
    public String uid;

    /**
     * 第三方id
     */
    public String snsId;

    /**
     * 第三方用户类型 01：腾讯 02：微信 03：新浪
     */
    public String type;

    /**
     * 登录方在第三方用户名
     */
    public String nickname;

    /**
     * 第三方用户头像
     */
    public String profileUrl;

    public String token;

    public String secret;

    /**
     * 授权code过期时间
     */
    public long expiresIn;

    public AuthUserInfo(String type, String snsId, String nickname, String profileUrl, String token, String secret,
            long expiresIn) {
        this.type = type;
        this.snsId = snsId;
        this.nickname = nickname;
        this.profileUrl = profileUrl;
        this.token = token;
        this.secret = secret;
        this.expiresIn = expiresIn;
    }
}
