package com.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注异步调用的方法
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AsyncAtomMethod {

	/**
	 * 是否需要对话框提示
	 */
	boolean withDialog() default false;

	/**
	 * 是否需要可取消的对话框提示
	 */
	boolean withCancelableDialog() default false;

	/**
	 * 需要对话框显示内容
	 */
	String withMessage() default "正在加载，请稍后...";


	/**
	 * 异步方法中定义的参数类型
	 */
	ArgType methodType() default ArgType.atom;

	/**
	 * 区别异步方法中的参数类型枚举
	 */
	enum ArgType {
		 /** 普通类型 */
		 normal,
		 /** 异步的atom类型*/
		 atom
	}

}
