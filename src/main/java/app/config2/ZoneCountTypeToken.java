package app.config2;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Type token for zone count data
 */
public final class ZoneCountTypeToken extends TypeToken<HashMap<String, HashMap<String, Integer>>> {}
