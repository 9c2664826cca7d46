// Stand-in for the Votifier API, not the real one: only what the plug-in calls (see README.md).
package com.vexsoftware.votifier.model;

/**
 * A listener class that Votifier loads from plugins/Votifier/listeners/ and tells of each vote.
 */
public interface VoteListener {

	void voteMade(Vote vote);
}
