/*
 * Shared constants: the title-bar back flag and the server addresses. BASE_URL is the prefix for
 * request method names.
 */
package cn.softbank.purchase.utils;

public class Constant {

	/** 标题栏左边显示返回 */
	public static final int DEFAULT_LEFT_BACK = 1;
	public static final String BASE_URL = "http://app-server.example/index.php/Home/Ios/";
	public static final String URL_AGREEMENT = "http://app-server.example/que/t5";
}
