package com.cynevel.sdk.plugin.user;

/**
 * @ClassName UserInfos.java
 * @description 登录成功后返回给游戏的用户信息
 **/
public class UserInfos {
    private String userId = "";
    private String userName = "";
    private String nickName = "";
    private String avatarUrl = "";
    private String token = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "UserInfos>>>userId=" + userId + "||userName=" + userName + "||nickName=" + nickName
                + "||avatarUrl=" + avatarUrl;
    }
}
