/*
 * Holds the request and reply fields of the bank-card quick-authentication call, sub-command 1013,
 * which BankQuickAuthenticationCoder writes out and later fills.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;

/**
 * 功能：银行卡,快捷方式认证
 */
public class BankQuickAuthenticationEntity extends AProtocol implements Serializable {
   /**
    * Fixed so that serialized instances stay readable; changing it makes earlier serialized forms
    * fail to deserialize.
    */
   private static final long serialVersionUID = 3532959362666928055L;

   public static final short SUB_CMD = (short) 1013;

   /**
    * 识别类别
    */
   public String identitytype;
   /**
    * 识别码
    */
   public String identityno;
   /**
    * 客户名称
    */
   public String custname;
   /**
    * 资金账号
    */
    public String bankacco;
   /**
    * 银行编号
    */
   public String bankserial;
   /**
    * 手机号码
    */
   public String mobile;
   /**
    * 快捷方式
    */
   public String capitalmode ;
   /**
    * 用户交易密码
    */
   public String authcode;
   /**
    * 客户号
    */
   public String custno;

   /**
    *支行
    */
   public String branchbank;
   /**
    * 开户人
    */
   public String bankacconame;

   public BankQuickAuthenticationEntity(int cmdVersion) {
      // The flag is built as 6-SUB_CMD-time, for example "6-1013-" followed by the result of
      // DateUtils.getTime(). The same 6 and SUB_CMD are also passed as the next two arguments, so
      // the flag and those arguments agree.
      super(String.format("%s-%s-%s", (short) 6, SUB_CMD, DateUtils.getTime()), (short) 6, SUB_CMD, cmdVersion, false, true);
   }

}
