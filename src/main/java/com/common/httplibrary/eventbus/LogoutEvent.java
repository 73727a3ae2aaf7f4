package com.common.httplibrary.eventbus;

/**
 * 登出事件，后台接口返回登录失效的code码时发送
 */
public class LogoutEvent {
}
