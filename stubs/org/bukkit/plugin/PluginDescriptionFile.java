// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import java.util.Map;

public final class PluginDescriptionFile {
	private final Map<String, Object> yml;

	public PluginDescriptionFile(Map<String, Object> yml) {
		this.yml = yml;
	}

	public String getName() {
		return (String) yml.get("name");
	}

	public String getVersion() {
		// A missing version gives "null"; Bukkit rejects such a plugin.yml.
		return String.valueOf(yml.get("version"));
	}
}
