/*
 * Wraps one private SharedPreferences file, named at construction, to store and read String
 * values. Each put or clear opens a fresh editor and commits synchronously.
 */
package com.dalranix.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class RyanSharedPreferncesHelper
{
	private SharedPreferences sp;
	private Context context;
	private SharedPreferences.Editor editor;

	public RyanSharedPreferncesHelper(Context ctx, String name)
	{
		context = ctx;
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void putValue(String key, String value)
	{
		editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public String getString(String key)
	{
		// Returns null when the key is absent.
		return sp.getString(key, null);
	}

	public void clearData()
	{
		editor = sp.edit();
		editor.clear();
		editor.commit();
	}
}
