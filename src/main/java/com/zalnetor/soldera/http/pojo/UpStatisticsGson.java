package com.zalnetor.soldera.http.pojo;

public class UpStatisticsGson {
	/**
	 * Kinds of statistics that can be reported
	 */
	public static class StatisticType
	{
		/**
		 * Values 0 to 2 select the report kind that is sent in type.
		 */
		public static final int Update = 0;
		public static final int Install = 1;
		public static final int Register = 2;
	}
	
	public String error;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String uin  ;
	public boolean isInstall = false;
	/**
	 * Holds a StatisticType value and defaults to Update (0).
	 */
	public int type = StatisticType.Update;  // kind of statistics reported
}
