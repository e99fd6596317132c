/*
 * Pairs a transport type string with a target string; both are set only by the constructor and
 * read back through getters.
 */
package com.zalnetor.soldera.protobuf.transport.endpoint;

import java.io.Serializable;

public class MEndPoint implements Serializable
{
	//	buffer类型，现在主要有tcp或udp
	private String strTransType;
	
	//	目标
	private String strTarget;
	
	public String getTransType()
	{
		return this.strTransType;
	}
	
	public String getTarget()
	{
		return this.strTarget;
	}

	public	MEndPoint(	String	strTransType, 
						String	strTarget )
	{
		this.strTransType = strTransType;
		this.strTarget = strTarget;
	}
}
