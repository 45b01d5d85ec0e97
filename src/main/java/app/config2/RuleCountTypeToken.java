package app.config2;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Type token for rule count data
 */
public final class RuleCountTypeToken extends TypeToken<HashMap<String, HashMap<String, Integer>>> {}
