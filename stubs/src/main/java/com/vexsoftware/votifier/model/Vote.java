// Stand-in for the Votifier API, not the real one: only what the plug-in calls (see README.md).
package com.vexsoftware.votifier.model;

/**
 * One vote as a voting site sends it: who voted, on which service, from which address, and when
 * (seconds since 1970, as text).
 */
public class Vote {

	private final String username;

	private final String serviceName;

	private final String address;

	private final String timeStamp;

	public Vote(String username, String serviceName, String address, String timeStamp) {
		this.username = username;
		this.serviceName = serviceName;
		this.address = address;
		this.timeStamp = timeStamp;
	}

	public String getUsername() {
		return username;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getAddress() {
		return address;
	}

	public String getTimeStamp() {
		return timeStamp;
	}
}
