package app.config2;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import app.config.AdConfig;

/**
 * Type token for entry mapping data
 */
public final class EntryMapTypeToken extends TypeToken<HashMap<String, ArrayList<AdConfig>>> {}
