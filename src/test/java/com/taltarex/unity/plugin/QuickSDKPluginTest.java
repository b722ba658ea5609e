/*
 * Exercises QuickSDKPlugin against the QuickSDK classes under stubs: init, login, logout, switch
 * account, role info, pay, exit and channel queries. Each test starts from a launched game screen,
 * whose start already ran one init. Each test then idles the looper so the posted reports reach
 * the game, and reads them back as JSON.
 */
package com.taltarex.unity.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quicksdk.Payment;
import com.taltarex.unity.Game;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class QuickSDKPluginTest {
    /**
     * Role JSON reused by the role-info and pay tests.
     */
    private static final String ROLE = "\"gameRoleInfo\":{\"serverID\":\"s1\",\"gameRoleName\":\"Hero\"}";

    @Before
    public void launch() throws Exception {
        Game.launch();
        Game.idle(0);
    }

    private static JSONObject last(String callback) throws Exception {
        List<String> messages = Game.received("QuickSDKPluginCallback." + callback);
        // Parses only the newest message and throws when none arrived, which fails the test.
        return new JSONObject(messages.get(messages.size() - 1));
    }

    @Test
    public void initReInitAndAFailedInit() throws Exception {
        assertEquals(0, QuickSDKPlugin.GetInitResult());
        QuickSDKPlugin.ReInit();
        // ReInit resets the result to -1 at once. Its success report comes only after the looper
        // runs, giving two OnInit messages with the launch one.
        assertEquals(-1, QuickSDKPlugin.GetInitResult());
        Game.idle(0);
        assertEquals(0, QuickSDKPlugin.GetInitResult());
        assertEquals(2, Game.received("QuickSDKPluginCallback.OnInit").size());

        // An empty second argument makes init fail with result 1 and a message, and Login then
        // reports failure too.
        QuickSDKPlugin.Init("code", "");
        Game.idle(0);
        assertEquals(1, QuickSDKPlugin.GetInitResult());
        JSONObject failed = last("OnInit");
        assertEquals(QuickSDKPlugin.CODE_FAILED, failed.getInt("result"));
        assertTrue(failed.has("message"));

        // Login before a successful init reports the failure.
        QuickSDKPlugin.Login();
        Game.idle(0);
        assertEquals(QuickSDKPlugin.CODE_FAILED, last("OnLogin").getInt("result"));
    }

    @Test
    public void loginLogoutAndSwitchAccount() throws Exception {
        QuickSDKPlugin.Login();
        Game.idle(0);
        JSONObject login = last("OnLogin");
        assertEquals(QuickSDKPlugin.CODE_SUCCESS, login.getInt("result"));
        String uid = login.getJSONObject("userInfo").getString("uid");
        assertFalse(uid.isEmpty());
        assertFalse(login.getJSONObject("userInfo").getString("token").isEmpty());

        QuickSDKPlugin.Logout();
        Game.idle(0);
        assertEquals(QuickSDKPlugin.CODE_SUCCESS, last("OnLogout").getInt("result"));

        // Function 3 is switch account, the one function Extend supports. It signs in as a new
        // guest whose uid differs.
        QuickSDKPlugin.CallFunction(3);
        Game.idle(0);
        JSONObject switched = last("OnSwitchAccount");
        assertEquals(QuickSDKPlugin.CODE_SUCCESS, switched.getInt("result"));
        assertFalse(uid.equals(switched.getJSONObject("userInfo").getString("uid")));
    }

    @Test
    public void roleInfoReachesUserAndMalformedInputSendsNothing() {
        // Only the first role is sent. The one without gameRoleInfo and the text that isn't JSON
        // are each logged as an error under Brenwick. Absent string fields, here serverName,
        // arrive empty.
        QuickSDKPlugin.SetGameRoleInfo("{\"createRole\":true," + ROLE + "}");
        QuickSDKPlugin.SetGameRoleInfo("{\"createRole\":true}");
        QuickSDKPlugin.SetGameRoleInfo("not json");
        Game.idle(0);
        List<String> sent = ShadowLog.getLogsForTag("QuickSDK").stream()
                .map(item -> item.msg).filter(msg -> msg.startsWith("setGameRoleInfo")).collect(Collectors.toList());
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("setGameRoleInfo createRole=true {serverID=s1, serverName=, gameRoleName=Hero,"));
        assertEquals(2, ShadowLog.getLogsForTag("Brenwick").stream()
                .filter(item -> item.msg.startsWith("QuickSDKPlugin.SetGameRoleInfo")).count());
    }

    @Test
    public void payIsUnpaidUnlessPaidAndAnArrayIsRefused() throws Exception {
        String order = "{\"orderInfo\":{\"cpOrderID\":\"order-1\",\"price\":6,\"count\":1,\"extrasParams\":\"x\"}," + ROLE + "}";
        // Without setPaidForTest the order fails, yet it still carries cpOrderId back.
        QuickSDKPlugin.Pay(order);
        Game.idle(0);
        JSONObject unpaid = last("OnPay");
        assertEquals(QuickSDKPlugin.CODE_FAILED, unpaid.getInt("result"));
        assertEquals("order-1", unpaid.getString("cpOrderId"));

        Payment.getInstance().setPaidForTest(true);
        QuickSDKPlugin.Pay(order);
        Game.idle(0);
        JSONObject paid = last("OnPay");
        assertEquals(QuickSDKPlugin.CODE_SUCCESS, paid.getInt("result"));
        assertEquals("x", paid.getString("extrasParams"));
        assertNotNull(paid.getString("sdkOrderID"));

        // A JSON array instead of an object is refused without a report, so the count stays at
        // two.
        QuickSDKPlugin.Pay("[" + order + "]");
        Game.idle(0);
        assertEquals(2, Game.received("QuickSDKPluginCallback.OnPay").size());
    }

    @Test
    public void exitIsReported() throws Exception {
        assertFalse(QuickSDKPlugin.IsShowExitDialog());
        QuickSDKPlugin.Exit();
        Game.idle(0);
        assertEquals(QuickSDKPlugin.CODE_SUCCESS, last("OnExit").getInt("result"));
    }

    @Test
    public void channelQueries() {
        assertEquals(0, QuickSDKPlugin.GetChannelType());
        // The value comes back exactly as stored in the meta-data, still carrying its meta_
        // prefix.
        assertEquals("meta_PRODUCT_CODE", QuickSDKPlugin.GetExtrasConfig("QUICK_PRODUCT_CODE"));
        assertTrue(QuickSDKPlugin.IsFunctionSupported(3));
        assertFalse(QuickSDKPlugin.GetOaid().isEmpty());
    }
}
