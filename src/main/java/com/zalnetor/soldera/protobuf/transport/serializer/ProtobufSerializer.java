/*
 * Serializer named "protobuf" that hands each object back unchanged as its transmittable form.
 */
package com.zalnetor.soldera.protobuf.transport.serializer;

import com.zalnetor.soldera.protobuf.transport.MSerializer;

import java.io.Serializable;

public class ProtobufSerializer  implements MSerializer
{
	
	public	String	getName()
	{
		return	"protobuf";
	}
	public	Serializable	getTransmittable( Serializable oneObject )
	{
		return	oneObject;
	}
}
