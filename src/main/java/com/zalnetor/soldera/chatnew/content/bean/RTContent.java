/*
 * Base for chat message contents: each subclass supplies a type name, payload text, short text and
 * size, and the base packs them into a Gson JSON object that is Base64 encoded for sending or for
 * storage. Two static helpers carry the Base64 step both ways.
 */
package com.zalnetor.soldera.chatnew.content.bean;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.zalnetor.soldera.chatnew.bean.MessageContentGson;
import com.zenbeza.tracer.Tracer;

/**
 * RTContent 是一个抽象类，一个RTContent对应一种消息类型
 */
public abstract class RTContent {
	/**
	 * 用于区分不同消息类型所用的属性名
	 */
	public static final String ATTR_TYPE = "type";
	
	/**
	 * 编码，让消息内容里的特殊字符（例如“；”）不影响消息的解析
	 */
	public static String encodeToTransmittable(String content)
	{
		// Null becomes an empty string, so the result is never null.
		if (content == null)
			content = "";
		Log.i ("RTContent", content);

		// No padding and no line breaks, so the two bytes of "ab" give "YWI" rather than "YWI=".
		return Base64.encodeToString (content.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
	}
	
	public static String decodeFromTransmittable(String encodedContent)
	{
		if (encodedContent == null)
			return "";
		String ret = "";
		try
		{
			// DEFAULT decoding also accepts the unpadded output of encodeToTransmittable;
			// undecodable input is caught below and yields an empty string.
			byte[] bytes = 
			Base64.decode(encodedContent, Base64.DEFAULT);
			ret = new String(bytes);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * 获得要传输的编码内容
	 */
	public String getTransmittable ()
	{
		MessageContentGson mcg = new MessageContentGson ();
		mcg.type = this.getTypeName();
		mcg.content = this.getContent();
		mcg.simpleContent = getSimpleContent();

		// Only voice content adds its recording times to the sent JSON.
		if (this instanceof ContentVoice)
		{
			mcg.recTime = ((ContentVoice)this).getRecTime();
			mcg.recStartTime = ((ContentVoice)this).getRecStartTime();
		}
		Tracer.i("REContent", "要传输的内容="+this.getClass().getName()+","+this.toString());
		return encodeToTransmittable (new Gson ().toJson(mcg));
	}
	
	/**
	 * 获得要持久化的编码内容
	 */
	public String getPersistentable ()
	{
		// The stored form keeps only type and content; simpleContent and the voice times are left
		// out, unlike getTransmittable.
		MessageContentGson mcg = new MessageContentGson ();
		mcg.type = this.getTypeName();
		mcg.content = this.getContent();
		return encodeToTransmittable(new Gson().toJson(mcg));		
	}
	
	public RTContent ()
	{
	}

	/**
	 * 从消息内容中获得此消息后，调用此方法，填充消息
	 * @param mcg
	 */
	public abstract void buildContent (MessageContentGson mcg);

	/**
	 * 填充完毕，调用此方法获得payload内容
	 */
	public abstract String getContent ();

	public abstract String getSimpleContent ();

	/**
	 * 获得文件大小
	 */
	public abstract long getSize ();

	/**
	 * 消息类型名称
	 */
	public abstract String getTypeName();
}
