/*
 * Checks what the app's request classes send, read back from the ApiServer that StandIn.use()
 * returns. The tests cover common parameters packed into _tokendata, keys renamed from constructor
 * arguments, keys dropped when empty, the GET method for the comment list, and the host and scheme
 * chosen by the BOOLEAN_TEST setting. Each request runs through doRequestSync, and the tests read
 * the server's record right after that call returns. PathRequest exposes BaseApiRequest's
 * protected getUrl so the host test can read the URL it builds.
 */
package com.elrorio.starfans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrorio.library.SystemDefaults;
import com.elrorio.library.http.EncryptionManager;
import com.elrorio.standin.ApiServer;
import com.elrorio.starfans.base.http.BaseApiRequest;
import com.elrorio.starfans.bean.CommentListBean;
import com.elrorio.starfans.bean.user.SimpleUser;
import com.elrorio.starfans.request.BindPhoneRequest;
import com.elrorio.starfans.request.CommentListRequest;
import com.elrorio.starfans.request.FollowRequest;
import com.elrorio.starfans.request.GetFollowUserRequest;
import com.elrorio.starfans.request.GetShowRequest;
import com.elrorio.starfans.request.GetSuperTalkListRequest;
import com.elrorio.starfans.request.LoginThirdRequest;
import com.elrorio.starfans.request.LogoutRequest;
import com.elrorio.starfans.request.ModifyUserRequest;
import com.elrorio.starfans.request.QQBindRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** What the requests send, as the stand-in server received it. */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

    /**
     * Set in setUp from StandIn.use(), which returns the server each test reads from.
     */
    private ApiServer server;

    /** A request of the app's base, to read the URL it builds. */
    static class PathRequest extends BaseApiRequest<String> {
        /**
         * A fixed path, so only the host and scheme differ between the two URLs checked.
         */
        @Override
        protected String getPath() {
            return "/dy/x";
        }

        String url() {
            return getUrl();
        }
    }

    @Before
    public void setUp() {
        server = StandIn.use();
    }

    @Test
    public void commonParamsGoAsTokendata() {
        // The uid and session set here come back inside _tokendata as _uid and _accesstoken, next
        // to _appid "21" and _channel "official".
        SimpleUser.setUid("42");
        SimpleUser.setSession("token-42");
        new LogoutRequest().doRequestSync();
        // _tokendata arrives as a single string; parseDefaultParamsStr turns it back into a map.
        Map<String, String> token = EncryptionManager.parseDefaultParamsStr(server.lastRequest("/dy/user/logout").get("_tokendata"));
        assertEquals("42", token.get("_uid"));
        assertEquals("token-42", token.get("_accesstoken"));
        assertEquals("21", token.get("_appid"));
        assertEquals("official", token.get("_channel"));
    }

    @Test
    public void testFlagPicksHostAndScheme() {
        // With the flag as setup leaves it, the URL uses http and the dev host; setting
        // BOOLEAN_TEST to false switches it to https and the other host.
        assertEquals("http://dev.api.app.example/dy/x", new PathRequest().url());
        SystemDefaults.getInstance().setValue("BOOLEAN_TEST", false);
        assertEquals("https://api.app.example/dy/x", new PathRequest().url());
    }

    @Test
    public void keysAreRenamedOnTheWay() {
        // Each request renames its arguments for the wire: follow ids become auid, and the phone
        // goes as mobile. For GetShowRequest, the 2 becomes catid, the 3 becomes page, and count
        // is always "20".
        new FollowRequest("3,7").doRequestSync();
        assertEquals("3,7", server.lastRequest("/dy/idol/follow").get("auid"));
        new BindPhoneRequest("13800000000", "1234").doRequestSync();
        assertEquals("13800000000", server.lastRequest("/dy/bind/mobile").get("mobile"));
        new LoginThirdRequest("open-1", "tk", LoginThirdRequest.TYPE_QQ).doRequestSync();
        assertEquals("open-1", server.lastRequest("/dy/login/open").get("openid"));
        new QQBindRequest("tk", "open-1").doRequestSync();
        assertEquals("open-1", server.lastRequest("/dy/bind/qq").get("openid"));
        assertEquals("tk", server.lastRequest("/dy/bind/qq").get("token"));
        new GetShowRequest("10", "2024-06-01", 2, "g", 3).doRequestSync();
        Map<String, String> show = server.lastRequest("/dy/perform/get_list");
        assertEquals("2", show.get("catid"));
        assertEquals("3", show.get("page"));
        assertEquals("20", show.get("count"));
    }

    @Test
    public void emptyKeysAreLeftOut() {
        // received keeps requests in order, so entry 0 is the call with an empty nickname, which
        // omits the key; the later call sends "林".
        new GetFollowUserRequest(0, 1, "1", "").doRequestSync();
        new GetFollowUserRequest(0, 1, "1", "林").doRequestSync();
        assertFalse(server.received("/dy/idol/get_list").get(0).containsKey("nickname"));
        assertEquals("林", server.lastRequest("/dy/idol/get_list").get("nickname"));
        new GetSuperTalkListRequest("").doRequestSync();
        assertFalse(server.lastRequest("/dy/topic/topic_list").containsKey("topic"));
        // With every text empty and gender 0, only _tokendata is sent; gender 2 is sent as "2",
        // while the empty avatar stays out.
        new ModifyUserRequest("", "", 0, "", "", "", "", "").doRequestSync();
        Map<String, String> blank = server.lastRequest("/dy/user/modify_info");
        assertEquals("[_tokendata]", blank.keySet().toString());
        new ModifyUserRequest("星星", "", 2, "", "", "", "", "").doRequestSync();
        Map<String, String> some = server.lastRequest("/dy/user/modify_info");
        assertEquals("星星", some.get("nickname"));
        assertEquals("2", some.get("gender"));
        assertFalse(some.containsKey("avatar"));
    }

    @Test
    public void commentListGoesByGet() {
        // The comment list goes by GET with the id as a parameter, and the parsed reply must hold
        // at least one comment.
        CommentListBean comments = new CommentListRequest("101", "0", "20").doRequestSync().getBean();
        assertEquals("GET", server.lastMethod("/dy/comment/get_list"));
        assertEquals("101", server.lastRequest("/dy/comment/get_list").get("id"));
        assertTrue(comments.getList().size() > 0);
    }
}
