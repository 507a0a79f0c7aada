/*
 * Read-only article row that Gson fills by field name from each element of a list reply; the class
 * has no setters.
 */
package cn.softbank.purchase.domain;

public class WenzhangListData {

	private String img;
	private String title;
	private String xgid;
	private String newsid;

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getXgid() {
		return xgid;
	}

	public String getNewsid() {
		return newsid;
	}
}
