/*
 * Offers an action bar typeface lookup, and the shown method returns null for any context.
 */
package com.privalio.tatpardelhipolice.senior_citizen.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontStyle {

	public static Typeface getActionBarFont(Context context) {
		Typeface face = null;
		face = null;
		return face;
	}


}
