/*
 * Message priority carried by NetMsg; only one level exists.
 */
package com.fennovik.common.net;

/**
 * 消息级别
 */
public enum EMsgLevel {
	normal
}
