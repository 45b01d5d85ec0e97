package app.config2;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Type token for provider count data
 */
public final class ProviderCountTypeToken extends TypeToken<HashMap<String, HashMap<String, Integer>>> {}
