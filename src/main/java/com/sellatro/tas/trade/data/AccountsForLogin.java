/*
 * Plain mutable holder whose setters store values without checks. account starts as "", so
 * getAccount returns null only if null is set.
 */
package com.sellatro.tas.trade.data;

/**
 * What the login form holds for one account tab (type 0 real, 1 virtual) while the other tab is
 * shown: the typed account name and the remember switch.
 */
public class AccountsForLogin {
    /**
     * 0 or 1 by the class's own convention; the int default is 0.
     */
    private int type;
    private boolean saveAccount;
    private String account = "";

    public AccountsForLogin() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSaveAccount() {
        return saveAccount;
    }

    public void setSaveAccount(boolean saveAccount) {
        this.saveAccount = saveAccount;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
