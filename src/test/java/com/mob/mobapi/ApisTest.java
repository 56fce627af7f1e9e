/*
 * Checks every API class fetched through MobAPI.getAPI. For each action, the test makes one call
 * against the server that Calls starts and waits for the echoed reply. It then compares three
 * things: the action number handed to the callback, the path the request reached, and the exact
 * parameter map the server received. Calls.expect adds the key and duid to each expected map, so a
 * test lists only the API's own name and value pairs. The Ucache test is the exception: it puts to
 * a stored table and then reads it back, counts it, lists it, pages through it and deletes from
 * it.
 */
package com.mob.mobapi;

import static com.mob.mobapi.Calls.api;
import static com.mob.mobapi.Calls.expect;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Base64;

import com.mob.mobapi.apis.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Each API class, through MobAPI.getAPI(NAME): one call for each of its action numbers. */
@RunWith(RobolectricTestRunner.class)
public class ApisTest {

	@Before
	public void setUp() throws Exception {
		// This must run before api(...), because MobSDK.init hands in the key that every expect
		// checks for. The server itself is started only by the first test that runs.
		Calls.setUp();
	}

	@Test
	public void weather() {
		// The cast inside api() is unchecked, so a NAME that maps to another class fails here with
		// a ClassCastException, not inside expect.
		Weather api = api(Weather.NAME);
		// Both the city and the optional province are given, so both must arrive. Leaving out the
		// province is checked in RulesTest.
		expect(Weather.ACTION_QUERY, "/v1/weather/query", cb -> api.queryByCityName("青岛市", "山东", cb),
				"city", "青岛市", "province", "山东");
		// A method reference fits wherever the API method takes only the callback. With no name
		// and value pairs given, the server must receive nothing but key and duid.
		expect(Weather.ACTION_CITYS, "/v1/weather/citys", api::getSupportedCities);
		expect(Weather.ACTION_IP, "/v1/weather/ip", cb -> api.queryByIPAddress("10.1.2.3", "北京", cb),
				"ip", "10.1.2.3", "province", "北京");
		expect(Weather.ACTION_TYPE, "/v1/weather/type", api::queryType);
	}

	@Test
	public void cook() {
		Cook api = api(Cook.NAME);
		expect(Cook.ACTION_CATEGORY_QUERY, "/v1/cook/category/query", api::queryCategory);
		// The echoed params are compared with strings, so page 3 and size 15 must arrive as the
		// text "3" and "15".
		expect(Cook.ACTION_MENU_SEARCH, "/v1/cook/menu/search", cb -> api.searchMenu("c1", "鱼", 3, 15, cb),
				"cid", "c1", "name", "鱼", "page", "3", "size", "15");
		expect(Cook.ACTION_MENU_QUERY, "/v1/cook/menu/query", cb -> api.queryMenu("m1", cb), "id", "m1");
	}

	@Test
	public void postcode() {
		Postcode api = api(Postcode.NAME);
		expect(Postcode.ACTION_QUERY, "/v1/postcode/query", cb -> api.postcodeToAddress("266000", cb),
				"code", "266000");
		expect(Postcode.ACTION_PCD, "/v1/postcode/pcd", api::listAddress);
		// With non-zero ints, both cid and did are sent. A did of 0 is dropped, as RulesTest
		// shows.
		expect(Postcode.ACTION_SEARCH, "/v1/postcode/search", cb -> api.addressToPostcode("p1", 2, 3, "路", cb),
				"pid", "p1", "cid", "2", "did", "3", "word", "路");
	}

	@Test
	public void mobile() {
		Mobile api = api(Mobile.NAME);
		expect(Mobile.ACTION_ADDRESS, "/v1/mobile/address/query", cb -> api.phoneNumberToAddress("13800000000", cb),
				"phone", "13800000000");
	}

