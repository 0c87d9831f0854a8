package sdk.ggs.update;

public interface SGDownloadCallBack {
	public void onSuccess(int sdkid,String sdkname);
	public void onFail(int sdkid,String sdkname);
}
