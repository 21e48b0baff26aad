/*
 * Empty Serializable base type that entities can extend, with a fixed serialVersionUID.
 */
package com.fennovik.commons.lang;

import java.io.Serializable;

public class KdsBaseEntity implements Serializable  {
	private static final long serialVersionUID = -7995717179024306707L;
}
