package com.dormetix.servicer.event;

/**
 * desc : 更新商户
 */
public class RefreshStoreEvent {
}
