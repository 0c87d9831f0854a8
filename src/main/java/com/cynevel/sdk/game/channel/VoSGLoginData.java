/*
 * Holds the account fields parsed from a successful login reply, each string defaulting to empty
 * and the channel extension object to null, and renders them as one log line.
 */
package com.cynevel.sdk.game.channel;

import org.json.JSONObject;

public class VoSGLoginData {
	public String mid = "";
	public String token = "";
	public String username = "";
	public String pwd = "";
	public String cid = "";
	public String cname = "";
	public String chead = "";
	/**ret_ext 渠道自定义返回字段*/
	public JSONObject retExtJSON = null;
	
	public VoSGLoginData() {
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("VoSGLoginData>>>");
		sb.append("mid=");
		sb.append(mid);
		sb.append("||");
		sb.append("token=");
		sb.append(token);
		sb.append("||");
		sb.append("username=");
		sb.append(username);
		sb.append("||");
		sb.append("pwd=");
		sb.append(pwd);
		sb.append("||");
		sb.append("cid=");
		sb.append(cid);
		sb.append("||");
		sb.append("cname=");
		sb.append(cname);
		sb.append("||");
		sb.append("chead=");
		sb.append(chead);
		sb.append("||");
		// retExtJSON is appended only when present, so a null value leaves the string ending in
		// the "||" after chead.
		if(retExtJSON != null){
			sb.append("retExtJSON=");
			sb.append(retExtJSON.toString());
		}
		return sb.toString();
	}
	
	
	
}
