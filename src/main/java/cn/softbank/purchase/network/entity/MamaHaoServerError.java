/*
 * Server refusal, holding the nonzero reply code and its msg text.
 */
package cn.softbank.purchase.network.entity;

public class MamaHaoServerError {

	public final int code;
	public final String msg;

	public MamaHaoServerError(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}
}
