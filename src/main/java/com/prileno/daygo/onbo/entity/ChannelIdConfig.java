/*
 * Maps the app's channel string resource to an integer id. The lookup table is a fixed HashMap
 * built once at class load with Kotlin's hashMapOf and to helpers. getValue reads the channel
 * string through the application context and returns the matching Integer, or null when that
 * string is not one of the ten keys, so callers must handle null. The private constructor stops
 * new instances, and INSTANCE is the only one.
 */
package com.prileno.daygo.onbo.entity;

import com.iudji.nwuui.ejj.R;
import com.prileno.daygo.onbo.App;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

public final class ChannelIdConfig {
    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    private static final HashMap<String, Integer> values = MapsKt.hashMapOf(
            TuplesKt.to("huawei", 8),
            TuplesKt.to("vivo", 9),
            TuplesKt.to("xiaomi", 11),
            TuplesKt.to("oppo", 12),
            TuplesKt.to("tecent", 13),
            TuplesKt.to("wandoujia", 14),
            TuplesKt.to("three", 15),
            TuplesKt.to("baidu", 16),
            TuplesKt.to("honor", 21),
            TuplesKt.to("meizu", 17)
    );

    private ChannelIdConfig() {
    }

    public static final Integer getValue() {
        return values.get(App.getContext().getString(R.string.channel));
    }
}
