package app.config2;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.config.AdConfig;

/**
 * Type token for entry list data
 */
public final class EntryListTypeToken extends TypeToken<ArrayList<AdConfig>> {}