	@Test
	public void station() {
		Station api = api(Station.NAME);
		// The no-argument station query takes the operator and the cell from the telephony
		// service, so both are set on its shadow first.
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// From "46001", the query must send mcc "460" and mnc "01", so the mnc's leading zero is
		// kept.
		shadowOf(tm).setNetworkOperator("46001");
		Bundle cell = new Bundle();
		cell.putInt("lac", 4301);
		cell.putInt("cid", 20986);
		// GsmCellLocation reads the Bundle keys lac and cid. The query must send them as lac
		// "4301" and cell "20986".
		shadowOf(tm).setCellLocation(new GsmCellLocation(cell));
		expect(Station.ACTION_QUERY, "/station/query", api::getBaseStationDetails,
				"mcc", "460", "mnc", "01", "lac", "4301", "cell", "20986");
		// This overload takes explicit numbers and ignores the telephony values. An mnc of 0 goes
		// out as "0", not padded to two digits.
		expect(Station.ACTION_QUERY, "/station/query", cb -> api.getBaseStationDetails(460, 0, 10L, 20L, cb),
				"mcc", "460", "mnc", "0", "lac", "10", "cell", "20");
	}

	@Test
	public void idCard() {
		IDCard api = api(IDCard.NAME);
		expect(IDCard.ACTION_QUERY, "/idcard/query", cb -> api.queryIDCard("370202", cb), "cardno", "370202");
	}

	@Test
	public void environment() {
		Environment api = api(Environment.NAME);
		expect(Environment.ACTION_QUERY, "/environment/query", cb -> api.query("青岛", "山东", cb),
				"city", "青岛", "province", "山东");
	}

	@Test
	public void ipStore() {
		IPStore api = api(IPStore.NAME);
		expect(IPStore.ACTION_QUERY, "/ip/query", cb -> api.queryIPStore("10.1.2.3", cb), "ip", "10.1.2.3");
	}

	@Test
	@SuppressWarnings("unchecked")
	public void ucache() throws Exception {
		Ucache api = api(Ucache.NAME);
		// Each request gets a fresh Calls, because done never resets once set. A reused Calls
		// would return the previous reply at once, without waiting for the new one.
		Calls calls = new Calls();
		api.queryUcachePut("users", "a", "1", calls);
		// result() waits for the reply and fails on an error, so each put has been answered before
		// the next request goes out.
		calls.result();
		api.queryUcachePut("users", "b", "2", calls = new Calls());
		calls.result();
		api.queryUcacheGet("users", "a", calls = new Calls());
		// The stored value comes back under v in the result map, and the callback is given
		// ACTION_GET as its action.
		assertEquals("1", ((Map<String, Object>) calls.result()).get("v"));
		assertEquals(Ucache.ACTION_GET, calls.method);
		api.queryUcacheCount("users", calls = new Calls());
		// Two distinct keys put into users give a count of 2.
		assertEquals(2, calls.result());
		api.queryUcacheGetAllTable(calls = new Calls());
		assertTrue(((java.util.List<?>) calls.result()).contains("users"));
		// With page 2 and size 1 over keys a then b, the page holds only b, while total still
		// counts both.
		api.queryUcacheGetAll("users", 2, 1, calls = new Calls());
		Map<String, Object> page = (Map<String, Object>) calls.result();
		assertEquals(2, page.get("total"));
		assertEquals("b", ((Map<String, Object>) ((java.util.List<Object>) page.get("list")).get(0)).get("k"));
		api.delUcache("users", "a", calls = new Calls());
		calls.result();
		assertEquals(Ucache.ACTION_DEL, calls.method);
		// After the delete, the same get fails. errorCode parses the error's message as JSON and
		// reads its retCode, here 20404.
		api.queryUcacheGet("users", "a", calls = new Calls());
		assertEquals("20404", calls.errorCode());
	}

	@Test
	public void mobileLucky() {
		MobileLucky api = api(MobileLucky.NAME);
		expect(MobileLucky.ACTION_QUERY, "/appstore/lucky/mobile/query", cb -> api.queryMobileLucky("13800000000", cb),
				"mobile", "13800000000");
	}

	@Test
	public void bankCard() {
		BankCard api = api(BankCard.NAME);
		expect(BankCard.ACTION_QUERY, "/appstore/bank/card/query", cb -> api.queryBankCard("6222", cb), "card", "6222");
	}

