/* Stand-in for Bukkit's ConfigurationSection: keys and values, with paths split on '.' ("bob.Reports" is key Reports in section bob). */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	protected final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	//The keys of a path; an empty path is the section itself.
	private static List<String> keys(String path) {
		List<String> keys = new ArrayList<>(Arrays.asList(path.split("\\.")));
		keys.removeIf(String::isEmpty);
		return keys;
	}

	private Object get(String path) {
		Object value = map;
		for (String key : keys(path)) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	//Replaces whatever stood at the path, making sections on the way; null removes it.
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		List<String> keys = keys(path);
		Map<String, Object> section = map;
		for (String key : keys.subList(0, keys.size() - 1)) {
			if (!(section.get(key) instanceof Map)) {
				section.put(key, new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(key);
		}
		if (value == null) {
			section.remove(keys.get(keys.size() - 1));
		} else {
			section.put(keys.get(keys.size() - 1), value);
		}
	}

	public boolean isSet(String path) {
		return get(path) != null;
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	//The keys of this section; the plug-in asks for no deeper ones.
	public Set<String> getKeys(boolean deep) {
		return map.keySet();
	}
}
