/*
 * Holds the settings for one server connection: type code, flag, name, URL and keep-alive choice,
 * plus public time and holiday fields and a static cpid shared by all instances. Equality and
 * hashing use only the server type and the URL, so hash-based collections treat such instances as
 * the same server. The static isTradeServer classifies a raw type code without needing an
 * instance.
 */
package com.fennovik.common.net.serverinfo;

public class ServerInfo {
    /**
     * Set only by the constructor, because unlike serverType it has no setter.
     */
    private int serverTypeFlag;
    private int serverType;
    private String serverFlag;
    private String serverName;
    private String url;
    private boolean keepAlive;// 连接后是否保持连接的标记
    public int serverTime;// 服务器时间
    private int serverDate;// 服务器当前日期
    public boolean isHoliday;// 是否是节假日
    /**
     * Static, so setCpid changes the value seen by every ServerInfo, including getUrl.
     */
    private static String cpid;
    
    public static String getCpid() {
        return cpid;
    }

    public static void setCpid(String cpid) {
        ServerInfo.cpid = cpid;
    }

    public ServerInfo(int serverTypeFlag, int serverType, String serverFlag, String serverName, String url, boolean keepAlive) {
        this.serverTypeFlag = serverTypeFlag;
        this.serverType = serverType;
        this.serverFlag = serverFlag;
        this.serverName = serverName;
        this.url = url;
        this.keepAlive = keepAlive;
    }

    public int getServerTypeFlag() {
        return serverTypeFlag;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public String getServerFlag() {
        return serverFlag;
    }

    public void setServerFlag(String serverFlag) {
        this.serverFlag = serverFlag;
    }

    public String getUrl() {
        if (cpid == null) {
            return url;
        } else {
            if (cpid.equals("600224")) {
            }
            return url;
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj instanceof ServerInfo) {
            ServerInfo info = (ServerInfo) obj;
            // Compares only serverType and url, so two entries with different names or keepAlive
            // values still count as equal.
            if (info.getServerType() == this.serverType && info.getUrl().equals(this.url)) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects hash alike. For example, type 8
        // with a null url gives 31 × 8 + 0 = 248.
        return 31 * serverType + (url == null ? 0 : url.hashCode());
    }

    
    
    /**
     * Returns true only for codes 8, 256 and 9; any other value falls through to false.
     */
    public static boolean isTradeServer(int serverType) {
        // 交易相关的服务器类型
        switch (serverType) {
            case 8:
                return true;
            case 256:
                return true;
            case 9:
            	return true;
            }
        return false;
    }

}
