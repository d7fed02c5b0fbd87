/*
 * Password-book record persisted through LitePal, holding a category name, an account and a
 * password. It is also Serializable, so it can travel in an Intent or Bundle.
 */
package com.prileno.daygo.onbo.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 密码本条目：type 为四种类型名之一（公司密码、酒店密码、家庭密码、其他密码）
 */
public class CodeModel extends LitePalSupport implements Serializable {

    /**
     * Has no setter here; LitePal fills the id column when the record is saved.
     */
    private long id;

    private String type;

    private String account;

    private String passWord;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
