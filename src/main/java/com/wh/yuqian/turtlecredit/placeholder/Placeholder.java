package com.wh.yuqian.turtlecredit.placeholder;

/**
 * 占位符
 */
public class Placeholder {
}
