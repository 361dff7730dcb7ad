// Stand-in for the Bukkit server, written for this plug-in: a console program with one world,
// "world". It loads each jar in plugins/ of its working folder, then runs the lines of standard
// input (see the README) until "stop" or the end of the input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.PluginManager;

/**
 * Here a class with a constructor that prints to a given stream; in Bukkit, Server is an interface
 * that the running server implements.
 */
public class Server {
	private final File folder;
	private final PrintStream out;
	private final Logger logger = Logger.getAnonymousLogger();
	private final PluginManager pluginManager = new PluginManager(this);
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final CommandSender console;

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		console = new CommandSender("console", out);
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace(out);
				}
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		// Each new server replaces the static one, so a test can start again; Bukkit.setServer
		// refuses a second server once one is set.
		Bukkit.server = this;
	}

	public File getFolder() {
		return folder;
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	/** Runs one console line; false once the server has stopped. */
	public boolean line(String line) {
		String[] w = line.trim().split("\\s+");
		Player player = w.length > 1 ? players.get(w[1]) : null;
		try {
			switch (w[0]) {
			case "":
				break;
			case "block":
				world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])).setType(Material.valueOf(w[4]));
				break;
			case "join":
				players.put(w[1], new Player(w[1], at(w), out));
				break;
			case "op":
				player.permissions.add("*");
				break;
			case "perm":
				player.permissions.add(w[2]);
				break;
			case "tp":
				player.teleport(at(w));
				break;
			case "as":
				dispatch(player, Arrays.copyOfRange(w, 2, w.length));
				break;
			case "jump":
				pluginManager.callEvent(new PlayerMoveEvent(player, player.getLocation(), player.getLocation().add(0, 0.42, 0)));
				break;
			case "sneak":
				pluginManager.callEvent(new PlayerToggleSneakEvent(player));
				player.setSneaking(!player.isSneaking());
				break;
			case "stop":
				pluginManager.disablePlugins();
				return false;
			default:
				dispatch(console, w);
			}
		} catch (Exception e) {
			logger.log(Level.SEVERE, "Could not run: " + line, e);
		}
		return true;
	}

	private Location at(String[] w) {
		return new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
	}

	private void dispatch(CommandSender sender, String[] words) {
		PluginCommand command = pluginManager.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars) {
				server.getPluginManager().loadPlugin(jar);
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!server.line(line)) {
				return;
			}
		}
		server.line("stop");
	}
}
