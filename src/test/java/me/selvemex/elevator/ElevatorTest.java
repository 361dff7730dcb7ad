/*
 * Runs the plug-in end to end on the stub server and checks what it prints and what it saves.
 * start() builds a server in the JUnit temp folder, sends its output to an in-memory buffer and
 * loads the compiled plug-in. Each test then feeds console lines through run(), which returns only
 * the text printed since the previous call. start() must come before run(). A second start
 * replaces the server and the buffer, so only the files in folder carry over, and WORLD has to be
 * run again because blocks and players live in the server's memory.
 */
package me.selvemex.elevator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test starts the stand-in server in a fresh folder, loads the plug-in from target/classes as
 * the server loads its jar, and types console lines as a user would.
 */
public class ElevatorTest {

	/**
	 * JUnit gives each test a new folder, and everything the plug-in writes under plugins/Elevator
	 * goes there, so a stop followed by a second start reads the earlier files.
	 */
	@TempDir
	File folder;
	/**
	 * Collects everything the current server prints, log records included.
	 */
	private ByteArrayOutputStream bytes;
	private Server server;
	/**
	 * Offset into bytes of the output that run() has already returned.
	 */
	private int read;

	/** A column of elevator blocks at y 63, 70 and 80, and an operator standing on the lowest. */
	private static final String[] WORLD = { "block 0 63 0 DIAMOND_BLOCK", "block 0 70 0 DIAMOND_BLOCK",
			"block 0 80 0 DIAMOND_BLOCK", "join steve 0.5 64 0.5", "op steve" };
	/** Steve makes "lift" with those three floors and goes back to the lowest. */
	private static final String[] LIFT = { "as steve elevator create lift", "as steve elevator addfloor lift",
			"tp steve 0.5 71 0.5", "as steve elevator addfloor lift", "tp steve 0.5 81 0.5",
			"as steve elevator addfloor lift", "tp steve 0.5 64 0.5" };

	/** Returns what the start printed. */
	private String start() throws Exception {
		// A fresh buffer and offset mean that what an earlier server printed before "stop" is not
		// returned again.
		bytes = new ByteArrayOutputStream();
		read = 0;
		server = new Server(folder, new PrintStream(bytes, true, "UTF-8"));
		// The path is relative to the working folder, so the compiled classes and their plugin.yml
		// must be built before the tests run.
		server.getPluginManager().loadPlugin(new File("target/classes"));
		// With no lines, run() returns only the log of loading and enabling.
		return run();
	}

	/** Runs the lines and returns what was printed since the last call, colour codes left out. */
	private String run(String... lines) {
		for (String line : lines) {
			server.line(line);
		}
		// Decodes only the new bytes: if 120 bytes were already read and the size is now 180, the
		// 60 bytes from offset 120 are decoded.
		String out = new String(bytes.toByteArray(), read, bytes.size() - read, StandardCharsets.UTF_8);
		read = bytes.size();
		// Drops the section sign and the code character after it, so "§aElevator" becomes
		// "Elevator".
		return out.replaceAll("\u00a7.", "");
	}

	private String database() throws Exception {
		// Reads the file as the plug-in last wrote it, so the checks see only what was saved, not
		// what is held in memory.
		return new String(Files.readAllBytes(new File(folder, "plugins/Elevator/database.yml").toPath()), StandardCharsets.UTF_8);
	}

