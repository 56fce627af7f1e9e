/*
 * Queries football league data: the available parameters, match info by round and match info by
 * two teams. Public methods pass a path, an action code and strings to runAsync. doCall casts them
 * back by position and calls the request method, which adds each string to the base parameters
 * under a key of the same name and issues a GET.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class FootballLeague extends API {
	public static final int ACTION_PARAM = 1;
	public static final int ACTION_BY_ROUND = 2;
	public static final int ACTION_BY_TEAM = 3;
	public static final String NAME = "FootballLeague";

	@Override
	public String getName() {
		return NAME;
	}

	public void queryParam(APICallback callback) {
		runAsync("/football/league/queryParam", ACTION_PARAM, callback);
	}

	public void queryMatchInfoByRound(String leagueTypeCn, String season,
			String round, APICallback callback) {
		runAsync("/football/league/queryMatchInfoByRound", ACTION_BY_ROUND,
				callback, leagueTypeCn, season, round);
	}

	public void queryMatchInfoByTeam(String leagueTypeCn, String teamA,
			String teamB, String season, String round, APICallback callback) {
		// The argument order here (leagueTypeCn, teamA, teamB, season, round) differs from
		// queryMatchInfoByRound and must match the params indexes in the ACTION_BY_TEAM case.
		runAsync("/football/league/queryMatchInfoByTeam", ACTION_BY_TEAM,
				callback, leagueTypeCn, teamA, teamB, season, round);
	}

	@Override
	protected boolean doCall(int action, APICallback callback, Object... params) {
		switch (action) {
		case ACTION_PARAM: {
			// The parameter query sends only the base parameters, so it needs no helper method.
			ArrayList<KVPair<String>> kvs = buildBaseParams();
			httpGet("/football/league/queryParam", ACTION_PARAM, kvs, callback);
			return true;
		}
		case ACTION_BY_ROUND: {
			// Indexes 0 to 2 are leagueTypeCn, season and round, as passed by
			// queryMatchInfoByRound.
			requestMatchInfoByRound((String) params[0], (String) params[1],
					(String) params[2], callback);
			return true;
		}
		case ACTION_BY_TEAM: {
			requestMatchInfoByTeam((String) params[0], (String) params[1],
					(String) params[2], (String) params[3], (String) params[4],
					callback);
			return true;
		}
		}

		return false;
	}

	private void requestMatchInfoByRound(String leagueTypeCn, String season,
			String round, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("leagueTypeCn", leagueTypeCn));
		params.add(new KVPair<String>("season", season));
		params.add(new KVPair<String>("round", round));
		httpGet("/football/league/queryMatchInfoByRound", ACTION_BY_ROUND,
				params, callback);
	}

	private void requestMatchInfoByTeam(String leagueTypeCn, String teamA,
			String teamB, String season, String round, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		// All five values are added unconditionally, so a null or empty argument still goes into
		// the list under its key.
		params.add(new KVPair<String>("leagueTypeCn", leagueTypeCn));
		params.add(new KVPair<String>("teamA", teamA));
		params.add(new KVPair<String>("teamB", teamB));
		params.add(new KVPair<String>("season", season));
		params.add(new KVPair<String>("round", round));
		httpGet("/football/league/queryMatchInfoByTeam", ACTION_BY_TEAM,
				params, callback);
	}
}
