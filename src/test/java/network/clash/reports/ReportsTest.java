package network.clash.reports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import console.Console;

//Each test runs the plug-in as the console stand-in loads it, in a new plugins/ folder of Surefire's working directory.
class ReportsTest {

	/**
	 * The default prefix the plug-in puts before its messages, already turned into '§' colour
	 * codes.
	 */
	private static final String PREFIX = "§8[§e§lReport§8] ";
	/**
	 * Kept so restore can put the real stream back after each test.
	 */
	private final PrintStream stdout = System.out;
	/**
	 * Receives everything players are sent; type resets it so each call returns only its own
	 * lines.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Console console;

	@BeforeEach
	void start() throws Exception {
		if (Files.exists(Paths.get("plugins"))) {
			try (Stream<Path> files = Files.walk(Paths.get("plugins"))) {
				// Reverse order puts children before their folders, so each folder is already
				// empty when it is deleted.
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		// These static collections outlive a plug-in instance and so carry over between tests in
		// one JVM unless cleared here.
		reports.toggle.clear();
		reports.messageData.clear();
		reports.recentReports.clear();
		// Autoflush and UTF-8 make the '§' characters arrive whole when type decodes the buffer
		// with the same charset.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// Enabling comes after the wipe so the plug-in starts without any of its files.
		console = new Console();
	}

	@AfterEach
	void restore() {
		System.setOut(stdout);
	}

	//Types the lines into the console and gives what the players were sent.
	private String type(String... lines) throws Exception {
		// Drops output from start-up and earlier calls.
		out.reset();
		for (String line : lines) {
			console.handle(line);
		}
		return out.toString("UTF-8");
	}

	private void restart() throws Exception {
		// The new Console enables a fresh plug-in instance, but the static collections are not
		// cleared, and players must join again.
		console.stop();
		console = new Console();
	}

	private static int reportsOf(String name) {
		// Reads the saved file rather than the plug-in's memory; a missing key gives 0, so a
		// never-reported player counts 0.
		return YamlConfiguration.loadConfiguration(new File("plugins/Reports/config.yml")).getInt(name + ".Reports");
	}

	@Test
	void reportIsFiledShownToStaffAndCounted() throws Exception {
		// Only mod, an op, may see the staff notice; alice just has the permission to report and
		// bob has none.
		String said = type("join mod op", "join alice player.report", "join bob", "alice /report bob griefing at spawn");
		assertTrue(said.contains("[alice] " + PREFIX + "§7Your report has been filed."), said);
		assertTrue(said.contains("[mod] " + PREFIX + "§e§lalice §7has reported §e§lbob §7for §c§lgriefing at spawn"), said);
		assertEquals(1, reportsOf("bob"));
	}

	@Test
	void reportIsRefusedWithoutReasonOnlinePlayerOrPermission() throws Exception {
		type("join mod op", "join alice player.report", "join bob");
		// Exact equality proves a refused report sends one line to alice and nothing to anyone
		// else.
		assertEquals("[alice] " + PREFIX + "§7/report <player> <reason>\n", type("alice /report bob"));
		assertEquals("[alice] " + PREFIX + "§cError: Player is not online.\n", type("alice /report nobody spam"));
		assertEquals("[bob] " + PREFIX + "§cYou do not have permission to use this command.\n", type("bob /report alice x"));
		assertEquals(0, reportsOf("alice"));
	}

	@Test
	void reportsShowsCountAndLastReason() throws Exception {
		String said = type("join mod op", "join alice player.report", "join bob", "alice /report bob griefing", "mod /reports bob");
		assertTrue(said.contains("[mod] " + PREFIX + "§7Reports of §e§lbob§8:§e§l 1\n"), said);
		assertTrue(said.contains("[mod] " + PREFIX + "§7Player was recently reported for§8: §c§lgriefing"), said);
		assertTrue(type("mod /reports alice").endsWith("[mod] " + PREFIX + "§7Player has no recent reports.\n"));
	}

	@Test
	void clearreportsResetsTheCount() throws Exception {
		type("join mod op", "join alice player.report", "join bob", "alice /report bob griefing");
		assertEquals("[mod] " + PREFIX + "§7You have cleared reports of §e§lbob\n", type("mod /clearreports bob"));
		assertEquals(0, reportsOf("bob"));
		assertTrue(type("mod /reports bob").endsWith("[mod] " + PREFIX + "§7Player has no recent reports.\n"));
	}

	@Test
	void arHelpListsTheCommands() throws Exception {
		String said = type("join mod op", "mod /ar help");
		assertTrue(said.contains("[mod] " + PREFIX + "§7Reports§7- §aHelp Page\n"), said);
		assertTrue(said.contains("[mod] " + PREFIX + "§7/togglereports - §aToggle your reports.\n"), said);
	}

	@Test
	void staffAreToggledOnAtJoin() throws Exception {
		assertTrue(type("join mod reports.toggle").contains("[mod] " + PREFIX + "§7Your reports are currently toggled §a§lON§7."));
		// An empty string shows a player without reports.toggle is told nothing at join.
		assertEquals("", type("join bob"));
		assertTrue(reports.toggle.contains("mod") && !reports.toggle.contains("bob"));
	}

	@Test
	void togglereportsTurnsTheFeedOnAndOff() throws Exception {
		// mod joins twice, so the join handler runs twice for the same name; the next check
		// expects the toggle simply ON.
		type("join mod op", "join mod op", "join alice player.report", "join bob");
		assertEquals("[mod] " + PREFIX + "§7Your reports are already toggled §c§lON§7.\n", type("mod /togglereports on"));
		assertEquals("[mod] " + PREFIX + "§7You have toggled your reports §c§lOFF§7.\n", type("mod /togglereports off"));
		// With mod toggled OFF, equality shows alice's confirmation is the only line printed.
		assertEquals("[alice] " + PREFIX + "§7Your report has been filed.\n", type("alice /report bob spam"));
		assertEquals("[mod] " + PREFIX + "§7Your reports are already toggled §c§lOFF§7.\n", type("mod /togglereports off"));
		assertEquals("[mod] " + PREFIX + "§7You have toggled your reports §c§lON§7.\n", type("mod /togglereports on"));
		// 1200 ticks at 20 a second is one minute, ending alice's cooldown from her report above
		// so the next report is accepted.
		Bukkit.getScheduler().advance(1200);
		assertTrue(type("alice /report bob spam").contains("[mod] "));
	}

	@Test
	void setprefixTakesEffectAfterEnablingAgain() throws Exception {
		assertTrue(type("join op1 op", "op1 /setprefix &b[Mod]").contains("§7Prefix successfully changed."));
		assertEquals("&b[Mod]", YamlConfiguration.loadConfiguration(new File("plugins/Reports/messages.yml")).getString("prefix"));
		restart();
		// The limit of 3 keeps the third piece whole; it must be just the usage line, with &b
		// turned into §b.
		assertEquals("[op1] §b[Mod]§7/reports <player>\n", type("join op1 op", "op1 /reports").split("\n", 3)[2]);
	}

	@Test
	void listreportsShowsRecentReportsInOrder() throws Exception {
		type("join mod op", "join alice player.report", "join carl player.report", "join bob",
				"alice /report bob griefing", "carl /report alice spam");
		// The second pass runs after a restart, so it lists what was read back from
		// recentreports.yml.
		for (int run = 0; run < 2; run++) {
			String said = type("join mod op", "mod /listreports");
			assertTrue(said.contains("§a#1. §abob - griefing \n[mod] " + PREFIX + "§a#2. §aalice - spam \n"), said);
			// Slots past the last report still print, as NONE.
			assertTrue(said.contains("§a#3. §a§7NONE - §7NONE\n"), said);
			restart();
		}
	}

	@Test
	void reportFillsOnlyTheFirstEmptySlot() throws Exception {
		YamlConfiguration recent = YamlConfiguration.loadConfiguration(new File("plugins/Reports/recentreports.yml"));
		// Leaving report1 empty while report2 is set checks that a new report takes slot 1 and
		// leaves report2 where it is.
		recent.set("report2", "carl - old");
		recent.save(new File("plugins/Reports/recentreports.yml"));
		restart();
		String said = type("join mod op", "join alice player.report", "join bob", "alice /report bob griefing", "mod /listreports");
		assertTrue(said.contains("§a#1. §abob - griefing \n[mod] " + PREFIX + "§a#2. §acarl - old\n[mod] " + PREFIX + "§a#3. §a§7NONE"), said);
	}

	@Test
	void reportMovesTheOthersUpWhenAllTenSlotsAreFull() throws Exception {
		YamlConfiguration recent = YamlConfiguration.loadConfiguration(new File("plugins/Reports/recentreports.yml"));
		for (int i = 1; i <= 10; i++) {
			// Fills report1 to report10; one more report drops p1, moves p2 to #1 and p10 to #9,
			// and puts bob at #10.
			recent.set("report" + i, "p" + i + " - old");
		}
		recent.save(new File("plugins/Reports/recentreports.yml"));
		restart();
		type("join mod op", "join alice player.report", "join bob", "alice /report bob griefing");
		restart();
		String said = type("join mod op", "mod /listreports");
		assertTrue(said.contains("§a#1. §ap2 - old\n") && said.contains("§a#9. §ap10 - old\n") && said.contains("§a#10. §abob - griefing \n"), said);
	}

	@Test
	void cooldownEndsAfterAMinute() throws Exception {
		type("join alice player.report", "join bob", "alice /report bob spam", "join mod op");
		// One tick short of the 1200 a minute takes, so the cooldown still holds; the next single
		// tick ends it.
		Bukkit.getScheduler().advance(1199);
		assertEquals("[alice] " + PREFIX + "§7You're still on your 1 minute report cooldown.\n", type("alice /report bob spam"));
		Bukkit.getScheduler().advance(1);
		assertTrue(type("alice /report bob spam").contains("[mod] "));
		// Both accepted reports are counted: the first and the one after the cooldown.
		assertEquals(2, reportsOf("bob"));
	}
}
