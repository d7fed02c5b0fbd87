/*
 * Holds a response's code, message and nested PolicyInfoObjModel. msg starts as an empty string
 * and obj as a fresh PolicyInfoObjModel, so getObj is non-null unless setObj is given null. code
 * defaults to 0.
 */
package com.prileno.daygo.onbo.entity;

public final class PolicyInfoModel {
    private int code;
    private String msg = "";
    private PolicyInfoObjModel obj = new PolicyInfoObjModel();

    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setMsg(String str) {
        this.msg = str;
    }

    public final PolicyInfoObjModel getObj() {
        return this.obj;
    }

    public final void setObj(PolicyInfoObjModel obj) {
        this.obj = obj;
    }

    @Override
    public String toString() {
        // The nested part prints through PolicyInfoObjModel.toString, which shows only its
        // pageUrl.
        return "PolicyInfoModel(code=" + this.code + ", msg='" + this.msg + "', obj=" + this.obj + ')';
    }
}
