/*
 * Carries the 304 target-fund query: six request strings the caller sets before encoding, and the
 * list of TranGetIntoTargetListFundEntity objects that TranGetIntoTargetFundCoder.decode adds to.
 * The list starts empty and is built in place.
 */
package com.fennovik.comon.model.trade;

import com.fennovik.common.protocol.AProtocol;
import com.fennovik.commons.lang.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class TranGetIntoTargetFundEntity extends AProtocol implements Serializable {
  public static final long serialVersionUID = 2543796500214334172L;
  public static final short SUB_CMD          = 304;
  // 请求
  public String             custNo;                              //客户号
  public String             password;                                //密码
  public String             sharetype;                               //基金信息
  public String             taCode;                              //TA代码
  public String             fundcode;                               //基金代码
  public String             isMerge;                               //收益结转方式
  
  // 响应
  public ArrayList<TranGetIntoTargetListFundEntity> items = new ArrayList<TranGetIntoTargetListFundEntity>();
  
  /**
   * Builds the id "6-304-" followed by the DateUtils.getTime() value, and passes 6 and SUB_CMD as
   * the second and third arguments.
   */
  public TranGetIntoTargetFundEntity(int cmdVersion) {
    super(String.format("%s-%s-%s", Short.valueOf((short) 6), Short.valueOf(SUB_CMD), Long.valueOf(DateUtils.getTime())),
    		(short) 6, 
    		SUB_CMD, 
    		cmdVersion, 
    		false, 
    		true);
  }
}
