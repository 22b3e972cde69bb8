package com.cyvofen.watch.base;

/**
 * 说明：所有不需要混淆的类，都要实现该接口
 */
public interface NoProguard {
}
