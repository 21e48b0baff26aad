package com.fennovik.commons.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主键<br/>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface KdsPrimaryKey {

	/**
	 * 字段名称<br/>
	 * @return
	 */
	public String name() default "";
	
	/**
	 * 字段默认值<br/>
	 * @return
	 */
	public String defaultValue() default "";
	
	
	/**
	 * 是否自增<br/>
	 * @return
	 */
	public boolean autoIncrement() default false;
}
