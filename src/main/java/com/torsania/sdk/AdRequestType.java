package com.torsania.sdk;

/**
 * Picks which request address is used; the Builder defaults to OFFICIAL.
 */
public enum AdRequestType {
    OFFICIAL, // 正式请求地址
    TEST, // 测试请求地址
    DEMO // 测试 Demo请求地址
}
