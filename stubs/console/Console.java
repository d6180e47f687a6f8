/* Stand-in for a Minecraft server, run from the console: it loads and enables the plug-in that plugin.yml names, lets
   named players join and type commands read from standard input, ticks 20 times a second, and prints what each player
   is sent as "[NAME] text". */
package console;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Console implements Server {

	private final Logger logger = Logger.getLogger("Console");
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<?, ?> commands;
	private final JavaPlugin plugin;

	public Console() throws ReflectiveOperationException {
		Map<?, ?> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		Bukkit.setServer(this);
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	//One console line: "join NAME [op] [PERMISSION ...]", "quit NAME" or "NAME /COMMAND [ARG ...]".
	public void handle(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		Player player = getPlayer(words[0]);
		if (words[0].equals("join") && words.length > 1) {
			boolean op = words.length > 2 && words[2].equals("op");
			player = new Player(words[1], op, Arrays.asList(words).subList(op ? 3 : 2, words.length));
			players.put(words[1].toLowerCase(), player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("quit") && words.length > 1) {
			// Only drops the player; a Bukkit server would also fire a PlayerQuitEvent to
			// listeners.
			players.remove(words[1].toLowerCase());
		} else if (player != null && words.length > 1 && words[1].startsWith("/")) {
			String label = words[1].substring(1);
			// Only the names under commands in plugin.yml match here, not their aliases as on a
			// Bukkit server.
			if (commands.containsKey(label.toLowerCase())) {
				// The boolean onCommand returns is dropped, while Bukkit sends the command's usage
				// from plugin.yml when it is false.
				plugin.onCommand(player, new Command(label.toLowerCase()), label, Arrays.copyOfRange(words, 2, words.length));
			} else {
				player.sendMessage("Unknown command: /" + label);
			}
		} else if (!line.trim().isEmpty()) {
			System.out.println("Type: join NAME [op] [PERMISSION ...], NAME /COMMAND [ARG ...] (NAME online), quit NAME, or stop");
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Console console = new Console();
		ScheduledExecutorService ticks = Executors.newSingleThreadScheduledExecutor();
		ticks.scheduleAtFixedRate(() -> {
			synchronized (console) {
				console.scheduler.advance(1);
			}
		}, 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			synchronized (console) {
				try {
					console.handle(line);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		ticks.shutdownNow();
		console.stop();
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	@Override
	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}
