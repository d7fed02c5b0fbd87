/*
 * Holds a file path, name and duration as strings; the constructor takes name before duration,
 * unlike the field order.
 */
package com.prileno.daygo.onbo.entity;

public class RecordEvent {

    public String path;
    public String duration;  //时长
    public String name; //文件名称

    public RecordEvent(String path, String name, String duration) {
        this.path = path;
        this.duration = duration;
        this.name = name;
    }
}