	@Test
	public void calendar() {
		Calendar api = api(Calendar.NAME);
		expect(Calendar.ACTION_QUERY, "/appstore/calendar/day", cb -> api.queryCalendar("2026-12-16", cb),
				"date", "2026-12-16");
	}

	@Test
	public void laoHuangLi() {
		LaoHuangLi api = api(LaoHuangLi.NAME);
		expect(LaoHuangLi.ACTION_QUERY, "/appstore/laohuangli/day", cb -> api.queryLaoHuangLi("2026-12-16", cb),
				"date", "2026-12-16");
	}

	@Test
	public void health() {
		Health api = api(Health.NAME);
		// Paging values 2 and 5 pass unchanged. Values below one are replaced by defaults, as
		// RulesTest shows.
		expect(Health.ACTION_QUERY, "/appstore/health/search", cb -> api.queryHealth("感冒", 2, 5, cb),
				"name", "感冒", "page", "2", "size", "5");
	}

	@Test
	public void marriage() {
		Marriage api = api(Marriage.NAME);
		expect(Marriage.ACTION_QUERY, "/appstore/marriage/day", cb -> api.queryMarriage("1990-01-01", "1", "1991-02-02", "2", cb),
				"menDate", "1990-01-01", "menHour", "1", "womanDate", "1991-02-02", "womanHour", "2");
	}

	@Test
	public void history() {
		History api = api(History.NAME);
		expect(History.ACTION_QUERY, "/appstore/history/query", cb -> api.queryHistory("1216", cb), "day", "1216");
	}

	@Test
	public void dream() {
		Dream api = api(Dream.NAME);
		expect(Dream.ACTION_QUERY, "/appstore/dream/search", cb -> api.queryDream("蛇", 2, 5, cb),
				"name", "蛇", "page", "2", "size", "5");
	}

	@Test
	public void idiom() {
		Idiom api = api(Idiom.NAME);
		expect(Idiom.ACTION_QUERY, "/appstore/idiom/query", cb -> api.queryIdiom("一心一意", cb), "name", "一心一意");
	}

	@Test
	public void dictionary() {
		Dictionary api = api(Dictionary.NAME);
		expect(Dictionary.ACTION_QUERY, "/appstore/dictionary/query", cb -> api.queryDictionary("字", cb), "name", "字");
	}

	@Test
	public void horoscope() {
		Horoscope api = api(Horoscope.NAME);
		expect(Horoscope.ACTION_QUERY, "/appstore/horoscope/day", cb -> api.queryHoroscope("2026-12-16", "3", cb),
				"date", "2026-12-16", "hour", "3");
	}

	@Test
	public void oilPrice() {
		OilPrice api = api(OilPrice.NAME);
		expect(OilPrice.ACTION_QUERY, "/oil/price/province/query", api::queryOilPrice);
	}

	@Test
	public void lottery() {
		Lottery api = api(Lottery.NAME);
		// Both name and period are given, so both arrive. An empty period is dropped, as RulesTest
		// shows.
		expect(Lottery.ACTION_QUERY, "/lottery/query", cb -> api.queryLotteryResults("双色球", "2026100", cb),
				"name", "双色球", "period", "2026100");
		expect(Lottery.ACTION_LIST, "/lottery/list", api::queryLotteryList);
	}

	@Test
	public void wxArticle() {
		WxArticle api = api(WxArticle.NAME);
		expect(WxArticle.ACTION_CATEGORY, "/wx/article/category/query", api::queryCategory);
		expect(WxArticle.ACTION_SEARCH, "/wx/article/search", cb -> api.searchArticleList("5", 2, 7, cb),
				"cid", "5", "page", "2", "size", "7");
	}

	@Test
	public void boxOffice() {
		BoxOffice api = api(BoxOffice.NAME);
		// Each box office action takes an area code and sends it unchanged under area.
		expect(BoxOffice.ACTION_DAY, "/boxoffice/day/query", cb -> api.queryDay("CN", cb), "area", "CN");
		expect(BoxOffice.ACTION_WEEK, "/boxoffice/week/query", cb -> api.queryWeek("HK", cb), "area", "HK");
		expect(BoxOffice.ACTION_WEEKEND, "/boxoffice/weekend/query", cb -> api.queryWeekend("US", cb), "area", "US");
	}

