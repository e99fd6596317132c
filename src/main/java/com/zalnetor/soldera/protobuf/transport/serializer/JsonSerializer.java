/*
 * Serializer named "json" that turns objects into JSON text with Gson for transmission.
 */
package com.zalnetor.soldera.protobuf.transport.serializer;

import com.google.gson.Gson;
import com.zalnetor.soldera.protobuf.transport.MSerializer;

import java.io.Serializable;

public class JsonSerializer  implements MSerializer
{

	public	String	getName()
	{
		return	"json";
	}
	/**
		获取序列化后的数据，序列化后的数据格式，tcp或udp的传输时用
	 */
	public	String	getTransmittable( Serializable	oneObject )
	{
		// Strings and null pass through unchanged, so a string is not re-quoted as a JSON literal.
		if (oneObject instanceof String || oneObject == null){
			return (String)oneObject;
		}else {
			return new Gson().toJson(oneObject);
		}
	}

}
