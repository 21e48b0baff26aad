/*
 * Holds the session key sent by the log-out call, sub-command 1011, and the code and message its
 * reply sets.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * 功能：退出系统
 */
public class ExitSystemEntity extends AProtocol implements Serializable {
   private static final long serialVersionUID = -3767205012306204663L;

   public static final short SUB_CMD = (short) 1011;

   /**
    * 会话标识
    */
   public String sessionkey;

   /**
    * 错误码
    */
   public String code;
   /**
    * 错误信息
    */
   public String message;

   public ExitSystemEntity(int cmdVersion) {
      // Example flag: "6-1011-" followed by the result of DateUtils.getTime().
      super(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()), (short) 6, SUB_CMD, cmdVersion, false, true);
   }

}