	@Test
	public void gold() {
		Gold api = api(Gold.NAME);
		expect(Gold.ACTION_FUTURE, "/gold/future/query", api::queryFuture);
		expect(Gold.ACTION_SPOT, "/gold/spot/query", api::querySpot);
	}

	@Test
	public void exchange() {
		Exchange api = api(Exchange.NAME);
		expect(Exchange.ACTION_RMB_QUOTATION, "/exchange/rmbquot/query", cb -> api.queryRMBQuotation("3", cb),
				"bank", "3");
		expect(Exchange.ACTION_CURRENCY, "/exchange/currency/query", api::queryCurrency);
		expect(Exchange.ACTION_BY_CODE, "/exchange/code/query", cb -> api.queryByCode("USD", cb), "code", "USD");
		// The given page 2 and size 9 are sent unchanged.
		expect(Exchange.ACTION_REAL_TIME, "/exchange/query", cb -> api.queryRealTime(2, 9, cb),
				"page", "2", "size", "9");
	}

	@Test
	public void globalStock() {
		GlobalStock api = api(GlobalStock.NAME);
		expect(GlobalStock.ACTION_QUERY, "/stock/global/query", api::queryGlobalStock);
		// With country and continent null, only code is sent. RulesTest covers which value is sent
		// when code is empty.
		expect(GlobalStock.ACTION_QUERY_DETAIL, "/stock/global/queryDetail",
				cb -> api.queryDetail("DJI", null, null, cb), "code", "DJI");
	}

	@Test
	public void userCenter() {
		UserCenter api = api(UserCenter.NAME);
		expect(UserCenter.ACTION_REGISTER, "/user/rigister", cb -> api.register("u", "p", "u@example.com", cb),
				"username", "u", "password", "p", "email", "u@example.com");
		expect(UserCenter.ACTION_LOGIN, "/user/login", cb -> api.login("u", "p", cb), "username", "u", "password", "p");
		// A mode of 2 is sent as "2". RulesTest shows that any other mode is sent as "1".
		expect(UserCenter.ACTION_CHANGE_PASSWORD, "/user/password/change", cb -> api.changePassword("u", "p", "q", 2, cb),
				"username", "u", "oldPassword", "p", "newPassword", "q", "mode", "2");
		expect(UserCenter.ACTION_FORGOT_PASSWORD, "/user/password/retrieve", cb -> api.forgotPassword("u", cb),
				"username", "u");
		expect(UserCenter.ACTION_PROFILE_PUT, "/user/profile/put", cb -> api.putProfile("t", "1", "age", "9", cb),
				"token", "t", "uid", "1", "item", "age", "value", "9");
		expect(UserCenter.ACTION_PROFILE_QUERY, "/user/profile/query", cb -> api.queryProfile("1", "age", cb),
				"uid", "1", "item", "age");
		expect(UserCenter.ACTION_PROFILE_DEL, "/user/profile/del", cb -> api.delProfile("t", "1", "age", cb),
				"token", "t", "uid", "1", "item", "age");
		expect(UserCenter.ACTION_DATA_PUT, "/user/data/put", cb -> api.putData("t", "1", "note", "x", cb),
				"token", "t", "uid", "1", "item", "note", "value", "x");
		expect(UserCenter.ACTION_DATA_QUERY, "/user/data/query", cb -> api.queryData("t", "1", "note", cb),
				"token", "t", "uid", "1", "item", "note");
		expect(UserCenter.ACTION_DATA_DEL, "/user/data/del", cb -> api.delData("t", "1", "note", cb),
				"token", "t", "uid", "1", "item", "note");
	}

	@Test
	public void sliver() {
		Sliver api = api(Sliver.NAME);
		// Sliver's two actions reach paths under different prefixes, so each path is checked by
		// its own expect.
		expect(Sliver.ACTION_FUTURE, "/finance/silver/shfuture/query", api::queryFuture);
		expect(Sliver.ACTION_SPOT, "/gold/silver/spot/query", api::querySpot);
	}

