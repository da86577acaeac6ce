/*
 * Tests MainActivity's Unity-facing methods. A local TokenServer accepts the token "tok-1",
 * messages sent to Unity collect in UnityPlayer.messages, and toasts are read through ShadowToast.
 * setUp points token.url at the server, runs AsyncTasks inline, and signs in with the accepted
 * token while paying is off. Each test then calls the activity as Unity's scripts would and checks
 * messages and toasts before and after the main looper runs.
 */
package com.quarovik.iuugame.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.dorrevik.Dorrevik;
import com.unity3d.player.UnityPlayer;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * One server serves every test of the class; it starts in the BeforeClass method and stops in
	 * the AfterClass method.
	 */
	private static TokenServer server;
	private MainActivity activity;

	@BeforeClass
	public static void startTokenServer() throws Exception {
		server = new TokenServer("tok-1");
	}

	@AfterClass
	public static void stopTokenServer() {
		server.stop();
	}

	/**
	 * Builds the account Dorrevik.setAccount installs. Only the token differs between tests, and
	 * the other values are the ones setInfoShowsTheSignedInAccount expects.
	 */
	static Bundle account(String token) {
		Bundle values = new Bundle();
		values.putString("dj_mid", "42");
		values.putString("dj_username", "player");
		values.putString("dj_nickname", "Nick");
		values.putString("dj_token", token);
		values.putString("dj_gender", "f");
		values.putString("dj_level", "7");
		values.putString("dj_avatarUrl", "file:///avatar.png");
		values.putString("dj_createdDate", "1700000000");
		return values;
	}

	/** setInfo is private: Unity's scripts reach it by name. */
	static void setInfo(MainActivity activity) throws Exception {
		// getDeclaredMethod finds the private method by name, and setAccessible lets invoke call
		// it.
		java.lang.reflect.Method method = MainActivity.class.getDeclaredMethod("setInfo");
		method.setAccessible(true);
		method.invoke(activity);
	}

	@Before
	public void setUp() {
		// The list is static and outlives a test, so it is cleared before each one.
		UnityPlayer.messages.clear();
		System.setProperty("token.url", server.url());
		// The token request runs at once on this thread; its answer waits for the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Each test starts not paying and signed in with the accepted token; a test that needs
		// otherwise changes this before calling the activity.
		Dorrevik.setPaying(false);
		Dorrevik.setAccount(account("tok-1"));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void initSendsMacAddressPlatformAndVersion() {
		activity._initTGameSDK();
		// Three messages arrive in order. The MAC address comes first; its value depends on the
		// device, so only its prefix is checked.
		assertEquals(3, UnityPlayer.messages.size());
		assertTrue(UnityPlayer.messages.get(0).startsWith("MyMsgObj.MACAddress: "));
		assertEquals(Arrays.asList("MyMsgObj.PF: androiddangle", "MyMsgObj.VersonCode: 1.3.0.CN.AN.DL"),
				UnityPlayer.messages.subList(1, 3));
	}

	@Test
	public void loginWithAcceptedTokenSendsTokenAndOpenId() {
		activity._loginTGameSDK();
		// Nothing reaches Unity until the main looper handles the token answer.
		assertTrue(UnityPlayer.messages.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("MyMsgObj.Token: tok-1", "MyMsgObj.OpenId: 42"), UnityPlayer.messages);
	}

	@Test
	public void loginWithRefusedTokenOrNoAnswerSendsNothingAndTellsThePlayer() throws Exception {
		// The server does not accept this token, so login fails.
		Dorrevik.setAccount(account("forged"));
		activity._loginTGameSDK();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("登录失败！", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// Port 0 picks a free port, and closing the socket leaves nothing listening there, so the
		// second login gets no answer and fails the same way.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("token.url", "http://127.0.0.1:" + closed.getLocalPort() + "/?mid=");
		}
		activity._loginTGameSDK();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("登录失败！", ShadowToast.getTextOfLatestToast());
		assertTrue(UnityPlayer.messages.isEmpty());
	}

	@Test
	public void userCenterShowsItsCloseToThePlayer() {
		activity._openUserCenterTGameSDK();
		assertEquals("onMemberCenterBack", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setInfoShowsTheSignedInAccount() throws Exception {
		activity._loginTGameSDK();
		setInfo(activity);
		// Fields are joined by "\n " in the order mid, username, nickname, gender, level,
		// avatarUrl, createdDate.
		assertEquals("mid: 42\n username: player\n nickname: Nick\n gender: f\n level: 7"
				+ "\n avatarUrl: file:///avatar.png\n createdDate: 1700000000", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paymentShowsSuccessOnlyWhenPaid() {
		activity._buyTGameSDK("gems", "order-1", "600", "60 gems");
		// With paying off, no toast appears at all.
		assertNull(ShadowToast.getTextOfLatestToast());
		Dorrevik.setPaying(true);
		activity._buyTGameSDK("gems", "order-2", "600", "60 gems");
		assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutSendsVersionAndSignsOut() throws Exception {
		activity._loginTGameSDK();
		shadowOf(Looper.getMainLooper()).idle();
		activity._logoutTGameSDK();
		// Login put Token and OpenId at indexes 0 and 1, so the version that logout sends is the
		// third message.
		assertEquals("MyMsgObj.VersonCode: 1.3.0.CN.AN.DL", UnityPlayer.messages.get(2));
		setInfo(activity);
		// setInfo shows nothing after logout, which shows the account is gone.
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
