/*
 * Runs a Bukkit plugin that lets players report online players, counts reports per player and in
 * total in the main config, and keeps the ten latest reports in recentreports.yml. onEnable must
 * run first: it creates both YAML files, fills in default slots and messages through
 * setRecentReport and setMessage, then loads them into the static maps recentReports and
 * messageData, which every command branch reads. onCommand picks a branch by command name; /report
 * puts the entry in a slot or shifts the list, raises the counters through giveReport and
 * giveReports, and tells the staff listed in toggle. onJoin adds eligible players to toggle, so
 * reports reach staff by default.
 */
package network.clash.reports;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin main class and its own event listener; onEnable registers it as both
 * listener and owning plugin.
 */
public class reports extends JavaPlugin implements Listener{

	
	
	//new HashMap to the reasons for reports.
	public HashMap<Player, String> reason = new HashMap();
	
	/**
	 * Maps a message key to its raw text with '&' colour codes; it is filled once in onEnable and
	 * callers translate the codes when sending, so edits to messages.yml made through setMessage
	 * are not seen here until the next enable.
	 */
	public static HashMap<String, String> messageData = new HashMap();
	
	/**
	 * Maps the slot keys report1 to report10 to "name - reason" text, with "&7NONE - &7NONE"
	 * marking an empty slot; setRecentReport and the shift branch in onCommand keep it in step
	 * with recentreports.yml.
	 */
	public static HashMap<String, String> recentReports = new HashMap();
	//Needed for cooldown
	ArrayList<Player> cooldown = new ArrayList();
    private Object p;
	
	/**
	 * Holds player names, not Player objects, of staff who get report broadcasts; it lives only in
	 * memory and is filled by onJoin and changed by /togglereports.
	 */
	public static ArrayList<String> toggle = new ArrayList<String>();
	
