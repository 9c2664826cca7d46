/*
 * Records votes received through Votifier. For each VotifierEvent it builds the configured
 * broadcast text, checks that the player's file path stays inside userdata and that the voter's
 * address is not in DeniedIPs. It then adds one to TimesVoted and stores the service's LastVoted
 * in the player's YAML file, creating the file on the first vote. Commands and PlayerListener read
 * these files to show counts and wait times.
 */
package me.cyrara.VoteInformer;

import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class VotifierListener implements Listener {
	
	
	VoteInformer vi;
	
	/**
	 * When true, progress messages are broadcast to all players.
	 */
	boolean debug = false;
	
	public VotifierListener (VoteInformer instance){
		
		vi = instance;
		
	}
	
	private boolean isUserFile(File file) {
		
		File dir = new File(vi.getDataFolder() + File.separator + "userdata");
		
		try {
			
			return dir.getCanonicalFile().equals(file.getCanonicalFile().getParentFile());
			
		} catch (IOException e) {
			
			return false;
			
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onVotifierEvent(VotifierEvent event) {
		
		//Event listener for votifier
		
		// Get all needed information.
		Vote v = event.getVote();
		
		String player = v.getUsername();
				
		String time = v.getTimeStamp();
		
		String address = v.getAddress();
		
		String name = v.getServiceName();
		
		String serverName = vi.getConfig().getString("ServerName");
		
		String msg = vi.getConfig().getString("Broadcast");
		
		// Removes these suffixes wherever they occur, e.g. "example.com" becomes "example", the
		// key that site lists are matched against; any dot left over splits the key into nested
		// YAML sections.
		name = name.replace(".com","");
		
		name = name.replace(".net","");
		
		name = name.replace(".org","");
		
		// Colors are translated before %p is filled, so an & in a player name stays as typed.
		msg = ChatColor.translateAlternateColorCodes('&', msg);
		
		msg = msg.replace("%sn", serverName);
		
		msg = msg.replace("%p", player);
		
		FileConfiguration userconfig = null;
		
		File userfile = new File(vi.getDataFolder() + File.separator + "userdata" + File.separator + player.toLowerCase() +".yml");
		
		// Drops the vote when the lowercased username does not resolve to a file directly inside
		// userdata.
		if (!isUserFile(userfile)) {
			
			return;
			
		}
		
		List<String> deny = vi.getConfig().getStringList("DeniedIPs");
		
		// check if users ip is banned
		if (deny.contains(address)){
			
			if(debug)
					Bukkit.broadcastMessage(chatMessages.DarkPurple("Denied Biatch"));
			
		}else{
		
			if(debug)
					Bukkit.broadcastMessage(chatMessages.DarkPurple("Event Successful"));
			
		// Check if the player already has a data file:
		if (userfile.exists()){
			
			try {
			
				if (debug)
					
					Bukkit.broadcastMessage(chatMessages.DarkPurple("playerfile exists"));
					
				// Existing player data
				
				if("true".equals(vi.getConfig().getString("VIBroadcast"))){
					
					// Broadcast only for players who already have a file; a first vote is recorded
					// without it.
					Bukkit.broadcastMessage(msg);
					
				}
					
					userconfig = YamlConfiguration.loadConfiguration(userfile);
								
					userconfig.set("TimesVoted", (userconfig.getInt("TimesVoted") + 1));
					
					// The Votifier timestamp is stored as received, under the stripped service
					// name.
					userconfig.set(name+".LastVoted", time);
					
					// Save Player Data to YML
					
					userconfig.save(userfile);
					
				
			} catch (IOException e) {
			
				e.printStackTrace();
			
			}
	
		}else if (!userfile.exists()){
			
			try {
			
				if(debug)
						
						Bukkit.broadcastMessage(chatMessages.DarkPurple("playerfile doesn't exist"));
			
				// No data file yet, create one.
			
				userfile.createNewFile();
			
				userconfig = YamlConfiguration.loadConfiguration(userfile);
		            
				// A new file starts at one vote.
				userconfig.set("TimesVoted", 1);
			
				userconfig.set(name+".LastVoted", time);
			
				// Save new Player Data to YML
				
				userconfig.save(userfile);
			
			} catch (IOException e) {
		
				e.printStackTrace();
			}
			
		}
	}
}
}
