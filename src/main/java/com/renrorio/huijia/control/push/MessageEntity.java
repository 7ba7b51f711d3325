/*
 * Holds one push message in public fields with preset defaults, created only through static
 * factories. fromNotify wraps notification text, and fromMessage parses a JSON payload and copies
 * each key it finds over the defaults.
 */
package com.renrorio.huijia.control.push;

import org.json.JSONObject;

public class MessageEntity {
	public long msgid=0;
	public int type=0;
	public String title = "回家吃饭";
	public String data="";
	public String content="";
    public String  url="";
    public String  order_no="";
    public String kitchen_name="厨房名加载中";

	private MessageEntity(){

	}
	public static MessageEntity fromNotify(String notify,long _msgid){
		MessageEntity me = new MessageEntity();
		me.content = notify;
		me.msgid = _msgid;
		return me;
	}
	public static MessageEntity fromNotify(String notify,String _msg){
		MessageEntity me = new MessageEntity();
		me.content = notify;
		me.content = _msg;
		return me;
	}
	/**
	 * If the payload is not JSON, or "type" is not an integer, the exception is swallowed and the
	 * fields set before it stay. Non-JSON text therefore ends with content equal to the raw
	 * message and msgid set.
	 */
	public static MessageEntity fromMessage(String message,long _msgid){

		MessageEntity me = new MessageEntity();
		try {
			me.content = message;
			me.msgid = _msgid;
			JSONObject obj = new JSONObject(message);
			if(obj.has("type")){

				String type = obj.getString("type");
				me.type = Integer.valueOf(type);
			}
			if(obj.has("data")){
				me.data = obj.getString("data");
			}
			// Checked after "data", so "summary" wins when both keys are present; "extraMap"
			// likewise overrides "content".
			if(obj.has("summary")){
				me.data = obj.getString("summary");
			}

			if(obj.has("content")){
				me.content = obj.getString("content");
			}
			if(obj.has("extraMap")){
				me.content = obj.getString("extraMap");
			}
			if(obj.has("title")){
				me.title = obj.getString("title");
			}
            if(obj.has("order_no")){
                me.order_no = obj.getString("order_no");
            }
            if(obj.has("url")){
                me.url = obj.getString("url");
            }
            if(obj.has("kitchen_name")){
                me.kitchen_name = obj.getString("kitchen_name");
            }
		} catch (Exception e) {

			//do nothing.
		}


		return me;
	}
}
