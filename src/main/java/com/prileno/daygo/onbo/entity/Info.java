package com.prileno.daygo.onbo.entity;

/**
 * 下载详细信息的实体类
 */
public class Info {

    /**
     * 总的字节数
     */
    public volatile int totalByte;

    /**
     * 断点位置,下载完成字节数
     */
    public volatile int hadfinishByte;

    /**
     * 下载速度
     */
    public volatile double speed;
}
