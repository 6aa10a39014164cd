// Stand-in (stubs/) for the server API: only what the plug-in calls, not the real library.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A section of a YAML file; paths are dotted, so "a.b" is key b of section a. */
public class ConfigurationSection {
	private final Map<String, Object> map = new LinkedHashMap<>();

	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			return map.get(path);
		}
		ConfigurationSection sec = getConfigurationSection(path.substring(0, dot));
		return sec == null ? null : sec.get(path.substring(dot + 1));
	}

	/** A null value removes the path; a Map becomes a section. */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot >= 0) {
			ConfigurationSection sec = getConfigurationSection(path.substring(0, dot));
			if (sec == null && value != null) {
				sec = createSection(path.substring(0, dot));
			}
			if (sec != null) {
				sec.set(path.substring(dot + 1), value);
			}
		} else if (value == null) {
			map.remove(path);
		} else if (value instanceof Map) {
			createSection(path).setAll((Map<?, ?>) value);
		} else {
			map.put(path, value);
		}
	}

	protected void setAll(Map<?, ?> values) {
		for (Map.Entry<?, ?> e : values.entrySet()) {
			set(String.valueOf(e.getKey()), e.getValue());
		}
	}

	/** The values as plain maps and lists, for writing the file. */
	protected Map<String, Object> toMap() {
		Map<String, Object> out = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			Object v = e.getValue();
			out.put(e.getKey(), v instanceof ConfigurationSection ? ((ConfigurationSection) v).toMap() : v);
		}
		return out;
	}

	public ConfigurationSection createSection(String path) {
		ConfigurationSection sec = new ConfigurationSection();
		set(path, sec);
		return sec;
	}

	public boolean isSet(String path) {
		return get(path) != null;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object o = get(path);
		return o instanceof ConfigurationSection ? (ConfigurationSection) o : null;
	}

	/** A copy; deep also lists the keys inside sections, each section's own key first. */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			keys.add(e.getKey());
			if (deep && e.getValue() instanceof ConfigurationSection) {
				for (String sub : ((ConfigurationSection) e.getValue()).getKeys(true)) {
					keys.add(e.getKey() + "." + sub);
				}
			}
		}
		return keys;
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	public int getInt(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}

	public double getDouble(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> out = new ArrayList<>();
		for (Object o : getList(path)) {
			out.add(String.valueOf(o));
		}
		return out;
	}

	public List<Long> getLongList(String path) {
		List<Long> out = new ArrayList<>();
		for (Object o : getList(path)) {
			if (o instanceof Number) {
				out.add(((Number) o).longValue());
			}
		}
		return out;
	}

	private List<?> getList(String path) {
		Object o = get(path);
		return o instanceof List ? (List<?>) o : new ArrayList<>();
	}
}
