/*
 * Holds one server entry from the initialisation response: its type, URL and port, all kept as
 * strings, including the port.
 */
package com.fennovik.common.model.xt;

import java.io.Serializable;

/**
 * 获取初始化信息
 */
public class ServerInfoListEntity implements Serializable  {
	
	private static final long serialVersionUID = -2559398786894951258L;

	/**	serveritems	-服务器列表  */
	public String serverType;
	
	/**	serveritems	-服务器列表 	*/
	public String serverURL;
	
	/**	serveritems	-服务器列表  	*/
	public String serverPort;
	
}
