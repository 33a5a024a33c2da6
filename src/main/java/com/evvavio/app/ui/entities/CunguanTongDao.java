package com.evvavio.app.ui.entities;

/**
 * 存管通参数
 */
public class CunguanTongDao {
	/**
	 * 服务名 REQ_QRY_CUST_BA 余额查询
	 * REQ_QRY_TXN_CUST 交易查询
	 * REQ_QRY_TXNSTAT_SNO 原交易明细查询
	 */
	public String serviceName;
	/**
	 * 请求数据 RSA加密id=******&channelNo=****&platformNo=****&bizNo=****
	 */
	public String reqData;
	/**
	 * 请求时带上用户必须参数
	 */
	public String userdevice;
	/**
	 * 网关证书 TEST000001
	 */
	public String keySerial;
	/**
	 * 平台号*
	 */
	public String platformNo;
	/**
	 * 防篡改*
	 */
	public String sign;
}
