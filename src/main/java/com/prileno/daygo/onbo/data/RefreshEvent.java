package com.prileno.daygo.onbo.data;

/**
 * 授权后刷新音频列表的事件
 */
public class RefreshEvent {
}
