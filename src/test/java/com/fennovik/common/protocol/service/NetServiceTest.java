/*
 * Runs the fund service calls under Robolectric against a local stub FundServer. setUp starts the
 * server and points server types 6 and 16 at it, each test issues a call with a Recorder, and
 * Recorder.await pumps the main looper until one of its hooks fires. The tests check which hook
 * ran, the status passed to onShowStatus, the decoded entity and that delivery happened on the
 * main thread. tearDown points both types back at the stub and stops it, so a test that moves type
 * 6 elsewhere does not affect the next one.
 */
package com.fennovik.common.protocol.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fennovik.common.android.base.net.ANetReceiveUIListener;
import com.fennovik.common.model.xt.InitEntity;
import com.fennovik.common.net.serverinfo.ServerInfo;
import com.fennovik.common.net.serverinfo.ServerInfoMgr;
import com.fennovik.common.protocol.AProtocol;
import com.fennovik.comon.model.trade.AccoUserLoginEntity;
import com.fennovik.mobilephone.KDSEngineer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;

import stubs.fundserver.FundServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetServiceTest {
	private FundServer server;
	private String base;

	/** Records the status given to onShowStatus and which hook ran. */
	private static class Recorder extends ANetReceiveUIListener {
		/**
		 * -1 means onShowStatus was never called.
		 */
		int status = -1;
		String hook;
		NetMsg msg;
		AProtocol ptl;
		boolean onMain;

		Recorder() {
			super(null);
		}

		@Override
		protected void onShowStatus(int status, NetMsg msg) {
			this.status = status;
		}

		private void hit(String name, NetMsg m, AProtocol p) {
			// Records whether the hook ran on the main looper, the thread the UI listener is
			// expected to call back on.
			onMain = Looper.myLooper() == Looper.getMainLooper();
			hook = name;
			msg = m;
			ptl = p;
		}

		@Override
		protected void onSuccess(NetMsg m, AProtocol p) {
			hit("success", m, p);
		}

		@Override
		protected void onServerError(NetMsg m) {
			hit("server", m, null);
		}

		@Override
		protected void onParseError(NetMsg m) {
			hit("parse", m, null);
		}

		@Override
		protected void onConnError(NetMsg m) {
			hit("conn", m, null);
		}

		@Override
		protected void onNetError(NetMsg m) {
			hit("net", m, null);
		}

		@Override
		protected void onSentTimeout(NetMsg m) {
			hit("timeout", m, null);
		}

		Recorder await() throws InterruptedException {
			// The main looper is idled every 10ms so posted callbacks can run; after 10 seconds it
			// returns with hook still null, so the test fails instead of hanging.
			long end = System.currentTimeMillis() + 10000;
			while (hook == null && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			return this;
		}
	}

	@Before
	public void setUp() throws Exception {
		// the app's own address (port 18930), so the addresses left behind match its config
		server = new FundServer();
		server.start();
		base = "http://127.0.0.1:" + server.getPort() + "/";
		KDSEngineer.getInstance().startEngineer();
		point(6, base);
		point(16, base);
	}

	@After
	public void tearDown() {
		// Resets type 6, which closedPortAndUndecodableReplyReachTheirHooks redirects.
		point(6, base);
		point(16, base);
		server.stop();
	}

	private static void point(int type, String url) {
		ServerInfoMgr.getInstance().setIP(type, new ServerInfo(type, type, "test", "test", url, false));
	}

	private static Recorder login(String password) throws InterruptedException {
		Recorder l = new Recorder();
		// Only the password varies between calls; the recorder is awaited before it is returned.
		FundService.accoTradeLogin(null, "0", "110101199001011234", password, 1, l);
		return l.await();
	}

	@Test
	public void loginSucceedsOrIsRefusedWithServerMessage() throws Exception {
		// The stub accepts "111111" and refuses "999999" with its own message, which reaches
		// onServerError.
		Recorder ok = login("111111");
		assertEquals("success", ok.hook);
		assertTrue(ok.onMain);
		assertEquals(ANetReceiveListener.SUCCESS, ok.status);
		AccoUserLoginEntity user = (AccoUserLoginEntity) ok.ptl;
		assertEquals("C00000001", user.custno);
		assertEquals("测试客户一", user.customerappellation);
		assertEquals("平衡型", user.custriskexp);
		assertEquals("CRM0001", user.custcrm);
		// The total must equal the money fund value plus the fund market value, within 0.001.
		assertEquals(Double.parseDouble(user.totalvalue),
				Double.parseDouble(user.moneyfundtotalvalue) + Double.parseDouble(user.fundmarketvalue), 0.001);

		Recorder refused = login("999999");
		assertEquals("server", refused.hook);
		assertEquals(ANetReceiveListener.ERROR_SERVER, refused.status);
		assertEquals("登录密码错误", refused.msg.getServerMsg());
	}

	@Test
	public void initOffersUpdateToOlderClientAndServesPictures() throws Exception {
		InitEntity ptl = new InitEntity(1);
		ptl.clientType = "android";
		// A client version older than the stub's leads it to report "not latest" ("0") and to
		// offer an automatic update ("1").
		ptl.clientVersion = "0.9.1";
		Recorder l = new Recorder();
		DLServices.login(null, l, ptl);
		assertEquals("success", l.await().hook);
		assertEquals("0", ptl.ifLatestVersion);
		assertEquals("1", ptl.autoUpdate);
		assertTrue(ptl.picItems.get(0).url.startsWith(base + "pics/"));
		assertTrue(ptl.marqueeItems.size() > 0);
	}

	@Test
	public void closedPortAndUndecodableReplyReachTheirHooks() throws Exception {
		int closed;
		// Binding port 0 takes a free port, and closing it straight away leaves nothing listening,
		// so the login attempt is refused and reaches onConnError.
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		point(6, "http://127.0.0.1:" + closed + "/");
		Recorder conn = login("111111");
		assertEquals("conn", conn.hook);
		assertEquals(ANetReceiveListener.ERROR_CONN, conn.status);

		// a picture is not a reply frame
		point(6, base + "pics/home1.png");
		// The picture bytes cannot be decoded as a reply, so the parse hook runs instead of
		// success.
		assertEquals("parse", login("111111").hook);
	}
}
