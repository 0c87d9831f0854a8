package sdk.ggs.l;

/**
 * 回调对象，用于回调广告
 */
public abstract class SGListenerObject {
	
	/**
	 * 广告准备失败
	 */
	public abstract void onPreparedFailed(String msg);

	/**
	 * 广告已经准备完成
	 */
	public abstract void onPrepared();
	
	/**
	 * 广告关闭.
	 */
	public abstract void onClosed();
	
	/**
	 * 广告激励
	 */
	public abstract void onIncentived();
	
	/**
	 * 广告曝光
	 */
	public abstract void onExposure();
	
	/**
	 * 广告点击
	 */
	public abstract void onClicked();
}
