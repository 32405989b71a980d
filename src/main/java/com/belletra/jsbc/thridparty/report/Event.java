/*
 * Builds a one-entry mutable HashMap that is passed as the detail argument of
 * Report.event.onEvent.
 */
package com.belletra.jsbc.thridparty.report;

import java.util.HashMap;
import java.util.Map;

public class Event {

	public static Map<String, Object> create(String key, String value) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(key, value);
		return map;
	}
}
