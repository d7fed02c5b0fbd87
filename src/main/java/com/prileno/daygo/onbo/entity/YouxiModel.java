/*
 * Persistable LitePal record: extending LitePalSupport gives it save and query support, and each
 * public String field maps to a column.
 */
package com.prileno.daygo.onbo.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {

    public String title;
    public String image;
    public String yunyingshang;
    public String huamian;
    public String type;
    public String score;
    public String biaoqian;
    public String renqi;
    public String sysId;
}
