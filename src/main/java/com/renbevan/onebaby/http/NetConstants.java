/*
 * Builds request URLs from basePath; GrowthFile appends ga.do query strings that carry
 * ModeConstants.GrowUp's codes.
 */
package com.renbevan.onebaby.http;

public class NetConstants {

	public static final String basePath = "http://main.example/ebaby/";

	public static class GrowthFile {
		public static final String splendid_moment = basePath + "mobile/ga.do?210001";
		public static final String baby_once = basePath + "mobile/ga.do?210007";
	}
}
