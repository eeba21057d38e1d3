package com.IxroNo.Loaderland.desktop;

import com.IxroNo.Loaderland.Interfaces.MainInterface;
import com.IxroNo.Loaderland.Screens.LS;
import com.badlogic.gdx.Gdx;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * STAND-IN: the desktop's MainInterface. On a phone the launcher hands in the platform's own one,
 * with the app store's billing, Google Play Games (sign-in, leaderboard, achievements), ads,
 * Flurry analytics, rating and sharing. None of those services is rebuilt here: sign-in is a plain
 * flag, billing always answers unpaid, and every other call only logs what it was asked.
 */
public class DesktopInterface implements MainInterface {
	private static final String TAG = "Platform";
	private boolean signed = false;

	@Override
	public void RateThisApp() {
		Gdx.app.log(TAG, "RateThisApp");
	}

	@Override
	public void ShareButton(String uri) {
		Gdx.app.log(TAG, "ShareButton: " + uri);
	}

	@Override
	public void startServises() {
		Gdx.app.log(TAG, "startServises");
	}

	/**
	 * True when the machine has a network interface that is up and is not loopback. Nothing is
	 * contacted.
	 */
	@Override
	public boolean checkInternetConnection() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (ni.isUp() && !ni.isLoopback()) return true;
			}
		} catch (Exception e) {
			Gdx.app.log(TAG, "checkInternetConnection: " + e);
		}
		return false;
	}

	@Override
	public void showMessage(final String message) {
		System.out.println(message);
	}

	/**
	 * ru gives 1, uk gives 2, any other system language 0.
	 */
	@Override
	public void setLanguage() {
		String lang = Locale.getDefault().getLanguage();
		if (lang.equals("ru")) LS.language = 1;
		else if (lang.equals("uk")) LS.language = 2;
		else LS.language = 0;
	}

	@Override
	public void showAds(boolean show) {
		Gdx.app.log(TAG, "showAds: " + show);
	}

	@Override
	public boolean isConnected() {
		return signed;
	}

	@Override
	public boolean isSigned() {
		return signed;
	}

	@Override
	public void Login() {
		signed = true;
	}

	@Override
	public void LogOut() {
		signed = false;
	}

	@Override
	public void getScoresData() {
		Gdx.app.log(TAG, "getScoresData");
	}

	@Override
	public boolean isTablet() {
		return false;
	}

	@Override
	public void FlurryEvent(String event) {
		Gdx.app.log(TAG, "FlurryEvent: " + event);
	}

	@Override
	public void FlurryEndTimeEvent(String event) {
		Gdx.app.log(TAG, "FlurryEndTimeEvent: " + event);
	}

	@Override
	public void GetInfoAboutClient() {
		Gdx.app.log(TAG, "GetInfoAboutClient");
	}

	@Override
	public void getAchievementsGPGS() {
		Gdx.app.log(TAG, "getAchievementsGPGS");
	}

	@Override
	public void getLeaderboardGPGS() {
		Gdx.app.log(TAG, "getLeaderboardGPGS");
	}

	@Override
	public void submitScore(String score, long startTime) {
		Gdx.app.log(TAG, "submitScore: " + score + ", " + startTime);
	}

	@Override
	public void unlockIncrementalAchievementGPGS(String achievementId, int steps) {
		Gdx.app.log(TAG, "unlockIncrementalAchievementGPGS: " + achievementId + ", " + steps);
	}

	@Override
	public void unlockAchievementGPGS(String achievementId) {
		Gdx.app.log(TAG, "unlockAchievementGPGS: " + achievementId);
	}

	/**
	 * Unpaid: no store is reached and nothing is credited.
	 */
	@Override
	public void InAppBilling(int itemID) {
		Gdx.app.log(TAG, "InAppBilling: " + itemID);
		showMessage("The purchase is not available.");
	}

	@Override
	public boolean IsGameHelperNotNull() {
		Gdx.app.log(TAG, "IsGameHelperNotNull");
		return false;
	}
}