	private static int count(String text, String part) {
		// A limit of -1 keeps trailing empty pieces, so "x|y|" split on "|" gives 3 pieces and a
		// count of 2. Pattern.quote stops "[steve]" from being read as a character class.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	// The jobs

	@Test
	public void enablingWritesTheFilesAndRegistersTheCommand() throws Exception {
		assertTrue(start().contains("Elevator registered the listener JumpEvent"));
		assertTrue(new File(folder, "plugins/Elevator/config.yml").isFile());
		assertTrue(new File(folder, "plugins/Elevator/database.yml").isFile());
		// None of the block, join or op lines print anything, so any output here would come from
		// the plug-in.
		assertTrue(run(WORLD).isEmpty());
		assertTrue(run("as steve elevator list").contains("[steve] [Elevator] Elevators of steve:"));
	}

	@Test
	public void anItemAsElevatorBlockDisablesThePlugin() throws Exception {
		new File(folder, "plugins/Elevator").mkdirs();
		// The config is written before start so that the plug-in reads DIAMOND, which the stub
		// Material marks as not a block.
		Files.write(new File(folder, "plugins/Elevator/config.yml").toPath(), "elevator_block: DIAMOND\n".getBytes());
		assertTrue(start().contains("DIAMOND is not a valid block"));
		// The command being unknown shows that the plug-in's command was dropped along with the
		// plug-in.
		assertTrue(run("elevator list").contains("Unknown command: elevator"));
	}

	@Test
	public void elevatorsComeBackOnTheNextStart() throws Exception {
		start();
		run(WORLD);
		run(LIFT);
		// "stop" disables the plug-in; the second start builds an empty world, which WORLD then
		// refills.
		run("stop");
		start();
		assertTrue(run(WORLD).isEmpty());
		// Steve joins at y 64 again, so reaching 71 shows that the floors were read back from
		// database.yml.
		assertTrue(run("jump steve").contains("* steve is at 0.5 71.0 0.5"));
		assertTrue(run("as steve elevator list").contains("1. lift"));
	}

	@Test
	public void elevatorAloneSendsTheHelp() throws Exception {
		start();
		run(WORLD);
		String out = run("as steve elevator");
		assertTrue(out.startsWith("[steve] [Elevator] Elevator commands:\n[steve] /elevator create <id> - creates an elevator\n"));
		assertEquals(1, count(out, "[Elevator]"));
		// One line carries the prefix and all 8 lines go to steve, so the help is a header
		// followed by 7 lines.
		assertEquals(8, count(out, "[steve]"));
	}

	@Test
	public void theConsoleIsRefused() throws Exception {
		start();
		// A line that does not start with a known server word is dispatched as the console.
		assertEquals("[console] You can only use elevator commands ingame!\n", run("elevator create lift"));
		assertFalse(database().contains("lift"));
	}

	@Test
	public void createStoresTheElevatorAndItsOwner() throws Exception {
		start();
		run(WORLD);
		assertEquals("[steve] [Elevator] Elevator lift created.\n", run("as steve elevator create lift"));
		// The database holds one section per elevator id, written in SnakeYAML block style.
		assertTrue(database().contains("lift:\n  elevatorID: lift\n  owner: steve\n"));
	}

	@Test
	public void addfloorStoresTheBlockUnderThePlayer() throws Exception {
		start();
		run(WORLD);
		run("as steve elevator create lift");
		assertTrue(run("as steve elevator addfloor lift").contains("Floor added to elevator lift."));
		// Steve's feet are at y 64, so the block stored is the one below him, at y 63.
		assertTrue(database().contains("floors:\n  - world;0;63;0;"));
	}

	@Test
	public void removefloorDropsTheFloorUnderThePlayer() throws Exception {
		start();
		run(WORLD);
		run(LIFT);
		assertTrue(run("as steve elevator removefloor lift").contains("Floor removed from elevator lift."));
		assertFalse(database().contains("world;0;63;0;"));
		assertTrue(database().contains("world;0;70;0;"));
		// The floor is already gone, so a second removefloor at the same spot finds nothing.
		assertTrue(run("as steve elevator removefloor lift").contains("Elevator lift has no floor here."));
	}

	@Test
	public void deleteRemovesTheElevatorForGood() throws Exception {
		start();
		run(WORLD);
		run(LIFT);
		// "LIFT" deletes "lift", so ids match without regard to case, while the reply echoes the
		// id as typed.
		assertTrue(run("as steve elevator delete LIFT").contains("Elevator LIFT deleted."));
		assertFalse(database().contains("lift"));
		// No elevator is left under steve, so jumping prints nothing.
		assertEquals("", run("jump steve"));
		run("stop");
		start();
		run(WORLD);
		// Asking after a restart shows that the deletion reached the file.
		assertTrue(run("as steve elevator info lift").contains("Elevator lift does not exist."));
	}

	@Test
	public void listShowsOwnAndOtherPlayersElevators() throws Exception {
		start();
		run(WORLD);
		// alex gets only elevator.list.other, which is enough to list steve's elevators.
		run("as steve elevator create lift", "as steve elevator create shaft", "join alex 5 64 5", "perm alex elevator.list.other");
		assertTrue(run("as steve elevator list").contains("[steve] [Elevator] Elevators of steve:\n[steve] 1. lift\n[steve] 2. shaft\n"));
		assertTrue(run("as alex elevator list steve").contains("[alex] [Elevator] Elevators of steve:\n[alex] 1. lift\n[alex] 2. shaft\n"));
	}

	@Test
	public void infoShowsTheElevatorAndItsFloors() throws Exception {
		start();
		run(WORLD);
		run(LIFT);
		assertEquals("[steve] [Elevator] Elevator lift\n[steve] Owner: steve\n[steve] Floors: 3\n"
				+ "[steve] 1 - World: world X: 0 Y: 63 Z: 0\n[steve] 2 - World: world X: 0 Y: 70 Z: 0\n"
				+ "[steve] 3 - World: world X: 0 Y: 80 Z: 0\n", run("as steve elevator info lift"));
	}

	@Test
	public void jumpingRidesUpFloorByFloor() throws Exception {
		start();
		run(WORLD);
		run(LIFT);
		// The jump is a move from y 64 to 64.42. The next floor of lift above the block at 63 is
		// at 70, and steve lands one block above it, at 71, before the sound plays.
		assertEquals("* steve is at 0.5 71.0 0.5\n* steve hears BAT_TAKEOFF\n", run("jump steve"));
		assertTrue(run("jump steve").contains("* steve is at 0.5 81.0 0.5"));
		// 80 is the top floor, so a further jump prints nothing.
		assertEquals("", run("jump steve"));
	}

	@Test
	public void sneakingRidesDownFloorByFloor() throws Exception {
		start();
		run(WORLD);
		run(LIFT);
		run("tp steve 0.5 81 0.5");
		// Sneaking from the top floor drops to the next floor down, which is 70. The event fires
		// while steve is not yet sneaking.
		assertEquals("* steve is at 0.5 71.0 0.5\n* steve hears BAT_TAKEOFF\n", run("sneak steve"));
		// Standing up again does not ride; the next sneak does.
		assertEquals("", run("sneak steve"));
		assertTrue(run("sneak steve").contains("* steve is at 0.5 64.0 0.5"));
	}

	// The rules and error paths they rest on

	@Test
	public void everySubcommandAsksForTheElevatorID() throws Exception {
		start();
		run(WORLD);
		assertEquals("[steve] [Elevator] Name the elevator: /elevator create <id>\n"
				+ "[steve] [Elevator] Name the elevator: /elevator addfloor <id>\n"
				+ "[steve] [Elevator] Name the elevator: /elevator delete <id>\n"
				+ "[steve] [Elevator] Name the elevator: /elevator removefloor <id>\n"
				+ "[steve] [Elevator] Name the elevator: /elevator info <id>\n",
				run("as steve elevator create", "as steve elevator addfloor", "as steve elevator delete",
						"as steve elevator removefloor", "as steve elevator info"));
	}

	@Test
	public void aMissingElevatorIsNamedAsTyped() throws Exception {
		start();
		run(WORLD);
		// Each of the four subcommands prints the same line.
		assertEquals(4, count(run("as steve elevator addfloor nope", "as steve elevator delete nope",
				"as steve elevator removefloor nope", "as steve elevator info nope"), "[steve] [Elevator] Elevator nope does not exist.\n"));
		run("as steve elevator create lift");
		// Creating an id that differs only in case clashes with the existing one.
		assertTrue(run("as steve elevator create LIFT").contains("Elevator LIFT already exists."));
	}

	@Test
	public void eachSubcommandNeedsItsPermission() throws Exception {
		start();
		run(WORLD);
		run(LIFT);
		// alex is never made an operator and gets no permission.
		run("join alex 0.5 64 0.5");
		String out = run("as alex elevator create a", "as alex elevator addfloor lift", "as alex elevator delete lift",
				"as alex elevator removefloor lift", "as alex elevator list", "as alex elevator list steve");
		// All six refusals appear, including list for one's own elevators and list for another
		// player's.
		assertEquals(6, count(out, "[alex] You do not have permission to do that.\n"));
		// The refused commands left the floor at 63 in the database.
		assertTrue(database().contains("world;0;63;0;"));
	}

	@Test
	public void addfloorTakesOnlyNewElevatorBlocksInTheColumn() throws Exception {
		start();
		run(WORLD);
		// The diamond at x 3 is outside lift's column, and the stone at y 50 is in the column but
		// is not the elevator block. The first addfloor takes the floor at 63.
		run("block 3 63 0 DIAMOND_BLOCK", "block 0 50 0 STONE", "as steve elevator create lift", "as steve elevator addfloor lift");
		assertTrue(run("tp steve 0.5 51 0.5", "as steve elevator addfloor lift").contains("Only DIAMOND_BLOCK can be a floor."));
		assertTrue(run("tp steve 3.5 64 0.5", "as steve elevator addfloor lift").contains("The floor must be in the elevator's column."));
		// Back on the block at 63, which is already a floor.
		assertTrue(run("tp steve 0.5 64 0.5", "as steve elevator addfloor lift").contains("This floor is already added."));
	}

	@Test
	public void removefloorLeavesAnotherElevatorsFloor() throws Exception {
		start();
		run(WORLD);
		run(LIFT);
		// Elevator b gets the floor at 5 63 5, then steve goes back onto lift's floor at 0 63 0.
		run("block 5 63 5 DIAMOND_BLOCK", "as steve elevator create b", "tp steve 5.5 64 5.5", "as steve elevator addfloor b",
				"tp steve 0.5 64 0.5");
		// The floor under steve belongs to lift, so b has nothing to remove here.
		assertTrue(run("as steve elevator removefloor b").contains("Elevator b has no floor here."));
		assertTrue(database().contains("world;5;63;5;"));
		// lift's floors were left untouched, so jumping still rides it.
		assertTrue(run("jump steve").contains("* steve is at 0.5 71.0 0.5"));
	}

	@Test
	public void listOfAPlayerWithNoElevators() throws Exception {
		start();
		run(WORLD);
		// alex never joined, yet the list still answers with no elevators.
		assertEquals("[steve] [Elevator] alex has no elevators.\n", run("as steve elevator list alex"));
	}

	@Test
	public void infoOfAnotherPlayersElevatorNeedsInfoOther() throws Exception {
		start();
		run(WORLD);
		run(LIFT);
		run("join alex 0.5 64 0.5", "perm alex elevator.info");
		// elevator.info alone does not cover an elevator owned by someone else.
		assertEquals("[alex] You do not have permission to do that.\n", run("as alex elevator info lift"));
		run("perm alex elevator.info.other");
		assertTrue(run("as alex elevator info lift").contains("[alex] Floors: 3\n"));
	}

	@Test
	public void ridesPassOverBlocksThatAreNotFloorsOfTheSameElevator() throws Exception {
		start();
		// lift gets floors at 63 and 80, and "other" gets the floor at 70. The diamond at 75 is
		// nobody's floor.
		run("block 0 63 0 DIAMOND_BLOCK", "block 0 70 0 DIAMOND_BLOCK", "block 0 75 0 DIAMOND_BLOCK",
				"block 0 80 0 DIAMOND_BLOCK", "join steve 0.5 64 0.5", "op steve", "as steve elevator create lift",
				"as steve elevator addfloor lift", "tp steve 0.5 81 0.5", "as steve elevator addfloor lift",
				"as steve elevator create other", "tp steve 0.5 71 0.5", "as steve elevator addfloor other",
				"tp steve 0.5 64 0.5");
		// The jump passes over 70, which belongs to another elevator, and over 75, which is no
		// floor, and lands above 80.
		assertTrue(run("jump steve").contains("* steve is at 0.5 81.0 0.5"));
		// Steve is not sneaking yet, so this first sneak rides down past 75 and 70 to 63.
		assertTrue(run("sneak steve").contains("* steve is at 0.5 64.0 0.5"));
	}
}
