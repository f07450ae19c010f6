/*
 * Holds string constants for login requests: partner and platform identifiers, third-party login
 * type tags and server return codes. The codes 1000, 1006 and 1101 appear both in ReturnCode and
 * at top level with equal values, so either constant can be compared against a response.
 */
package com.talnora.tc.util;

public class ContantsLogin {
	public static final String ADVERTISERNAME = "";
	public static final String PARTERNAME = "evatar";
	public static final String PLAT_FORM = "android";
	public static final String THIRD_PLATE_FB = "fb";
	public static final String THIRD_PLATE_GOOGLE = "google";
	public static final String THIRD_PLATE_MAC = "mac";
	public static final String THIRD_PLATE_EVATAR = "evatar";
	/**
	 * Return codes grouped for comparison with the code string in a server reply.
	 */
	public static class ReturnCode{
		public static final String RETURN_SUCCESS = "1000";
		// 账号已存在
		public static final String ALREADY_EXIST = "1006";
		public static final String LOGIN_BACK = "1101";
		//取消 或 登陆 错误
		public static final  String YAHOO_WEB_CANNEL = "8888";
		/**
		 * Sits next to YAHOO_WEB_CANNEL, the two codes telling a cancel apart from an error.
		 */
		public static final String YAHOO_WEB_ERROR = "8889";
	}

	public static final String RETURN_SUCCESS = "1000";
	public static final String OVERRIDE_RETURN = "1101"; // 顶号
	public static final String PLATFORM = "android";
	
	// 账号已存在
	public static final String ALREADY_EXIST = "1006";

}
