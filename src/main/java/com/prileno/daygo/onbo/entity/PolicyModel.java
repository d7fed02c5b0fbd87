/*
 * Response holder with public code, msg and nested obj fields, reusing the same three status
 * constants as AdConfigModel; the nested Obj carries only privContent.
 */
package com.prileno.daygo.onbo.entity;

public class PolicyModel {

    /**
     * 成功
     */
    public static final int SUCCESSCODE = 200;

    /**
     * 用户存在code
     */
    public static final int USEREXISTCODE = 1;

    /**
     * 后台api出错
     */
    public static final int ERRORCODE = 0;


    public int code;
    public String msg;
    public Obj obj;

    public static class Obj {

        public String privContent;

    }
}
