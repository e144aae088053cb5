/*
 * Groups app-wide constants: user-type codes, server base URLs, response codes and agreement and
 * privacy page URLs. Every field is static final and initialised with a literal, so each is a
 * compile-time constant, and changing one needs every class that uses it recompiled.
 */
package com.dormetix.servicer.constant;

/**
 * app 一些常量数据
 */
public class AppCst {
	public static final int USER_DEALER = 1;    //经销商
	public static final int USER_STORE = 2;     //门店

	public static final int USER_PRIVATE = 6;
	public static final int USER_SERVICE = 7;   //服务商

	/**
	 * BASE_URL ends with a slash and BASE_IMG_URL does not, so paths appended to each need
	 * different leading separators.
	 */
	public static final String BASE_URL = "https://gateway.vendor.example:9051/";
	public static final String BASE_IMG_URL = "https://gateway.vendor.example:9051/mars/static";
	public static final String MD5_SALT = "MD5_SALT_PLACEHOLDER";
	public static final String AGNETTY = "dealer";
	public static final String CODE_SUCCESS = "8001";
	public static final String Token_TIMEOUT = "401";

	public static final String PROTOCOL = "http://web.vendor.example/agreement-home.html";
	public static final String URL_USER_SERVICE = "http://web.vendor.example/agreement-home.html";
	public static final String URL_GDPR_PRIVATE = "http://web.vendor.example/privacy-home.html";
}
