/*
 * Groups int constants for proxy handler messages: WHAT holds the message kind, ARG1 the action
 * (callback, toast or progress dialog), and ARG2 is empty.
 */
package com.framework.proxy;

/**
 * 代理中使用的handler  中消息参数
 */
public class MessageArg {

	public static class WHAT{
		/**
		 * 用于主线程返回的消息处理
		 */
		public final static int UI_MESSAGE = 0;
	}

	public static class ARG1 {
		/** 描述了用于handler的消息类型 */
		public final static int CALL_BACK_METHOD = 2;

		/** 描述显示Toast的消息参数 */
		public final static int TOAST_MESSAGE = 1;

		/** 描述显示进度等待框的消息参数 */
		public final static int PROGRESSDIALOG_MESSAGE = 3;
	}

	public static class ARG2 {

	}
}
