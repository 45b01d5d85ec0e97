package app.config2;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Type token for slot count data
 */
public final class SlotCountTypeToken extends TypeToken<HashMap<String, HashMap<String, Integer>>> {}
