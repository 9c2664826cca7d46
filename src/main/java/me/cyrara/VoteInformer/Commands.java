/*
 * Handles the /vote and /vi commands. Each call first loads the sender's own userdata YAML file,
 * named by the lowercased sender name, and reads its TimesVoted value, then branches on the label.
 * /vote lists the configured vote sites with a one-day wait per site. /vi handles the reload, top
 * and stats subcommands. Vote history comes from the same userdata folder that VotifierListener
 * writes, and each permission check builds a fresh Permissions object. Every path returns true, so
 * the server never prints a usage message for these commands.
 */
package me.cyrara.VoteInformer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	
	/**
	 * Plugin instance, used for the data folder and config.yml.
	 */
	public VoteInformer vi;
	
	public chatMessages cm;
	
	
	
	public Commands(VoteInformer instance){
		
		vi = instance;
		
	}
	
	/**
	 * Returns true only when the canonical parent of the file is the canonical userdata folder, so
	 * a name whose path segments resolve elsewhere yields false; an IOException while resolving
	 * also yields false.
	 */
	private boolean isUserFile(File file) {
		
		File dir = new File(vi.getDataFolder() + File.separator + "userdata");
		
		try {
			
			return dir.getCanonicalFile().equals(file.getCanonicalFile().getParentFile());
			
		} catch (IOException e) {
			
			return false;
			
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Loaded before any branch; when the file does not exist, loadConfiguration gives an empty
		// configuration, so vs below is null.
		File userfile = new File(vi.getDataFolder() + File.separator + "userdata" + File.separator + sender.getName().toLowerCase()+".yml");

		FileConfiguration userconfig = YamlConfiguration.loadConfiguration(userfile);
		
		// Only the stats subcommand uses vs; a null value is printed as "null" through
		// String.format.
		String vs = userconfig.getString("TimesVoted");
		
		
		
		if(label.equalsIgnoreCase("vote")){
			
			if (!(sender instanceof Player)) {
			
				sender.sendMessage(chatMessages.DarkRed("[VoteInformer] You MUST be a player to use this command."));
			
			}else{
			
				if(sender.hasPermission(new Permissions().vivote)){
				
					sender.sendMessage(chatMessages.Aqua("___oOo_____.,VI,._____oOo__" + chatMessages.Yellow("VOTE") + chatMessages.Aqua("__oOo_____.,VI,._____oOo___")));
				
					sender.sendMessage(chatMessages.Yellow("                              Vote Informer"));
					
					sender.sendMessage(chatMessages.Aqua("     Click the links below:"));
					
					// Vote sites are read from config on every call, so a reload takes effect at
					// once.
					List<String> vconfig = vi.getConfig().getStringList("VoteSites");
					
					
					
					// Top-level keys are TimesVoted plus one section per voting service recorded
					// by VotifierListener, named after the service with .com, .net and .org
					// stripped.
					Set<String> pconfig = userconfig.getKeys(false);
					
					Boolean display = true;
					
					for (String vlist : vconfig){
						
						display=true;
						
						for (String plist : pconfig) {
							
							if (vlist.contains(plist)){
								
								display = false;
								
								// A missing LastVoted reads as 0, which passes the one-day test
								// below.
								long timevoted = userconfig.getInt(plist+".LastVoted");
								
								long uT = System.currentTimeMillis() / 1000L;
								
								// 86400 seconds is one day: with LastVoted 1000 the link is shown
								// again once uT reaches 87400, and before that a wait notice
								// replaces it.
								if (uT >= timevoted + 86400){
								
									sender.sendMessage(chatMessages.DarkAqua("     " + vlist));
								
								}else{
								
									if (uT <= (timevoted + 86400)){
									
									sender.sendMessage(chatMessages.DarkAqua("     You cannot vote here yet."));
									
									}
								
								}
								
							}
							
							

						}
						
						if (display){
							
							sender.sendMessage(chatMessages.DarkAqua("     " + vlist));
							
						}

					}
					
					sender.sendMessage(chatMessages.Aqua("___oOo_____.,VI,._____oOo________oOo_____.,VI,._____oOo___"));
				
					return true;
				
				}else{
				
					sender.sendMessage(chatMessages.DarkRed("[VoteInformer] Insufficient Permissions!"));
				
				}
			}
			
		}else if(label.equalsIgnoreCase("vi")){
			
			// A bare /vi does nothing.
			if(args.length == 0){
				
				return true;
				
			}else{
				
				if(args[0].equalsIgnoreCase("reload")){
					
					// The console may reload without a permission check; players need
					// voteinformer.reload.
					if (!(sender instanceof Player)) {
						
						// Re-reads config.yml from disk, so settings such as VoteSites and
						// DeniedIPs change for later calls.
						vi.reloadConfig();
						
						sender.sendMessage(chatMessages.Green("[VoteInformer] Config.yml Reloaded successfully!"));
						
					}else{
					
						if (sender.hasPermission(new Permissions().vireload)) {
							
							vi.reloadConfig();
						
							sender.sendMessage(chatMessages.Green("[VoteInformer] Config.yml Reloaded Successfully!"));
						
						}else{
						
							sender.sendMessage(chatMessages.DarkRed("[VoteInformer] Insufficient Permissions!"));
						
						}
					}
				
				}else if(args[0].equalsIgnoreCase("top")){
					
					if (!(sender instanceof Player)) {
						
						sender.sendMessage(chatMessages.DarkRed("[VoteInformer] You MUST be a player to use this command."));
						
					}else{
						
						if(!sender.hasPermission(new Permissions().vitop)){
						
							sender.sendMessage(chatMessages.DarkRed("[VoteInformer] Insufficient Permissions!"));
						
						}else{
							
							// TimesVoted of each userdata file, by name in alphabetical order.
							Map<String, Integer> votes = new TreeMap<String, Integer>();
							
							// Every file in userdata is taken as a player, named by the file name
							// with ".yml" removed; a missing TimesVoted counts as 0.
							for (File pf : new File(vi.getDataFolder() + File.separator + "userdata").listFiles()){
								
								votes.put(pf.getName().replace(".yml", ""), YamlConfiguration.loadConfiguration(pf).getInt("TimesVoted"));
								
							}
							
							// Most votes first. The sort is stable, so equal counts keep the
							// alphabetical order.
							List<Map.Entry<String, Integer>> top = new ArrayList<Map.Entry<String, Integer>>(votes.entrySet());
							
							Collections.sort(top, Collections.reverseOrder(Map.Entry.<String, Integer>comparingByValue()));
							
							sender.sendMessage(chatMessages.Aqua("___oOo_____.,VI,._____oOo__" + chatMessages.Yellow("VOTE") + chatMessages.Aqua("__oOo_____.,VI,._____oOo___")));
							
							sender.sendMessage(chatMessages.Yellow("                              Vote Informer"));
							
							// At most the ten players with the most votes.
							for (int i = 0; i < top.size() && i < 10; i++){
								
								// The Integer count goes straight to Yellow, which accepts any
								// Object.
								sender.sendMessage(chatMessages.Aqua("     " + (i + 1) + ". ") + chatMessages.Yellow(top.get(i).getKey()) + chatMessages.Aqua(": ") + chatMessages.Yellow(top.get(i).getValue()));
								
							}
							
							sender.sendMessage(chatMessages.Aqua("___oOo_____.,VI,._____oOo________oOo_____.,VI,._____oOo___"));
							
						}
					}
					
				}else if(args[0].equalsIgnoreCase("stats")){
					
					if (!(sender instanceof Player)) {
						
						sender.sendMessage(chatMessages.DarkRed("[VoteInformer] You MUST be a player to use this command."));
						
					}else{
						
						// One argument shows the sender's own count, two show a named player's,
						// and more are rejected.
						if(args.length == 1){
							
							if (sender.hasPermission(new Permissions().vistats)) {
								
								sender.sendMessage(chatMessages.Aqua("___oOo_____.,VI,._____oOo__" + chatMessages.Yellow("VOTE") + chatMessages.Aqua("__oOo_____.,VI,._____oOo___")));
								
								sender.sendMessage(chatMessages.Yellow("                              Vote Informer"));
								
								sender.sendMessage(chatMessages.Aqua("     Times Voted: ") + chatMessages.Yellow(vs));
								
								sender.sendMessage(chatMessages.Aqua("___oOo_____.,VI,._____oOo________oOo_____.,VI,._____oOo___"));
								
								
							}else{
							
								sender.sendMessage(chatMessages.DarkRed("[VoteInformer] Insufficient Permissions!"));
							
							}
							
						}else if(args.length == 2){
							
							if (sender.hasPermission(new Permissions().vistatso)) {
								
								String target = args[1];
								
								// The name is lowercased to match how the files are written, while
								// the reply shows it as typed.
								File tar = new File(vi.getDataFolder() + File.separator + "userdata" + File.separator + target.toLowerCase() + ".yml");
								
								// The file must both exist and lie directly in userdata, so a name
								// with "../" segments is reported as a player who has never
								// joined.
								boolean known = tar.exists() && isUserFile(tar);
								
								if(known){
									
									FileConfiguration pc = YamlConfiguration.loadConfiguration(tar);
									
									// Read as text, so a missing count shows as null.
									String timesPlayerVoted = pc.getString("TimesVoted");
									
									sender.sendMessage(chatMessages.Aqua("___oOo_____.,VI,._____oOo__" + chatMessages.Yellow("VOTE") + chatMessages.Aqua("__oOo_____.,VI,._____oOo___")));
									
									sender.sendMessage(chatMessages.Yellow("                              Vote Informer"));

									sender.sendMessage(chatMessages.Aqua("     Player ") + chatMessages.Yellow(target) + chatMessages.Aqua("."));
									
									sender.sendMessage(chatMessages.Aqua("     Times Voted: ") + chatMessages.Yellow(timesPlayerVoted));
									
									sender.sendMessage(chatMessages.Aqua("___oOo_____.,VI,._____oOo________oOo_____.,VI,._____oOo___"));
									
									
								}else if(!known){
									
									sender.sendMessage(chatMessages.Red("[VoteInformer] I'm sorry but this player has never been on the server. If you feel this is incorrect please consult a server administrator for further assistance."));
									
								}else{
									
									sender.sendMessage(chatMessages.LightPurple("[VoteInformer] You have done something horribly wrong"));
									
									
								}
								
								
							}else{
							
								sender.sendMessage(chatMessages.DarkRed("[VoteInformer] Insufficient Permissions!"));
							
							}
							
						}else if(args.length > 2){
							
							sender.sendMessage(chatMessages.DarkAqua("[VoteInformer] Sorry but you used too many arguments."));
							
						
						}else{
							
							sender.sendMessage(chatMessages.LightPurple("[VoteInformer] You have done something horribly wrong."));
							
						}
						
					}
					
				}else{
					
					// Any other first argument, e.g. "/vi foo", gets this reply.
					sender.sendMessage(chatMessages.Red("[VoteInformer] Improper Syntax."));
				
				}
			}
		}	
		return true;
	}
}
