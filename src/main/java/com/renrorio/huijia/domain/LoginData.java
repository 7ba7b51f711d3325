/*
 * Holds a token string, three int amounts and a password-set marker as a serializable bean. The
 * marker is kept as a String, not a boolean, so callers must compare its text. Total is not
 * computed from balance and benefit here; each value is stored exactly as set.
 */
package com.renrorio.huijia.domain;

import java.io.Serializable;

public class LoginData implements Serializable {

    private int balance;
    private int benefit;
    private int total;
    private String utoken;
    private String isset_password;

    public String getIsset_password() {
        return isset_password;
    }

    public void setIsset_password(String isset_password) {
        this.isset_password = isset_password;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getBenefit() {
        return benefit;
    }

    public void setBenefit(int benefit) {
        this.benefit = benefit;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getUtoken() {
        return utoken;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }
}
