package com.ixderia.analytics.model;

// 游戏上报的用户数据
public class UserData {

    private String accountId = ""; // 游戏账号id
    private String serverAccountId = ""; // SDK服务器分配的用户id
    private String server = ""; // 区服
    private int level = 0;
    private int money = 0;
    private int coin = 0;
    private int score = 0;
    private int gender = 0;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getServerAccountId() {
        return serverAccountId;
    }

    public void setServerAccountId(String serverAccountId) {
        this.serverAccountId = serverAccountId;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
