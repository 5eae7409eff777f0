package com.zalrimex.util;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.zalrimex.ShopTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The logging receiver, declared in the manifest with no filter; a broadcast sent to it is logged. */
public class MyReceiverTest extends ShopTestBase {

	@Test
	public void aBroadcastSentToItIsLogged() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent("com.example.PING").setClass(app, MyReceiver.class));
		assertTrue(waitFor(() -> ShadowLog.getLogsForTag("JPush").stream().anyMatch(l -> l.msg.startsWith("[MyReceiver] onReceive - com.example.PING"))));
	}
}
