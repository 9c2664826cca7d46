// Stand-in for the Bukkit server API, not the real one: only what the plug-in calls (see README.md).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Settings kept as nested maps. A dotted path such as "example.LastVoted" names a key inside the
 * section "example".
 */
public abstract class FileConfiguration {

	protected Map<String, Object> root = new LinkedHashMap<>();

	public abstract void save(File file) throws IOException;

	/**
	 * Sets the value at the path, making the sections on the way; null removes it.
	 */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	/**
	 * Any value but a section as text (true gives "true", 3 gives "3"); null when absent.
	 */
	public String getString(String path) {
		Object value = get(path);
		return value == null || value instanceof Map ? null : value.toString();
	}

	/**
	 * A number, or the number in a numeric string; else 0.
	 */
	public int getInt(String path) {
		Object value = get(path);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The items of a list as text; an empty list when there is none.
	 */
	public List<String> getStringList(String path) {
		Object value = get(path);
		List<String> list = new ArrayList<>();
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	/**
	 * The top-level keys, in file order. Only the top level is stood in.
	 */
	public Set<String> getKeys(boolean deep) {
		if (deep) {
			throw new UnsupportedOperationException("deep keys are not stood in");
		}
		return new LinkedHashSet<>(root.keySet());
	}
}
