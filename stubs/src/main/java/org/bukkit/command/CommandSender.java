// Stand-in for the Bukkit API and server, written for this plug-in: whoever types a command; the
// console is one. Each message prints as "[NAME] text".
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {
	private final String name;
	protected final PrintStream out;

	public CommandSender(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}
}
