/*
 * Serializable pair of average and current speed values; both start at 0.0 and are only stored and
 * read here, with no unit or computation.
 */
package com.prileno.daygo.onbo.entity;

import java.io.Serializable;

/**
 * 速度的实体类
 * */
public final class SpeedInfo implements Serializable {

    private double aveSpeed;

    private double nowSpeed;


    public final double getAveSpeed() {
        return aveSpeed;
    }

    public final double getNowSpeed() {
        return nowSpeed;
    }

    public final void setAveSpeed(double d) {
        aveSpeed = d;
    }

    public final void setNowSpeed(double d) {
        nowSpeed = d;
    }
}
