/*
 * Stand-in for Tencent's MMKV key-value store (com.tencent:mmkv), whose native library cannot load on the JVM
 * that runs the app here. It keeps the members the app calls and stores for real: each MMKV id is one of
 * Android's SharedPreferences files; a Parcelable is kept as its marshalled Parcel bytes in Base64.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    private static Context context;
    private final SharedPreferences sp;

    private MMKV(SharedPreferences sp) {
        this.sp = sp;
    }

    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String id) {
        if (context == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV(context.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) return removeKey(key);
        Parcel p = Parcel.obtain();
        try {
            value.writeToParcel(p, 0);
            putString(key, Base64.encodeToString(p.marshall(), Base64.NO_WRAP));
            return true;
        } finally {
            p.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> cls) {
        String s = sp.getString(key, null);
        if (s == null) return null;
        Parcel p = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(s, Base64.NO_WRAP);
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) cls.getField("CREATOR").get(null);
            return creator.createFromParcel(p);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no CREATOR in " + cls, e);
        } finally {
            p.recycle();
        }
    }

    public void removeValueForKey(String key) { removeKey(key); }

    public void removeValuesForKeys(String[] keys) {
        Editor e = sp.edit();
        for (String k : keys) e.remove(k);
        e.apply();
    }

    public String[] allKeys() { return sp.getAll().keySet().toArray(new String[0]); }

    public void clearAll() { sp.edit().clear().apply(); }

    private boolean removeKey(String key) { sp.edit().remove(key).apply(); return true; }

    // SharedPreferences
    @Override public Map<String, ?> getAll() { return sp.getAll(); }
    @Override public String getString(String key, String def) { return sp.getString(key, def); }
    @Override public Set<String> getStringSet(String key, Set<String> def) { return sp.getStringSet(key, def); }
    @Override public int getInt(String key, int def) { return sp.getInt(key, def); }
    @Override public long getLong(String key, long def) { return sp.getLong(key, def); }
    @Override public float getFloat(String key, float def) { return sp.getFloat(key, def); }
    @Override public boolean getBoolean(String key, boolean def) { return sp.getBoolean(key, def); }
    @Override public boolean contains(String key) { return sp.contains(key); }
    @Override public Editor edit() { return this; }
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { sp.registerOnSharedPreferenceChangeListener(l); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { sp.unregisterOnSharedPreferenceChangeListener(l); }

    // SharedPreferences.Editor: every change is written at once
    @Override public Editor putString(String key, String value) { sp.edit().putString(key, value).apply(); return this; }
    @Override public Editor putStringSet(String key, Set<String> values) { sp.edit().putStringSet(key, values).apply(); return this; }
    @Override public Editor putInt(String key, int value) { sp.edit().putInt(key, value).apply(); return this; }
    @Override public Editor putLong(String key, long value) { sp.edit().putLong(key, value).apply(); return this; }
    @Override public Editor putFloat(String key, float value) { sp.edit().putFloat(key, value).apply(); return this; }
    @Override public Editor putBoolean(String key, boolean value) { sp.edit().putBoolean(key, value).apply(); return this; }
    @Override public Editor remove(String key) { removeKey(key); return this; }
    @Override public Editor clear() { clearAll(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
