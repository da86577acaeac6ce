package com.quarovik.iuugame.dl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorrevik.Dorrevik;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Does Unity's part: starts MainActivity and calls its methods by name, as the game's scripts do.
 * What reached Unity is printed as "Unity <- ...", and each message shown to the player as "shown:".
 * Run: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	/**
	 * Resetting after each print means the next print shows only the next step's message.
	 */
	static void shown() {
		System.out.println("shown: " + ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
	}

	@Test
	public void run() throws Exception {
		// As in MainActivityTest: the token request runs at once; its answer waits for the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		TokenServer server = new TokenServer("tok-1");
		// Set before login, so the token check goes to the local server.
		System.setProperty("token.url", server.url());
		// The account's token is the one the server accepts, so login succeeds.
		Dorrevik.setAccount(MainActivityTest.account("tok-1"));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().resume();
		MainActivity activity = controller.get();
		activity._initTGameSDK();
		activity._setUserInfo("7", "100", "20", "f", "Nick", "S1", "1", "42");
		activity._loginTGameSDK();
		// the token server's answer reaches Unity on the main looper
		shadowOf(Looper.getMainLooper()).idle();
		activity._openUserCenterTGameSDK();
		shown();
		MainActivityTest.setInfo(activity);
		shown();
		activity._buyTGameSDK("gems", "order-1", "600", "60 gems");
		// This prints null unless Dorrevik.setPaying(true) is in effect, as MainActivityTest
		// shows.
		shown();
		activity._logoutTGameSDK();
		controller.pause().destroy();
		server.stop();
	}
}
