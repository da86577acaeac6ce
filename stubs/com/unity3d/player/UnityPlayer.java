// Stand-in for the Unity engine's UnityPlayer, which is not rebuilt here. UnitySendMessage prints
// each message on one line and keeps them in order, so that a run can read what reached the game.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
	public static final List<String> messages = new ArrayList<String>();

	/**
	 * Only records the message, while Unity calls the method on the named GameObject.
	 */
	public static void UnitySendMessage(String object, String method, String message) {
		String line = object + "." + method + ": " + message;
		System.out.println("Unity <- " + line);
		messages.add(line);
	}
}
