// Stand-in for the Bukkit server, written for this plug-in: loads, enables and disables plug-ins,
// and keeps their commands and event handlers.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	private static class Handler {
		final JavaPlugin plugin;
		final Listener listener;
		final Method method;
		final EventPriority priority;

		Handler(JavaPlugin plugin, Listener listener, Method method, EventPriority priority) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.priority = priority;
		}
	}

	public PluginManager(Server server) {
		this.server = server;
	}

	/**
	 * Loads a plug-in jar or folder: reads its plugin.yml, creates its main class with the data
	 * folder plugins/NAME/, registers its commands and enables it. An error from onEnable disables
	 * it again.
	 */
	@SuppressWarnings("unchecked")
	public void loadPlugin(File source) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { source.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = String.valueOf(description.get("name"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, name, new File(server.getFolder(), "plugins/" + name));
		Map<String, Object> names = (Map<String, Object>) description.get("commands");
		for (String command : names == null ? new ArrayList<String>() : names.keySet()) {
			commands.put(command.toLowerCase(), new PluginCommand(command, plugin));
			server.getLogger().info(name + " registered the command /" + command);
		}
		plugins.add(plugin);
		server.getLogger().info("Enabling " + name);
		try {
			plugin.onEnable();
		} catch (Throwable e) {
			server.getLogger().log(Level.SEVERE, "Error while enabling " + name, e);
			disablePlugin(plugin);
		}
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null) {
				handlers.add(new Handler(plugin, listener, method, handler.priority()));
			}
		}
		handlers.sort(Comparator.comparing(h -> h.priority));
		server.getLogger().info(plugin.getName() + " registered the listener " + listener.getClass().getSimpleName());
	}

	/** Hands the event to each handler that takes it, from the first priority to the last. */
	public void callEvent(PlayerEvent event) throws Exception {
		for (Handler h : new ArrayList<Handler>(handlers)) {
			if (h.method.getParameterTypes()[0].isInstance(event)) {
				h.method.invoke(h.listener, event);
			}
		}
	}

	/** Calls onDisable, then drops the plug-in's handlers and commands. */
	public void disablePlugin(JavaPlugin plugin) {
		if (plugins.remove(plugin)) {
			plugin.onDisable();
			handlers.removeIf(h -> h.plugin == plugin);
			commands.values().removeIf(c -> c.getPlugin() == plugin);
			server.getLogger().info("Disabled " + plugin.getName());
		}
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : new ArrayList<JavaPlugin>(plugins)) {
			disablePlugin(plugin);
		}
	}
}
