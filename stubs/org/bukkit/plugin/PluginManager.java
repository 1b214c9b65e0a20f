// Stand-in for the Spigot 1.13 server, written for the UserStatistics plug-in: loads plug-ins from plugin.yml, keeps their commands and hands events to their listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final Server server;
	private final Map<String, JavaPlugin> plugins = new HashMap<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	/** Creates the main class that plugin.yml names, hands it the server and its description, enables it. */
	@SuppressWarnings("unchecked")
	public void loadPlugin() throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		PluginDescriptionFile description = new PluginDescriptionFile(yml);
		plugin.init(server, description);
		plugins.put(description.getName(), plugin);
		for(String command : ((Map<String, Object>) yml.get("commands")).keySet()) {
			commands.put(command, plugin);
		}
		plugin.onEnable();
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	/** Runs a typed command line, without its slash. */
	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		String name = words[0].toLowerCase();
		if(commands.containsKey(name)) {
			commands.get(name).onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		}
	}

	/**
	 * The plugin argument is ignored in this stub, while Bukkit ties the listener's handlers to
	 * that plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(InventoryClickEvent event) {
		for(Listener listener : listeners) {
			for(Method method : listener.getClass().getMethods()) {
				// Handlers run here in listener and method order, ignoring the EventHandler
				// priority and ignoreCancelled settings that Bukkit honours.
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch(ReflectiveOperationException e) {
						server.log("server", "Could not pass " + event.getClass().getSimpleName() + " to " + listener.getClass().getName() + ": " + e.getCause());
					}
				}
			}
		}
	}
}
