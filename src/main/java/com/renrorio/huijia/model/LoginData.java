/*
 * Holds a login result: a password-set marker, three int amounts and a utoken.
 */
package com.renrorio.huijia.model;

import java.io.Serializable;

public class LoginData implements Serializable{
    /**
     * isset_password is a String rather than a boolean, so callers compare text, and it is null
     * when unset.
     */
    private String isset_password;
    private int balance;
    private int benefit;
    /**
     * total is stored on its own, and nothing here derives it from balance and benefit.
     */
    private int total;
    private String utoken;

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
