package com.common.httplibrary.eventbus;

/**
 * 登陆成功的事件
 */
public class LoginSuccessEvent {
}
