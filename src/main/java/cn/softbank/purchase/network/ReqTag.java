/*
 * Per-request tag holding an id and whether BaseActivity should show failures as toasts. The
 * Builder fills a single ReqTag, and build sets the id and returns that same object.
 */
package cn.softbank.purchase.network;

public class ReqTag {

	private int reqId;
	private boolean handleSimpleRes;

	public int getReqId() {
		return reqId;
	}

	public boolean isHandleSimpleRes() {
		return handleSimpleRes;
	}

	public static class Builder {
		private final ReqTag tag = new ReqTag();

		public Builder handleSimpleRes(boolean handleSimpleRes) {
			tag.handleSimpleRes = handleSimpleRes;
			return this;
		}

		public ReqTag build(int reqId) {
			tag.reqId = reqId;
			return tag;
		}
	}
}