	@Override
	public void onEnable(){
		Bukkit.getServer().getLogger().info("Report enabled and working properly.");
		// Resets the server-wide total that giveReport raises, so after the next save it counts
		// only reports filed since this enable.
		this.getConfig().set(".Report", Integer.valueOf(0));
		Bukkit.getPluginManager().registerEvents(this, this);
		
		 File f2 = new File(this.getDataFolder() + File.separator + "recentreports.yml");
		 // The folder must exist before createNewFile, which throws IOException when the parent
		 // directory is missing.
		 this.getDataFolder().mkdirs();
	        if (!f2.exists()) {
	            try {
	                f2.createNewFile();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	        // Seeds all ten slots; setRecentReport writes only absent or empty slots, so reports
	        // kept from an earlier run survive, and the file then holds every key that the load
	        // below and the slot scan in onCommand need.
	        for (int i = 1; i <= 10; i++) {
	        	setRecentReport("report" + i, "&7NONE", "&7NONE");
	        }
	        FileConfiguration config2 = YamlConfiguration.loadConfiguration(f2);
	        // getKeys(false) returns only the top-level keys, which is where the slot entries
	        // live; this picks up filled slots that the seeding above left untouched.
	        for (String message : config2.getConfigurationSection("").getKeys(false)){
	            recentReports.put(message, config2.getString(message));
	        }
	        
       //Checking if the config exists.
        File f = new File(this.getDataFolder() + File.separator + "messages.yml");
        // An empty file is enough here, since setMessage loads it and then writes each missing
        // key.
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
		//Writing default values for missing messages.
		setMessage("prefix", "&8[&e&lReport&8]" + " ");
		// Each setMessage call loads and, when it writes, saves the file again; values a server
		// owner has already edited stay, because only unset keys are written.
		setMessage("filedReport", "&7Your report has been filed.");
		setMessage("reportedPlayerNotOnline", "&cError: Player is not online.");
		setMessage("noPermission", "&cYou do not have permission to use this command.");
		// The one minute matches the 1200-tick delay in onCommand: 1200 / 20 ticks per second = 60
		// seconds.
		setMessage("reportCooldown", "&7You're still on your 1 minute report cooldown.");
		setMessage("prefixSuccessfullyChanged", "&7Prefix successfully changed.");
		setMessage("prefixReloadEffect", "&7Reload for changes to go into effect.");
		setMessage("toggleReportsOn", "&7You have toggled your reports &c&lON&7.");
		setMessage("toggleReportsOff", "&7You have toggled your reports &c&lOFF&7.");
		setMessage("reportsAlreadyOn", "&7Your reports are already toggled &c&lON&7.");
		setMessage("reportsAlreadyOff", "&7Your reports are already toggled &c&lOFF&7.");
		
		//Loading all messages into memory.
        Object config = YamlConfiguration.loadConfiguration(f);
		// Loaded after the defaults are written, so every key used by the commands is present; the
		// casts are needed because config is declared as Object.
		for (String message : ((FileConfiguration)config).getConfigurationSection("").getKeys(false)){
            messageData.put(message, ((FileConfiguration)config).getString(message));
        }
	}
	@Override
	public void onDisable(){
		// Only the main config is saved here; the slot and message files are written as they
		// change, and toggle, cooldown and reason are lost on shutdown.
		saveConfig();
	}
	
	//All customizable messages; only writes keys that are not set yet.
	private void setMessage(String name, String message) {
        // Reads the file fresh on every call and writes only the file, never messageData.
        File f = new File(this.getDataFolder() + File.separator + "messages.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(f);
        //A null message removes the key, so that the next setMessage writes it.
        if (message == null) {
            config.set(name, null);
        }
        // With a null message the key is removed and then still counts as unset, so the file is
        // saved without it; e.g. /setprefix &c[R] first saves the file with no prefix, then the
        // second call finds it unset and saves "&c[R]".
        if (!config.isSet(name)) {
            config.set(name, message);
            try {
                // A failed save is only printed; the caller is not told.
                config.save(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
	
	/**
	 * Writes "playerName - message" into a slot only when it is absent or empty, and mirrors it
	 * into recentReports; e.g. seeding with "&7NONE" twice builds "&7NONE - &7NONE", the same
	 * marker tested below.
	 */
	private void setRecentReport(String name, String playerName, String message) {
        File f = new File(this.getDataFolder() + File.separator + "recentreports.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(f);
        //An empty slot counts as not set.
        if ("&7NONE - &7NONE".equals(config.getString(name))) {
            config.set(name, null);
        }
        // A slot holding a real report is left as it is, so callers must pick an empty slot first,
        // as the scan in onCommand does.
        if (!config.isSet(name)) {
            config.set(name, playerName + " - " + message);
            recentReports.put(name, playerName + " - " + message);
            try {
                config.save(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
	
	
	/**
	 * Dispatches on the command name, ignoring case; every path ends in return true, so Bukkit
	 * never prints the plugin.yml usage line.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		
		// The cast runs before dispatch, so every command here needs a Player sender; this local p
		// shadows the field and is the key for the cooldown list.
		Player p = (Player) sender;
		
		//Report command.
		if(cmd.getName().equalsIgnoreCase("report")){
			if(!(sender.hasPermission("player.report"))){
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + ChatColor.translateAlternateColorCodes('&', messageData.get("noPermission")));
				return true;
			}
			// Needs a target and at least one word of reason.
			if(args.length < 2){
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7/report <player> <reason>");
				return true;
			}
			// Resolves the target among online players; it is null when none matches.
			Player t = Bukkit.getServer().getPlayer(args[0]);
			StringBuilder msg = new StringBuilder();
			// Joins the reason words with a space after each, e.g. {"target","fly","hack"} gives
			// "fly hack ".
			for(int i = 1; i < args.length; i++){//Getting reason
				msg.append(args[i]).append(" ");
			}
			String msgg = msg.toString();
			// An offline target ends the command before the cooldown check, so no cooldown starts.
			if(t == null){
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) +
						ChatColor.translateAlternateColorCodes('&', messageData.get("reportedPlayerNotOnline")));
				return true;
			}
			if(cooldown.contains((Player) p)){
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + 
						ChatColor.translateAlternateColorCodes('&', messageData.get("reportCooldown")));
				return true;
			}
				if(t != null){
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) +
						ChatColor.translateAlternateColorCodes('&', messageData.get("filedReport")));
				// Only the latest reason per reported Player is kept; /reports reads it from this
				// map.
				reason.remove(t);
				reason.put(t, msg.toString());
				// Fills the first empty slot from report1 up to report10, e.g. with slots 1 to 3
				// filled the report goes to report4; equals on get needs all ten keys present,
				// which onEnable ensures.
				if (recentReports.get("report1").equals("&7NONE - &7NONE")) {
	            	setRecentReport("report1", t.getName(), msgg);
	            }
				else if (recentReports.get("report2").equals("&7NONE - &7NONE")) {
					setRecentReport("report2", t.getName(), msgg);
	            }
				else if (recentReports.get("report3").equals("&7NONE - &7NONE")) {
					setRecentReport("report3", t.getName(), msgg);
	            }
				else if (recentReports.get("report4").equals("&7NONE - &7NONE")) {
					setRecentReport("report4", t.getName(), msgg);
	            }
				else if (recentReports.get("report5").equals("&7NONE - &7NONE")) {
					setRecentReport("report5", t.getName(), msgg);
	            }
				else if (recentReports.get("report6").equals("&7NONE - &7NONE")) {
					setRecentReport("report6", t.getName(), msgg);
	            }
				else if (recentReports.get("report7").equals("&7NONE - &7NONE")) {
					setRecentReport("report7", t.getName(), msgg);
	            }
				else if (recentReports.get("report8").equals("&7NONE - &7NONE")) {
					setRecentReport("report8", t.getName(), msgg);
	            }
				else if (recentReports.get("report9").equals("&7NONE - &7NONE")) {
					setRecentReport("report9", t.getName(), msgg);
	            }
				else if (recentReports.get("report10").equals("&7NONE - &7NONE")) {
					setRecentReport("report10", t.getName(), msgg);
	            }
				//All ten slots are full: the others move up one, the oldest is dropped, and this report goes last.
				else {
					File f3 = new File(this.getDataFolder() + File.separator + "recentreports.yml");
					FileConfiguration config3 = YamlConfiguration.loadConfiguration(f3);
					// Going upward, each slot reads its successor before that successor is
					// overwritten: slot 1 takes old slot 2, slot 9 takes old slot 10, and slot 10
					// gets the new entry, so old slot 1 is dropped and slot 10 is always the
					// newest.
					for (int i = 1; i <= 10; i++) {
						recentReports.put("report" + i, i < 10 ? recentReports.get("report" + (i + 1)) : t.getName() + " - " + msgg);
						config3.set("report" + i, recentReports.get("report" + i));
					}
					try {
						// The whole file is saved once after all ten slots are set.
						config3.save(f3);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
				// Raises the server-wide total and then the target's count by one each; both
				// methods save the config at once.
				giveReport(1);
				giveReports(t, 1);
				//Implementing the cooldown.
				cooldown.add((Player) p);
				// 1200 ticks is 60 seconds at 20 ticks per second; the scheduled task removes the
				// same sender, and since the list lives in memory a restart also clears it.
				Bukkit.getScheduler().runTaskLater(this, () -> cooldown.remove(p), 1200);
			}
			// Staff get the broadcast only when they are online, hold reports.see and are listed
			// in toggle; the reason keeps its trailing space.
			for(Player pall : Bukkit.getOnlinePlayers()){ //Sending the report to players with permission "reports.see".
				if(pall.hasPermission("reports.see") && toggle.contains(pall.getName())){
					Player p2 = (Player) sender;
					pall.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + 
							"§e§l" + p2.getDisplayName() + " §7has reported §e§l" + t.getDisplayName() + " §7for §c§l" + msg);
					saveConfig();
					}
				}
			}
			//The command that allows players to see current reports.
			if(cmd.getName().equalsIgnoreCase("listreports")) {
				if(!(sender.hasPermission("reports.check"))){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + ChatColor.translateAlternateColorCodes('&', messageData.get("noPermission")));
					return true;
				}
				// Lists all ten slots in order; once all are filled, slot 1 is the oldest and slot
				// 10 the newest.
				if (args.length == 0) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7Reports §7- §aPage [1/x]");
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#1. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report1")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#2. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report2")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#3. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report3")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#4. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report4")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#5. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report5")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#6. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report6")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#7. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report7")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#8. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report8")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#9. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report9")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#10. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report10")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7Reports §7- §aPage [1/x]");
					return true;
				}
				
				
				//IF ARGS[ 0 ] CONTAINS LETTERS
				
				if(!args[0].matches("\\d+") && args.length != 0){
					// A page such as "abc" gets this message; the numeric check below then fails,
					// so the method ends at the final return true.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7Page §a" + args[0] + " §7is not a number.");
				}
				//IF ARGS[ 0 ] CONTAINS NOT LETTERS
				if (args[0].matches("\\d+") && args.length != 0) {
					// The page number only appears in the header; e.g. /listreports 3 prints "Page
					// [3/x]" followed by the same slots 1 to 10.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7Reports §7- §aPage [" + args[0] + "/x]");
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#1. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report1")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#2. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report2")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#3. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report3")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#4. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report4")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#5. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report5")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#6. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report6")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#7. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report7")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#8. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report8")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#9. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report9")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§a#10. §a" + ChatColor.translateAlternateColorCodes('&', recentReports.get("report10")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7Reports §7- §aPage [" + args[0] + "/x]");
					return true;
				}
			}
				
			//Help command for staff.
			if(cmd.getName().equalsIgnoreCase("ar")) {
				if(!(sender.hasPermission("reports.staff"))){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + ChatColor.translateAlternateColorCodes('&', messageData.get("noPermission")));
					return true;
				}
				// Only "help" prints anything; any other first word, or none, falls through to the
				// final return true with no reply.
				if (args.length >= 1) {
					if(args[0].equalsIgnoreCase("help")){
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7Reports§7- §aHelp Page");
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7/report - §aReport a player.");
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7/clearreports - §aClear reports of a player.");
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7/reports - §aSee reports of a player.");
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7/togglereports - §aToggle your reports.");
						return true;
					}
				}
			}
			//Command that changes the prefix (ops only).
			if(cmd.getName().equalsIgnoreCase("setprefix")) {
				// This command checks operator status, not a permission node.
				if(!(sender.isOp())){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + ChatColor.translateAlternateColorCodes('&', messageData.get("noPermission")));
					return true;
				}
				// The usage lines for zero or two or more arguments do not return, but the
				// single-argument check below then fails.
				if (args.length == 0) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7/setprefix <prefix>");
				}
				if(args.length >= 2){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7/setprefix <prefix>");
				}
				if (args.length == 1) {
					// The prefix is cleared first because setMessage only writes unset keys;
					// messageData still holds the old prefix, so these replies use it until a
					// reload.
					setMessage("prefix", null);
					setMessage("prefix", args[0]);
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + ChatColor.translateAlternateColorCodes('&', messageData.get("prefixSuccessfullyChanged")));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + ChatColor.translateAlternateColorCodes('&', messageData.get("prefixReloadEffect")));
					return true;
				}
			}
			//Toggle command.
			if(cmd.getName().equalsIgnoreCase("togglereports")) {
				if(!(sender.hasPermission("reports.toggle"))){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + ChatColor.translateAlternateColorCodes('&', messageData.get("noPermission")));
					return true;
				}
				if (args.length == 0) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7Usage: /togglereports on/off");
					return true;
				}
				// Any word other than on or off gets the usage line, and then none of the checks
				// below match.
				if(args[0].equalsIgnoreCase("on") || args[0].equalsIgnoreCase("off")){
					
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + ChatColor.RED + "Usage: /togglereports [on/off]");
				}
				// Names are compared by value; onJoin removes before it adds, so each name appears
				// at most once and a single remove clears it.
				if(args[0].equalsIgnoreCase("off") && toggle.contains(p.getName())){
					toggle.remove(p.getName()); 
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + ChatColor.translateAlternateColorCodes('&', messageData.get("toggleReportsOff")));
				}
				else if(args[0].equalsIgnoreCase("off") && !toggle.contains(p.getName())){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + ChatColor.translateAlternateColorCodes('&', messageData.get("reportsAlreadyOff")));
				}
				if(args[0].equalsIgnoreCase("on") && !toggle.contains(p.getName())){
					toggle.add(p.getName()); 
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + ChatColor.translateAlternateColorCodes('&', messageData.get("toggleReportsOn")));
				}
				else if (args[0].equalsIgnoreCase("on") && toggle.contains(p.getName())){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + ChatColor.translateAlternateColorCodes('&', messageData.get("reportsAlreadyOn")));
					// Only this path returns here; the others fall through to the final return
					// true.
					return true;
				}
			}
			if(cmd.getName().equalsIgnoreCase("reports")) {
				if(!(sender.hasPermission("reports.view"))){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + ChatColor.translateAlternateColorCodes('&', messageData.get("noPermission")));
					return true;
				}
				if (args.length == 0) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7/reports <player>");
					return true;
				}
				//Getting the config values string
            	Player t2 = Bukkit.getServer().getPlayer(args[0]);
            	if (t2 == null) {
            		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + ChatColor.translateAlternateColorCodes('&', messageData.get("reportedPlayerNotOnline")));
            		return true;
            	}
            	// Counts are stored under the player's current name with the path
            	// "<name>.Reports".
            	String p2 = t2.getName();
            	String amount2 = getConfig().getString(p2 + ".Reports");
            	// getInt gives 0 when the path is missing, so a player never reported shows the
            	// "no recent reports" lines.
            	if (getConfig().getInt(p2 + ".Reports") == 0) {
            		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7Reports of §e§l" + Bukkit.getPlayer(args[0]).getName());
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7Player has no recent reports.");
                    return true;
                } else if (getConfig().getInt(p2 + ".Reports") >= 1) {
                	sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  messageData.get("prefix")) + "§7Reports of §e§l" + Bukkit.getPlayer(args[0]).getName() + "§8:§e§l " + amount2);
                }
            	// Splits counts into three bands, up to 4, 5 to 9 and 10 or more, and each prints
            	// the same latest reason; e.g. a count of 7 prints "...: 7" and then the 5 to 9
            	// block.
            	if (getConfig().getInt(p2 + ".Reports") <= 4) {
            		// String.valueOf turns a missing reason into "null", but the containsKey
            		// checks decide whether it is printed, and since reason lives in memory a
            		// restart shows "no recent reports" even with a count above zero.
            		String reasonn = String.valueOf(reason.get(t2));
            		StringBuilder msg = new StringBuilder();
            		msg.append(reasonn).append(" ");
            		if(reason.containsKey(t2)){
            			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  messageData.get("prefix")) + "§7Player was recently reported for§8: §c§l" + msg);
            		}
            		if(!reason.containsKey(t2)){
            			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  messageData.get("prefix")) + "§7Player has no recent reports.");
            		}
                }
            	if (getConfig().getInt(p2 + ".Reports") >= 5) {
            		if (getConfig().getInt(p2 + ".Reports") < 10) {
            			String reasonn2 = String.valueOf(reason.get(t2));
                		StringBuilder msg2 = new StringBuilder();
                		msg2.append(reasonn2).append(" ");
                		if(reason.containsKey(t2)){
                    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  messageData.get("prefix")) + "§7Player was recently reported for§8: §c§l" + msg2);
                    	}
                		if(!reason.containsKey(t2)){
                    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  messageData.get("prefix")) + "§7Player has no recent reports.");
                    	}
            		}
                	if (getConfig().getInt(p2 + ".Reports") >= 10) {
                		String reasonn3 = String.valueOf(reason.get(t2));
                		StringBuilder msg3 = new StringBuilder();
                		msg3.append(reasonn3).append(" ");
                		if(reason.containsKey(t2)){
                    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  messageData.get("prefix")) + "§7Player was recently reported for§8: §c§l" + msg3);
                    	}
                		if(!reason.containsKey(t2)){
                    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  messageData.get("prefix")) + "§7Player has no recent reports.");
                    	}
            		}
                	// Only counts of 5 or more return here; lower counts reach the final return
                	// true.
                	return true;
            	}
            }            
        		if(cmd.getName().equalsIgnoreCase("clearreports")) {
        			if(!(sender.hasPermission("reports.clear"))){
        				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + ChatColor.translateAlternateColorCodes('&', messageData.get("noPermission")));
        				return true;
        			}
        			if (args.length == 0) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7/clearreports <player>");
					return true;
        			}
        			//Resetting the player's entry in the config.
        			Player t2 = Bukkit.getServer().getPlayer(args[0]);
        			if (t2 == null) {
        				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + ChatColor.translateAlternateColorCodes('&', messageData.get("reportedPlayerNotOnline")));
        				return true;
        			}
        			String p2 = t2.getName();
        			// Replaces the player's whole top-level entry, which holds the .Reports count,
        			// with 0; the recent-report slots and the reason map are left as they are.
        			getConfig().set(p2, 0);
        			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7You have cleared reports of §e§l" + p2);
        			// Saved at once so the cleared count survives a restart.
        			saveConfig();
        			return true;

        		}
        		// Commands with no matching branch also return true.
        		return true;
        	}
	
	//Toggle event.
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// Operators qualify even without the reports.toggle permission.
		if (e.getPlayer().hasPermission("reports.toggle") || e.getPlayer().isOp()) {
			// Removing before adding keeps one entry per name; rejoining turns broadcasts back on
			// even after /togglereports off.
			toggle.remove(e.getPlayer().getName());
			toggle.add(e.getPlayer().getName());
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7Your reports are currently toggled §a§lON§7.");
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', messageData.get("prefix")) + "§7Please run /togglereports off to turn them off.");
			return;
		}
		
	}
	//Adds i to the player's report count.
	public void giveReports(Player p, int i){
        // getInt gives 0 for a player with no entry, so the first report stores 1; e.g. a stored 3
        // plus 1 becomes 4 and is saved at once.
        getConfig().set(p.getName() + ".Reports", getConfig().getInt(p.getName() + ".Reports", 0) + i);
        saveConfig();
    }
	//Plugin will add total amount of reports.
    public void giveReport(int i){
        // Works like giveReports but on the single server-wide total, which onEnable resets to 0.
        getConfig().set(".Report", getConfig().getInt(".Report", 0) + i);
        saveConfig();
    }

}