	@Test
	public void domesticMetal() {
		DomesticMetal api = api(DomesticMetal.NAME);
		expect(DomesticMetal.ACTION_SPOT, "/finance/domestic/spot/query", cb -> api.querySpot("SGE", cb),
				"exchange", "SGE");
	}

	@Test
	public void ikToken() {
		IKToken api = api(IKToken.NAME);
		expect(IKToken.ACTION_CATEGORY, "/word/analyzer/category", api::queryWordCategory);
		// The expected text is the Base64 of the UTF-8 bytes with NO_WRAP, so no line break may
		// appear in the parameter.
		expect(IKToken.ACTION_ANALYZE, "/word/analyzer", cb -> api.analyzeWord("1", "分词", cb),
				"type", "1", "text", Base64.encodeToString("分词".getBytes(UTF_8), Base64.NO_WRAP));
	}

	@Test
	public void trainTickets() {
		TrainTickets api = api(TrainTickets.NAME);
		expect(TrainTickets.ACTION_QUERY_BY_NO, "/train/tickets/queryByTrainNo", cb -> api.queryByTrainNo("G1", cb),
				"trainno", "G1");
		expect(TrainTickets.ACTION_QUERY_BY_STATION, "/train/tickets/queryByStationToStation",
				cb -> api.queryByStationToStation("北京", "上海", cb), "start", "北京", "end", "上海");
	}

	@Test
	public void flight() {
		Flight api = api(Flight.NAME);
		expect(Flight.ACTION_QUERY_THREE_CODE, "/flight/city/query", api::queryCityAirportThreeCodes);
		// The flight number is expected under the parameter called name.
		expect(Flight.ACTION_QUERY_BY_NO, "/flight/no/query", cb -> api.queryByNo("CA1", cb), "name", "CA1");
		expect(Flight.ACTION_QUERY_BY_LINE, "/flight/line/query", cb -> api.queryByLine("北京", "青岛", cb),
				"start", "北京", "end", "青岛");
	}

	@Test
	public void tiKu() {
		TiKu api = api(TiKu.NAME);
		expect(TiKu.ACTION_KEMU1, "/tiku/kemu1/query", cb -> api.queryKeMu1(2, 3, cb), "page", "2", "size", "3");
		expect(TiKu.ACTION_KEMU4, "/tiku/kemu4/query", cb -> api.queryKeMu4(4, 5, cb), "page", "4", "size", "5");
		expect(TiKu.ACTION_SHITIKU_CATEGORY, "/tiku/shitiku/category/query", api::queryShiTiKuCategory);
		expect(TiKu.ACTION_SHITIKU, "/tiku/shitiku/query", cb -> api.queryShiTiKu("c", 6, 7, cb),
				"cid", "c", "page", "6", "size", "7");
	}

	@Test
	public void car() {
		Car api = api(Car.NAME);
		expect(Car.ACTION_BRAND, "/car/brand/query", api::queryBrand);
		expect(Car.ACTION_SERIES_NAME, "/car/seriesname/query", cb -> api.querySeriesName("奥迪", cb), "name", "奥迪");
		expect(Car.ACTION_SERIES, "/car/series/query", cb -> api.querySeries("c9", cb), "cid", "c9");
	}

	@Test
	public void footballLeague() {
		FootballLeague api = api(FootballLeague.NAME);
		expect(FootballLeague.ACTION_PARAM, "/football/league/queryParam", api::queryParam);
		expect(FootballLeague.ACTION_BY_ROUND, "/football/league/queryMatchInfoByRound",
				cb -> api.queryMatchInfoByRound("中超", "2026", "3", cb), "leagueTypeCn", "中超", "season", "2026", "round", "3");
		expect(FootballLeague.ACTION_BY_TEAM, "/football/league/queryMatchInfoByTeam",
				cb -> api.queryMatchInfoByTeam("中超", "A", "B", "2026", "3", cb),
				"leagueTypeCn", "中超", "teamA", "A", "teamB", "B", "season", "2026", "round", "3");
	}

}
