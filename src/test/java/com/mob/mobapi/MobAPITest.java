/*
 * Tests the MobAPI entry points rather than single API classes. It covers lookup of every API by
 * name, the server's API list and its refusal without a key, and the custom GET and multipart
 * POST. It also covers how a refused reply reaches onError or only the log, the JSON converter,
 * and the SDK version number. Tests that re-init MobSDK with an empty or null key keep that key
 * until the next setUp runs Calls.setUp again.
 */
package com.mob.mobapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mob.MobSDK;
import com.mob.commons.MOBAPI;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MobAPITest {

	/**
	 * This list must match the API classes exactly, because listAPI's length is checked against
	 * it.
	 */
	static final String[] NAMES = { "Weather", "Cook", "Postcode", "Mobile", "Station", "IDCard",
			"Environment", "IPStore", "Ucache", "MobileLucky", "BankCard", "Calendar", "LaoHuangLi",
			"Health", "Marriage", "History", "Dream", "Idiom", "Dictionary", "Horoscope", "OilPrice",
			"Lottery", "WxArticle", "BoxOffice", "Gold", "Exchange", "GlobalStock", "UserCenter",
			"Sliver", "DomesticMetal", "IKToken", "TrainTickets", "Flight", "TiKu", "Car",
			"FootballLeague" };

	@Before
	public void setUp() throws Exception {
		Calls.setUp();
	}

	@Test
	public void findsAndListsEveryAPIByName() {
		for (String name : NAMES) {
			API api = MobAPI.getAPI(name);
			assertEquals("com.mob.mobapi.apis." + name, api.getClass().getName());
			assertEquals(name, api.getName());
		}
		// An unknown name gives null rather than throwing APINotFoundException.
		assertNull(MobAPI.getAPI("NoSuchAPI"));
		assertEquals(NAMES.length, MobAPI.listAPI().length);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void queryAPIsReturnsTheServersListOrThrowsItsRefusal() throws Throwable {
		List<Map<String, Object>> list = MobAPI.queryAPIs();
		assertEquals(1, list.size());
		assertEquals("/api/query", list.get(0).get("path"));
		assertEquals(Calls.KEY, ((Map<String, Object>) list.get(0).get("params")).get("key"));

		// With a null key the server refuses with retCode 10001, and queryAPIs throws that refusal
		// straight back to its caller.
		MobSDK.init(RuntimeEnvironment.getApplication(), null);
		try {
			MobAPI.queryAPIs();
			fail();
		} catch (Throwable t) {
			assertEquals("10001", new JSONObject(t.getMessage()).getString("retCode"));
		}
	}

	@Test
	public void customAPIGetsAndPostsWithAFile() throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("city", "青岛市");
		Calls.expect(7, "/v1/weather/query",
				cb -> MobAPI.getCustomAPI().get("/v1/weather/query", params, 7, cb), "city", "青岛市");

		File file = File.createTempFile("upload", ".txt");
		FileOutputStream out = new FileOutputStream(file);
		out.write("file content 文件".getBytes("UTF-8"));
		out.close();
		// The file part named photo comes back among the params with the file's text as its value,
		// beside the ordinary city field.
		Calls.expect(8, "/custom/upload",
				cb -> MobAPI.getCustomAPI().post("/custom/upload", params, "photo", file, 8, cb),
				"city", "青岛市", "photo", "file content 文件");
	}

	@Test
	public void aRefusedReplyReachesOnErrorOrOnlyTheLog() throws Exception {
		MobSDK.init(RuntimeEnvironment.getApplication(), "");
		CustomAPI api = MobAPI.getCustomAPI();
		Calls calls = new Calls();
		api.get("/v1/weather/type", null, 3, calls);
		assertEquals("10001", calls.errorCode());
		assertSame(api, calls.api);
		assertEquals(3, calls.method);

		// With a null callback the refusal cannot reach onError. The test therefore polls
		// ShadowLog for up to ten seconds until something is logged under the SDK tag.
		api.get("/v1/weather/type", null, 4, null);
		long end = System.currentTimeMillis() + 10000;
		while (ShadowLog.getLogsForTag(MOBAPI.SDK_TAG).isEmpty()) {
			assertTrue(System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
		assertTrue(ShadowLog.getLogsForTag(MOBAPI.SDK_TAG).get(0).throwable.getMessage().contains("10001"));
	}

	@Test
	public void jsonConverterParsesObjectsArraysAndEmptyText() {
		JsonConverter converter = new JsonConverter();
		// The null under n is dropped from the map. Nested objects become LinkedHashMaps and
		// arrays become Lists.
		LinkedHashMap<String, Object> map = converter.parse("{\"a\":{\"b\":[1,{\"c\":\"d\"}]},\"n\":null,\"s\":\"t\"}");
		Map<String, Object> inner = new LinkedHashMap<String, Object>();
		inner.put("c", "d");
		Map<String, Object> a = new LinkedHashMap<String, Object>();
		a.put("b", Arrays.asList(1, inner));
		Map<String, Object> want = new LinkedHashMap<String, Object>();
		want.put("a", a);
		want.put("s", "t");
		assertEquals(want, map);
		// A top-level array comes back wrapped under the key fakelist.
		assertEquals(Arrays.asList("x", 2), converter.parse("[\"x\",2]").get("fakelist"));
		assertTrue(converter.parse("").isEmpty());
	}

	@Test
	public void versionCodeOfTheSDK() {
		assertEquals(20000, new MOBAPI().getSdkver());
	}

}
