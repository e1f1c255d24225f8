/*
 * Receives a parsed JSON server reply plus the caller's integer request tag.
 */
package com.privalio.tatpardelhipolice.senior_citizen.interfaces;

import org.json.JSONObject;

public interface IDevJitinResponse {
	void IDevJitinJson(JSONObject jsonObject, int responseCode);
}
