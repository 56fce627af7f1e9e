/*
 * Turns JSON text into nested LinkedHashMap and ArrayList values that keep key order. Empty or
 * unparsable input yields an empty map.
 */
package com.mob.mobapi;

import android.text.TextUtils;

import com.mob.tools.MobLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConverter {

	public LinkedHashMap<String, Object> parse(String json) {
		if(TextUtils.isEmpty(json)){
			return new LinkedHashMap<String, Object>();
		}
		try {
			if(json.startsWith("[")&&json.endsWith("]")){
				// A top-level array is wrapped as an object, so "[1,2]" comes back as
				// {fakelist=[1, 2]}.
				json="{\"fakelist\":"+json+"}";
			}
			return  convertObject(new JSONObject(json));
		} catch(Throwable t) {
			MobLog.getInstance().w(json);
			MobLog.getInstance().w(t);
		}
		return new LinkedHashMap<String, Object>();
	}
	
	private LinkedHashMap<String, Object> convertObject(JSONObject jsonObject) {
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		Iterator<String> iter = jsonObject.keys();
		while (iter.hasNext()) {
			String key = iter.next();
			Object value = jsonObject.opt(key);
			// Object members whose value is JSON null are left out of the map entirely.
			if(JSONObject.NULL.equals(value)){
				value = null;
			}
			if (value != null) {
				if (value instanceof JSONObject) {
					value = convertObject((JSONObject) value);
				}else if (value instanceof JSONArray) {
					value = convertArray((JSONArray) value);
				}
				data.put(key, value);
			}
		}
		return data;
	}

	private ArrayList<Object> convertArray(JSONArray jsonArray) {
		ArrayList<Object> list = new ArrayList<Object>();
		Object value;
		for (int i = 0; i < jsonArray.length(); i++) {
			// Unlike in objects, null array elements are kept as JSONObject.NULL, so the list
			// length equals the array length.
			value = jsonArray.opt(i);
			if (value instanceof JSONObject) {
				value = convertObject((JSONObject) value);
			}else if (value instanceof JSONArray) {
				value = convertArray((JSONArray) value);
			}
			list.add(value);
		}
		return list;
	}
}
