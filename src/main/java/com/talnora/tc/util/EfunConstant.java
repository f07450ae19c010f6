/*
 * Constant strings for one game: its code and app key, and broadcast-style action names that all
 * end in the game code sgyx.
 */
package com.talnora.tc.util;

public interface EfunConstant {

	String GAME_CODE = "sgyx";
	String APP_KEY = "talnora.com/sgyx" ;

	/**
	 * Action names carry the game code as suffix, so a new game needs all of them changed
	 * together.
	 */
	String LOGIN_ACTION = "com.talnora.login.sgyx";

	String FACEBOOK_BIND ="com.talnora.bind.fb.sgyx";
	String FREE_BIND = "com.talnora.bind.free.sgyx";
	
	String REGISTER_ACTION = "com.talnora.register.sgyx";
	String FBACCOUNT_ACTION = "com.talnora.FB.sgyx";
	
	String key_appangid = "appangid";
	
	String CPL_ADS_ACTION = "com.talnora.cpl.ads.sgyx";
	
	String CHANGE_PWD ="com.talnora.changePwd.sgyx";
	String FORGET_PWD = "com.talnora.forgetPwd.sgyx";
	
	/**
	 * Codes compared as strings, not numbers.
	 */
	String EFUN_FLOATE_CODE_INVITE = "1119";
	String EFUN_FLOATE_CODE_CLOSE = "1126";

}
