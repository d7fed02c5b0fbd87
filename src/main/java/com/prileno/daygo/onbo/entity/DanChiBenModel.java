/*
 * LitePal-persisted, serializable record that holds only an id and a title.
 */
package com.prileno.daygo.onbo.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DanChiBenModel extends LitePalSupport implements Serializable {

    public long id;

    public String title;
}
