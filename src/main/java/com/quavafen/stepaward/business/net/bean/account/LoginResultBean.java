package com.quavafen.stepaward.business.net.bean.account;

/**
 * The server's answer to a sign-in: its state and the user's token.
 */
public class LoginResultBean {

    private int state;
    private String token;

    public LoginResultBean() {
    }

    public LoginResultBean(int state, String token) {
        this.state = state;
        this.token = token;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
