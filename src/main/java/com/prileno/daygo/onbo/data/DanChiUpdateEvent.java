package com.prileno.daygo.onbo.data;

/**
 * 单词本条目保存后发出的事件
 */
public class DanChiUpdateEvent {
}
