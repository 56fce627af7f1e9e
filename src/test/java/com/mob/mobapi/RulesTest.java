/*
 * Drives the API classes through edge cases: page and size values below one, empty or null
 * optional arguments, and the choice among GlobalStock filters. It also covers Base64 text for
 * IKToken, the change-password mode and an unknown action. Each case goes through Calls.expect, so
 * a value that should be left out fails the test if it arrives.
 */
package com.mob.mobapi;

import static com.mob.mobapi.Calls.api;
import static com.mob.mobapi.Calls.expect;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mob.MobSDK;
import com.mob.mobapi.apis.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** The rules and branches that the API classes rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Before
	public void setUp() throws Exception {
		Calls.setUp();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void pagingDefaults() {
		Cook cook = api(Cook.NAME);
		// Page 0 and size 0 become "1" and "20", and the empty name is not sent at all.
		expect(Cook.ACTION_MENU_SEARCH, "/v1/cook/menu/search", cb -> cook.searchMenu("c1", "", 0, 0, cb),
				"cid", "c1", "page", "1", "size", "20");
		Dream dream = api(Dream.NAME);
		expect(Dream.ACTION_QUERY, "/appstore/dream/search", cb -> dream.queryDream("蛇", 0, -1, cb),
				"name", "蛇", "page", "1", "size", "20");
		Health health = api(Health.NAME);
		expect(Health.ACTION_QUERY, "/appstore/health/search", cb -> health.queryHealth("感冒", -1, 0, cb),
				"name", "感冒", "page", "1", "size", "20");
		WxArticle wx = api(WxArticle.NAME);
		expect(WxArticle.ACTION_SEARCH, "/wx/article/search", cb -> wx.searchArticleList("5", 0, 0, cb),
				"cid", "5", "page", "1", "size", "20");
		TiKu tiku = api(TiKu.NAME);
		// TiKu's default size is 10, not 20.
		expect(TiKu.ACTION_KEMU4, "/tiku/kemu4/query", cb -> tiku.queryKeMu4(0, 0, cb), "page", "1", "size", "10");
		expect(TiKu.ACTION_SHITIKU, "/tiku/shitiku/query", cb -> tiku.queryShiTiKu("c", 0, 0, cb),
				"cid", "c", "page", "1", "size", "10");
		Exchange exchange = api(Exchange.NAME);
		// Here only the page is replaced: a size of 0 still goes out as "0".
		expect(Exchange.ACTION_REAL_TIME, "/exchange/query", cb -> exchange.queryRealTime(0, 0, cb),
				"page", "1", "size", "0");

		Ucache ucache = api(Ucache.NAME);
		for (int i = 0; i < 12; i++) {
			Calls put = new Calls();
			ucache.queryUcachePut("paged", "k" + i, "v", put);
			put.result();
		}
		Calls calls = new Calls();
		// Twelve keys read with page 0 and size 0 come back as ten items starting at k0, so the
		// listing falls back to the first page of ten.
		ucache.queryUcacheGetAll("paged", 0, 0, calls);
		List<Object> list = (List<Object>) ((Map<String, Object>) calls.result()).get("list");
		assertEquals(10, list.size());
		assertEquals("k0", ((Map<String, Object>) list.get(0)).get("k"));
	}

	@Test
	public void emptyOptionalValuesAreLeftOut() {
		Weather weather = api(Weather.NAME);
		expect(Weather.ACTION_QUERY, "/v1/weather/query", cb -> weather.queryByCityName("青岛市", cb), "city", "青岛市");
		expect(Weather.ACTION_IP, "/v1/weather/ip", weather::queryByIPAddress);
		Environment environment = api(Environment.NAME);
		expect(Environment.ACTION_QUERY, "/environment/query", cb -> environment.query("青岛", "", cb), "city", "青岛");
		Exchange exchange = api(Exchange.NAME);
		// A null bank leaves nothing beyond key and duid.
		expect(Exchange.ACTION_RMB_QUOTATION, "/exchange/rmbquot/query", cb -> exchange.queryRMBQuotation(null, cb));
		Lottery lottery = api(Lottery.NAME);
		expect(Lottery.ACTION_QUERY, "/lottery/query", cb -> lottery.queryLotteryResults("双色球", "", cb),
				"name", "双色球");
		IKToken ikToken = api(IKToken.NAME);
		expect(IKToken.ACTION_ANALYZE, "/word/analyzer", cb -> ikToken.analyzeWord("", null, cb));
		Postcode postcode = api(Postcode.NAME);
		// A cid of 0 is still sent, while a did of 0 and an empty word are dropped.
		expect(Postcode.ACTION_SEARCH, "/v1/postcode/search", cb -> postcode.addressToPostcode("p1", 0, 0, "", cb),
				"pid", "p1", "cid", "0");
	}

	@Test
	public void globalStockDetailSendsTheFirstValueGivenAndRefusalsReachOnError() throws Exception {
		GlobalStock stock = api(GlobalStock.NAME);
		// With an empty code, countryName is sent and continentType is not.
		expect(GlobalStock.ACTION_QUERY_DETAIL, "/stock/global/queryDetail",
				cb -> stock.queryDetail("", "美国", "美洲", cb), "countryName", "美国");
		expect(GlobalStock.ACTION_QUERY_DETAIL, "/stock/global/queryDetail",
				cb -> stock.queryDetail(null, null, "美洲", cb), "continentType", "美洲");

		// An empty key makes the next call be refused with retCode 10001. The refusal reaches
		// onError with the API and its action number.
		MobSDK.init(RuntimeEnvironment.getApplication(), "");
		Calls calls = new Calls();
		stock.queryGlobalStock(calls);
		assertEquals("10001", calls.errorCode());
		assertSame(stock, calls.api);
		assertEquals(GlobalStock.ACTION_QUERY, calls.method);
	}

	@Test
	public void ikTokenSendsTheTextAsUtf8Base64OnOneLine() {
		IKToken ikToken = api(IKToken.NAME);
		String text = "一段需要分词的中文文本，长到足以在编码时换行。一段需要分词的中文文本，长到足以在编码时换行。";
		// Java's Base64 encoder never wraps lines, so the long text must match it exactly; any
		// inserted line break would fail the comparison.
		expect(IKToken.ACTION_ANALYZE, "/word/analyzer", cb -> ikToken.analyzeWord(null, text, cb),
				"text", java.util.Base64.getEncoder().encodeToString(text.getBytes(UTF_8)));
	}

	@Test
	public void changePasswordSendsModeTwoOrOne() {
		UserCenter user = api(UserCenter.NAME);
		// Mode 5 is sent as "1", and the overload without a mode sends "1" too.
		expect(UserCenter.ACTION_CHANGE_PASSWORD, "/user/password/change", cb -> user.changePassword("u", "p", "q", 5, cb),
				"username", "u", "oldPassword", "p", "newPassword", "q", "mode", "1");
		expect(UserCenter.ACTION_CHANGE_PASSWORD, "/user/password/change", cb -> user.changePassword("u", "p", "q", cb),
				"username", "u", "oldPassword", "p", "newPassword", "q", "mode", "1");
	}

	@Test
	public void anUnhandledActionReachesOnErrorAsAPINotFound() {
		Weather weather = api(Weather.NAME);
		Calls calls = new Calls();
		// An action number the class does not handle comes back through onError as
		// APINotFoundException, with the same API and number.
		weather.runAsync("unknown", 99, calls);
		assertTrue(calls.await().error instanceof APINotFoundException);
		assertSame(weather, calls.api);
		assertEquals(99, calls.method);
	}

}
