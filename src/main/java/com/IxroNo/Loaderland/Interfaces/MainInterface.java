/*
 * Declares the calls the shared game code can make on the platform it runs on: rating and sharing,
 * messages and connectivity checks, language and ad setup, sign-in, scores, leaderboards and
 * achievements, event logging, client info and in-app purchases.
 */
package com.IxroNo.Loaderland.Interfaces;

public interface MainInterface {
	
	void RateThisApp();
	void ShareButton(String uri);
	
	void startServises();
	boolean checkInternetConnection();
	void showMessage(final String message);
	
	void setLanguage();
	void showAds(boolean show);
	
	boolean isConnected();
	boolean isSigned();
	void Login();
	void LogOut();
	
	void getScoresData();
	
	boolean isTablet();
	void FlurryEvent(String event);
	void FlurryEndTimeEvent(String event);
	void GetInfoAboutClient();
	
	void getAchievementsGPGS();
	void getLeaderboardGPGS();
	void submitScore(String score, long startTime);
	void unlockIncrementalAchievementGPGS(String achievementId, int steps);
	void unlockAchievementGPGS(String achievementId);
	
	void InAppBilling(int itemID);
	
	boolean IsGameHelperNotNull();
}
