// Stand-in for the AdColony SDK (com.jirbo.adcolony): told when a rewarded video (V4VC) ends.
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {
	void onAdColonyV4VCReward(AdColonyV4VCReward pReward);
}
